/*
 * Checks the visitor screens that VisitorsActivity.newIntent picks by gender, all fed from
 * StandInServer. setUp seeds two visitors of user 501, and each test sets the gender before
 * building the screen from the intent. For a woman the intent opens VisitorsActivity with one
 * list; for a man it opens FemaleVisitorsActivity, whose tabs each hold a VisitorsFragment.
 * Results arrive asynchronously and are waited for with the await helper from
 * WhoLikeMeActivityTest.
 */
package com.zy.gamapp.ui.mine.wholookme;

import static com.zy.gamapp.ui.mine.wholikeme.WhoLikeMeActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;


import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.chat.chat.ChatActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import appserver.StandInServer;

/** Who looked at me, opened through VisitorsActivity.newIntent: women get the visitor list, men the visitor tabs. */
@RunWith(RobolectricTestRunner.class)
public class VisitorsActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * A wildcard type because the tests build two different activity classes. Each test must
     * assign it, since tearDown uses it without a null check.
     */
    private ActivityController<?> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        // 701 visited once, 1000 ms ago, and 702 visited three times, 2000 ms ago. So 701 is the
        // later visit, and only 702 has more than one.
        visit("701", 1, 1000);
        visit("702", 3, 2000);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    /**
     * Stores a profile under the visitor's id and a visit record keyed owner:visitor, where the
     * owner is always 501. updateDate is the current time minus ago milliseconds.
     */
    private static void visit(String who, int times, long ago) {
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "访客" + who);
        StandInServer.store().put("profiles", who, base);
        JsonObject v = new JsonObject();
        v.addProperty("viewNum", times);
        v.addProperty("updateDate", System.currentTimeMillis() - ago);
        StandInServer.store().put("visits", "501:" + who, v);
    }

    /** A woman's list shows the latest visitor first; its 私信 button opens the chat with them. */
    @Test
    public void womenSeeTheVisitorsAndMessageOne() {
        UserInfo.getInstance().setGender("woman");
        Intent intent = VisitorsActivity.newIntent(app);
        controller = Robolectric.buildActivity(VisitorsActivity.class, intent).setup();
        VisitorsActivity activity = (VisitorsActivity) controller.get();
        // Waits for both visitors and a bound first row, because the row's button is read from its
        // view.
        await(() -> activity.adapter.getData().size() == 2 && activity.binding.visitorsRv.findViewHolderForAdapterPosition(0) != null);
        // 701's visit is the newer one (1000 ms ago against 2000 ms), so it comes first.
        assertEquals("访客701", activity.adapter.getData().get(0).getNickName());
        android.widget.TextView message = activity.binding.visitorsRv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_message);
        assertEquals("私信", message.getText().toString());
        com.zy.gamapp.ui.home.HomeActivityTest.tap(message);
        // The chat start is recorded on the application, so its intent is read from the shadow
        // application.
        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
    }

    /** A list that was empty shows the visitor who came while she was away, once she is back on it. */
    @Test
    public void aFirstVisitorShowsAfterAnEmptyList() {
        UserInfo.getInstance().setGender("woman");
        // User 502 has no visits in the store, so the first load is empty and the empty view must
        // show.
        UserInfo.getInstance().setUserId("502");
        controller = Robolectric.buildActivity(VisitorsActivity.class, VisitorsActivity.newIntent(app)).setup();
        VisitorsActivity activity = (VisitorsActivity) controller.get();
        await(() -> activity.binding.listNull.getVisibility() == android.view.View.VISIBLE);

        JsonObject v = new JsonObject();
        v.addProperty("viewNum", 1);
        v.addProperty("updateDate", System.currentTimeMillis());
        // A visit for 502 is added while the screen is already showing.
        StandInServer.store().put("visits", "502:701", v);
        // Pausing and resuming is the return to the screen; the list must load again on resume to
        // pick up the new visit.
        controller.pause().resume();
        await(() -> activity.adapter.getData().size() == 1);
        assertEquals(android.view.View.VISIBLE, activity.binding.visitorsRv.getVisibility());
        // With one row, the list shows and the empty view is hidden, the reverse of the first
        // state.
        assertEquals(android.view.View.GONE, activity.binding.listNull.getVisibility());
    }

    /** A man gets the visitor tabs: the last 30 days, and the frequent visitors (more than one visit). */
    @Test
    public void menSeeTheVisitorTabs() {
        UserInfo.getInstance().setGender("man");
        Intent intent = VisitorsActivity.newIntent(app);
        // For a man, newIntent targets FemaleVisitorsActivity, so the intent is checked before it
        // is built.
        assertEquals(FemaleVisitorsActivity.class.getName(), intent.getComponent().getClassName());
        controller = Robolectric.buildActivity(FemaleVisitorsActivity.class, intent).setup();
        FemaleVisitorsActivity activity = (FemaleVisitorsActivity) controller.get();
        // The first tab's list holds both seeded visitors.
        await(() -> adapterAt(activity, 0) != null && adapterAt(activity, 0).getData().size() == 2);
        activity.getBinding().tabLayout.getTabAt(1).select();
        // After the second tab is selected, its list holds only 702, the visitor with three
        // visits; 701, with one visit, is left out.
        await(() -> adapterAt(activity, 1) != null && adapterAt(activity, 1).getData().size() == 1);
        assertEquals("访客702", adapterAt(activity, 1).getData().get(0).getNickName());
    }

    /**
     * Finds a tab's fragment by its list_type argument: tab 0 maps to 1 and any other tab maps to
     * 5, so tab 1 is type 5. Returns null while that fragment is not yet added, which the await
     * conditions allow for.
     */
    private static VisitorsAdapter adapterAt(FemaleVisitorsActivity activity, int tab) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitorsFragment && f.requireArguments().getInt("list_type") == (tab == 0 ? 1 : 5)) return ((VisitorsFragment) f).adapter;
        }
        return null;
    }
}
