/*
 * Drives the video moment page in Robolectric against StandInServer. setUp logs in as user 501,
 * seeds a profile for user 601 and a video moment 7 that embeds that profile, and points the app's
 * HTTP client and the server at the same body key. open() starts the activity with the moment id
 * and the author id as extras, then polls until the moment is loaded and the first pager page is
 * bound. Each test clicks a control on that page and waits until the result shows in the page and
 * in the server's store. The field controller carries the activity from open() to tearDown.
 */
package com.zy.gamapp.ui.dynamic.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.CommentInputDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The video moment page (DynamicVideoDetailsActivity), opened through its intent by moment id, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DynamicVideoDetailsActivityTest {
    /**
     * Fetched per test instance; Robolectric builds a fresh application for each test.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open(), so it stays null in a test that fails before the activity is built.
     */
    private ActivityController<DynamicVideoDetailsActivity> controller;

    @Before
    public void setUp() {
        // start comes before reset, so every test begins with an empty store even when the server
        // is still running from an earlier test.
        StandInServer.start();
        StandInServer.reset();
        // Routes http.HttpClient through the OkHttp client HttpManager builds, so both HTTP paths
        // reach the same server.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The server must decode bodies with the same key the client uses, here the device id from
        // the module config.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // User 501 is the viewer; the like test finds its row under the key "7:501", which is
        // moment id, then this user id.
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "小雨");
        // Stored both as profile 601 and, below, as the moment's embedded userBase.
        StandInServer.store().put("profiles", "601", base);
        JsonObject moment = new JsonObject();
        moment.addProperty("userId", "601");
        moment.addProperty("momentType", "2");
        moment.addProperty("videoUrl", "http://127.0.0.1/v.mp4");
        // Starts at "0", so after one sent comment the dialog header should read "全部评论(1)".
        moment.addProperty("commentCnt", "0");
        moment.add("userBase", base);
        // Key "7" is the id open() passes as EXTRA_MOMENT_ID.
        StandInServer.store().put("moments", "7", moment);
    }

    @After
    public void tearDown() {
        // Skipped when open() never ran or failed before setup() returned.
        if (controller != null) controller.pause().stop().destroy();
    }

    /**
     * Polls up to 300 rounds. Each round advances the main looper by 20 ms and then really sleeps
     * 20 ms, so the wait gives up after about 6 seconds of wall time. The sleep lets work on other
     * threads answer, and the looper step delivers results and layout frames.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS); // frames lay the pager out
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs after the loop whether it stopped early or not, so it fails only when the condition
        // is still false after the last round.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private DynamicVideoDetailsActivity open() {
        Intent intent = new Intent(app, DynamicVideoDetailsActivity.class)
                .putExtra(DynamicVideoDetailsActivity.EXTRA_MOMENT_ID, "7")
                .putExtra(DynamicVideoDetailsActivity.EXTRA_TARGET_USER_ID, "601");
        // setup() takes the activity through create, start, resume and visible before the waits
        // begin.
        controller = Robolectric.buildActivity(DynamicVideoDetailsActivity.class, intent).setup();
        DynamicVideoDetailsActivity activity = controller.get();
        // the moment, then the user's further videos (none: the list ends), then its page is laid out
        await(() -> activity.adapter != null && activity.adapter.getData().size() == 1 && activity.presenter.page > 1);
        // Data arriving does not mean the pager has bound its first page, so a second wait is
        // needed before tests read views.
        await(() -> itemView(activity) != null);
        return activity;
    }

    private static View itemView(DynamicVideoDetailsActivity activity) {
        // ViewPager2 holds its pages in an inner RecyclerView at child 0, and adapter position 0
        // is the moment.
        RecyclerView pages = (RecyclerView) activity.binding.viewPager2.getChildAt(0);
        RecyclerView.ViewHolder holder = pages.findViewHolderForAdapterPosition(0);
        // Returns null until a holder for position 0 is bound, which the wait in open() relies on.
        return holder == null ? null : holder.itemView;
    }

    /** The comment button opens the comment list; a comment written there reaches the server and the count. */
    @Test
    public void commentFromTheCommentList() {
        DynamicVideoDetailsActivity activity = open();
        itemView(activity).findViewById(R.id.tvComment).performClick();
        // Runs the posted work that shows the comment list before its fields are read.
        ShadowLooper.idleMainLooper();
        assertNotNull(activity.commentDialog);
        assertTrue(activity.commentDialog.isShow());
        TextView count = activity.commentDialog.findViewById(R.id.comment_num_tv);
        // With a count of 0 the header shows the text alone, without a number in brackets.
        assertEquals("全部评论", count.getText().toString());

        // The input opens as a view inside a dialog window, so it is looked up through findInput.
        activity.commentDialog.findViewById(R.id.comment_tv).performClick();
        ShadowLooper.idleMainLooper();
        CommentInputDialog input = findInput(activity);
        input.inputEdit.setText("好看");
        input.sendButton.performClick();
        // The header gaining "(1)" marks the end of the send round trip and the count refresh.
        await(() -> "全部评论(1)".equals(count.getText().toString()));
        // The table holds only this comment since reset cleared the store, so the first value is
        // the one just sent.
        JsonObject saved = StandInServer.store().table("momentComments").values().iterator().next();
        assertEquals("好看", saved.get("content").getAsString());
        assertEquals("7", saved.get("momentId").getAsString());
        // Dismissed here so the dialog is not left open when tearDown destroys the activity.
        activity.commentDialog.dismiss();
    }

    /** The like button likes the author's moment on the server; the page shows it liked with its count. */
    @Test
    public void likeTheMoment() {
        DynamicVideoDetailsActivity activity = open();
        itemView(activity).findViewById(R.id.ivLike).performClick();
        // itemView is looked up again on each poll because the page's holder can be rebound after
        // the like.
        await(() -> "1".equals(((TextView) itemView(activity).findViewById(R.id.tvLikeNum)).getText().toString()));
        assertTrue(itemView(activity).findViewById(R.id.ivLike).isSelected());
        // Like rows are keyed as moment id, then user id.
        assertNotNull(StandInServer.store().get("momentLikes", "7:501"));
    }

    /** The gift button's panel sends its gift to the moment's author on this moment; the moment's gift count goes up. */
    @Test
    public void giftPanelSendsToTheAuthorOnTheMoment() {
        // Gift 8 has a diamond value of 10.
        StandInServer.store().put("gifts", "8", com.google.gson.JsonParser.parseString("{id:8,title:'玫瑰',diamond:10,giftType:5}").getAsJsonObject());
        // User 501's diamond field holds exactly 10, the same as the gift's.
        StandInServer.store().put("users", "501", com.google.gson.JsonParser.parseString("{diamond:10}").getAsJsonObject());
        DynamicVideoDetailsActivity activity = open();
        itemView(activity).findViewById(R.id.tvGift).performClick();
        ShadowLooper.idleMainLooper();
        // The panel is shown under the tag "gift", and its chatInfo must name the author 601 as
        // the receiver.
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) activity.getSupportFragmentManager().findFragmentByTag("gift");
        assertEquals("601", panel.chatInfo.getId());
        // The gift list is a child fragment of the panel, tagged "GiftFragment".
        com.zy.gamapp.family.FamilyGiftFragment page = (com.zy.gamapp.family.FamilyGiftFragment) panel.getChildFragmentManager().findFragmentByTag("GiftFragment");
        // The send button is clicked only after the seeded gift has loaded into the list.
        await(() -> page.adapter.getData().size() == 1);
        page.binding.tvSendGift.performClick();
        // The gift button's text changes to the moment's new gift count.
        await(() -> "1".equals(((TextView) itemView(activity).findViewById(R.id.tvGift)).getText().toString()));
        assertEquals(1, StandInServer.store().get("moments", "7").get("giftCnt").getAsInt());
    }

    /**
     * Walks the view tree of the most recently shown dialog breadth-first and returns the first
     * CommentInputDialog it meets. It throws when no such view is in that tree.
     */
    private static CommentInputDialog findInput(DynamicVideoDetailsActivity activity) {
        View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(); // popups show in a dialog
        java.util.ArrayDeque<View> todo = new java.util.ArrayDeque<>();
        todo.add(root);
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof CommentInputDialog) return (CommentInputDialog) v;
            if (v instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) todo.add(((android.view.ViewGroup) v).getChildAt(i));
            }
        }
        throw new AssertionError("no comment input shown");
    }
}
