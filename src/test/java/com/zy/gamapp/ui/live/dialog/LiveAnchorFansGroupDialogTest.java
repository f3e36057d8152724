package com.zy.gamapp.ui.live.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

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
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;
import live.room.presenter.LiveRoomPresenter;

/** The anchor's fans group panel, opened from the room's presenter: members from the server, a new name sent to review. */
@RunWith(RobolectricTestRunner.class)
public class LiveAnchorFansGroupDialogTest {
    /**
     * Built inside the test; tearDown walks it through pause, stop and destroy so the activity
     * does not outlive the test.
     */
    private ActivityController<AppCompatActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
    }

    /**
     * Idles the main looper and sleeps 20 ms per round, for at most 250 rounds, so a condition
     * gets about 5 seconds. The final check runs once more after the loop and fails with "not in
     * time" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test rather than being swallowed, so a cut-short wait
                // cannot pass silently.
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Member rows are keyed "anchor:member", with 900 as the anchor whose panel is opened. For
     * example, member("12", false) stores nickname 粉丝12 under 900:12 as unlit.
     */
    private static void member(String id, boolean lit) {
        JsonObject row = new JsonObject();
        row.addProperty("nickName", "粉丝" + id);
        row.addProperty("lit", lit);
        StandInServer.store().put("fansMembers", "900:" + id, row);
    }

    @Test
    public void theAnchorSeesTheMembersAndSendsANewNameToReview() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient()); // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication());
        UserInfo.getInstance().setUserId("900");
        // The field is private and static, so it is opened by reflection and written with a null
        // target.
        java.lang.reflect.Field last = com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils.class.getDeclaredField("lastClick");
        last.setAccessible(true);
        last.setLong(null, 0); // the panel's tap guard keeps the last tap of earlier tests
        member("11", true);
        member("12", false);
        JsonObject anchor = new JsonObject();
        anchor.addProperty("nickName", "主播甲乙丙丁");
        StandInServer.store().put("users", "900", anchor);
        JsonObject name = new JsonObject();
        name.addProperty("fansName", "星光团");
        StandInServer.store().put("fansNames", "900", name);
        screen = Robolectric.buildActivity(AppCompatActivity.class).setup();

        // The panel is created by the presenter rather than by the test, for room live1 and anchor
        // 900, with the name already stored in fansNames.
        new LiveRoomPresenter().showAnchorFansGroup(screen.get(), screen.get().getSupportFragmentManager(), "live1", "900", "星光团");
        ShadowLooper.idleMainLooper();
        // The idle above runs the pending fragment transaction. Without it the tag lookup finds
        // nothing and requireView throws.
        View panel = screen.get().getSupportFragmentManager().findFragmentByTag("AnchorFansGroupPanel").requireView();
        // The member count is the last text to arrive, so waiting on it also covers the other
        // header fields. Two stored rows give 2.
        await(() -> "成员：2人".equals(((TextView) panel.findViewById(R.id.tvGroupMember)).getText().toString()));
        // The stored six-character nickname is expected back as its first four characters followed
        // by "...".
        assertEquals("主播甲乙...的粉丝团", ((TextView) panel.findViewById(R.id.tvGroupName)).getText().toString());
        // Only member 11 was stored lit, so the count is 1.
        assertEquals("点亮：1人", ((TextView) panel.findViewById(R.id.tvActiveMember)).getText().toString());
        assertEquals("星光团", ((TextView) panel.findViewById(R.id.tvGroupNameEdit)).getText().toString());

        panel.findViewById(R.id.tvInactiveMember).performClick(); // the members whose badge is out
        androidx.recyclerview.widget.RecyclerView unlit = panel.findViewById(R.id.flInactiveMember).findViewById(R.id.memberRcv);
        await(() -> unlit.getAdapter().getItemCount() == 1);
        // A RecyclerView creates no view holders until it has been measured and laid out. Without
        // these two calls findViewHolderForAdapterPosition returns null.
        unlit.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        unlit.layout(0, 0, 1080, 1600);
        // The single unlit row is member 12.
        assertEquals("粉丝12", ((TextView) unlit.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvName)).getText().toString());
        panel.findViewById(R.id.ivInactiveMemberBack).performClick();

        // Tapping the current name opens the rename form while no review is pending.
        panel.findViewById(R.id.tvGroupNameEdit).performClick();
        assertEquals(View.VISIBLE, panel.findViewById(R.id.updateNameLayout).getVisibility());
        ((TextView) panel.findViewById(R.id.etGroupName)).setText("月光团");
        panel.findViewById(R.id.tvSubmit).performClick();
        await(() -> "提交成功，请等待审核".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("月光团", StandInServer.store().get("fansNames", "900").get("reviewName").getAsString());
        assertEquals("月光团", ((TextView) panel.findViewById(R.id.tvGroupNameEdit)).getText().toString());
        // A second tap while the name is under review gives a toast instead of reopening the form.
        panel.findViewById(R.id.tvGroupNameEdit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("名称审核中，请等待", ShadowToast.getTextOfLatestToast());
    }
}
