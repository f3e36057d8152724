/*
 * Runs the invite screens against StandInServer using the app's own OkHttp client, with the device
 * id as the encryption key. The first test has user 501 bind an invite code, then reads user 900's
 * binding records. The second checks the toolbar's layout and both of its controls at phone size.
 * Screens opened by a start method are caught as the application shadow's next started intent and
 * built from it. Each controller is recorded so tearDown can destroy any activity still alive.
 */
package com.zy.gamapp.ui.mine.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The invite screens, opened through their start methods: a code binds to its owner (a wrong one is refused), whose records list the bound user. */
@RunWith(RobolectricTestRunner.class)
public class InviteScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity a test opened, in opening order; tearDown walks this list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) if (!c.get().isDestroyed()) c.pause().stop().destroy();
    }

    /**
     * Waits up to 250 rounds, about five seconds. Each round advances the main looper's clock by
     * 20 ms, runs what is due and sleeps 20 ms. An interrupt is rethrown as an AssertionError, so
     * callers need no throws clause.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Builds and sets up the activity from the given intent, which may be null for a bare
     * Activity, and registers its controller for teardown.
     */
    private <A extends Activity> A open(Class<A> type, android.content.Intent intent) {
        ActivityController<A> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Stores a record with a single string field in table "users" under the given id.
     */
    private static void user(String id, String field, String value) {
        JsonObject u = new JsonObject();
        u.addProperty(field, value);
        StandInServer.store().put("users", id, u);
    }

    @Test
    public void aCodeBindsToItsOwnerWhoseRecordsListTheUser() {
        StandInServer.start();
        StandInServer.reset();
        // The shared HTTP client is pointed at the app's OkHttp client, and the server is given
        // the device id as its key, so both sides use the same key.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        // User 900 owns code ABC123. User 501 is the one who binds it, and its nickname is what
        // the records screen later lists.
        user("900", "inviteCode", "ABC123");
        user("501", "nickName", "Me");

        // A plain activity acts as the caller for the start methods; the intents they start land
        // in the application shadow.
        Activity host = open(Activity.class, null); // the mine tab's screen
        InviteCodeActivity.start(host);
        InviteCodeActivity bind = open(InviteCodeActivity.class, shadowOf(app).getNextStartedActivity());
        // No user owns ZZZ999, so the server refuses it: the toast appears, the screen stays open
        // and no binding is stored.
        bind.codeEdit.setText("ZZZ999");
        bind.findViewById(R.id.btn_sure).performClick();
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        assertTrue(StandInServer.store().table("inviteBindings").isEmpty());

        bind.codeEdit.setText("ABC123");
        bind.findViewById(R.id.btn_sure).performClick();
        // A valid code closes the screen once the server answers. The binding is keyed by the
        // binder's id 501 and names 900 as the inviter.
        await(bind::isFinishing);
        assertEquals("900", StandInServer.store().get("inviteBindings", "501").get("inviterId").getAsString());

        // Once the logged-in id is 900, the records screen asks for 900's invitees, and 501 is the
        // only one.
        UserInfo.getInstance().setUserId("900");
        BindInviteDetailsActivity.start(host);
        BindInviteDetailsActivity records = open(BindInviteDetailsActivity.class, shadowOf(app).getNextStartedActivity());
        await(() -> records.adapter.getData().size() == 1);
        assertEquals("Me", records.adapter.getData().get(0).getNickName());
    }

    /** The shared toolbar at phone size: a back control with a picture, a bar of its own height, the title clear of the 绑定记录 menu. */
    @Test
    @Config(qualifiers = "w411dp-h891dp-xxhdpi")
    public void theBarShowsBackTitleAndMenuApartAndEachWorks() {
        BindInviteCodeApplyActivity apply = open(BindInviteCodeApplyActivity.class, new Intent(app, BindInviteCodeApplyActivity.class));
        View root = apply.getWindow().getDecorView();
        // 1233 by 2673 pixels is the configured 411 by 891 dp multiplied by xxhdpi's density
        // factor of 3.
        root.measure(View.MeasureSpec.makeMeasureSpec(1233, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2673, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1233, 2673);
        ImageView back = apply.findViewById(R.id.toolbar_back_all);
        View title = apply.findViewById(R.id.toolbar_title), menu = apply.findViewById(R.id.toolbar_tv_menu);
        assertTrue(back.getHeight() > 0 && back.getDrawable() != null);
        // The bar, which is the back button's parent, must be less than a quarter of the screen
        // height, so it cannot be filling the window.
        assertTrue(((View) back.getParent()).getHeight() < 2673 / 4);
        Rect t = new Rect(), m = new Rect();
        title.getGlobalVisibleRect(t);
        menu.getGlobalVisibleRect(m);
        // The global visible rectangles of the title and the menu must not overlap.
        assertFalse(Rect.intersects(t, m));

        menu.performClick();
        assertEquals(BindInviteDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        back.performClick();
        assertTrue(apply.isFinishing());
    }
}
