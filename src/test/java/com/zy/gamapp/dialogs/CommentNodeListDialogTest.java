package com.zy.gamapp.dialogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.adapter.CommentNodeAdapter;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamlib.base.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayDeque;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** A moment's comment list (CommentNodeListDialog) and its input (CommentInputDialog), shown from the video moment page's comment button, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CommentNodeListDialogTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<DynamicVideoDetailsActivity> controller;
    private DynamicVideoDetailsActivity activity;

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        // Makes the http client use the app's own OkHttpClient, so requests go through the same
        // setup as the app's other calls.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        // Initializes the blankj utility library with the test application before any screen uses
        // it.
        com.blankj.utilcode.util.Utils.init(app);
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        profile("601", "小雨");
        profile("602", "阿明");
        profile("603", "小美");
        JsonObject moment = new JsonObject();
        moment.addProperty("userId", "601");
        moment.addProperty("momentType", "2");
        moment.addProperty("videoUrl", "http://127.0.0.1/v.mp4");
        // A deep copy, so the moment's embedded author data is a separate object from the stored
        // profile row.
        moment.add("userBase", StandInServer.store().get("profiles", "601").deepCopy());
        StandInServer.store().put("moments", "7", moment);
    }

    @After
    public void tearDown() {
        // Closes the comment popup, if one was opened, before the activity runs through pause,
        // stop and destroy.
        if (activity != null && activity.commentDialog != null) activity.commentDialog.dismiss();
        if (controller != null) controller.pause().stop().destroy();
    }

    private static void profile(String userId, String name) {
        JsonObject base = new JsonObject();
        base.addProperty("nickName", name);
        StandInServer.store().put("profiles", userId, base);
    }

    /**
     * Level 1 is a top-level comment and level 2 a reply; parentId is written only for replies,
     * and the id doubles as the row key.
     */
    private static void comment(String id, String userId, String content, int level, String parentId) {
        JsonObject row = new JsonObject();
        row.addProperty("id", id);
        row.addProperty("momentId", "7");
        row.addProperty("userId", userId);
        row.addProperty("content", content);
        row.addProperty("level", level);
        if (parentId != null) row.addProperty("parentId", parentId);
        StandInServer.store().put("momentComments", id, row);
    }

    /**
     * Up to 300 rounds, each advancing the main looper by 20 ms and sleeping 20 ms of real time so
     * network threads can answer, about 6 s in all; afterwards the condition is checked once more
     * and a false result fails the test.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // frames lay the pager out
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Opens the moment's page by id, taps its comment button and waits for the first rows of the list. */
    private RecyclerView openComments(int firstRows) {
        Intent intent = new Intent(app, DynamicVideoDetailsActivity.class)
                .putExtra(DynamicVideoDetailsActivity.EXTRA_MOMENT_ID, "7")
                .putExtra(DynamicVideoDetailsActivity.EXTRA_TARGET_USER_ID, "601");
        controller = Robolectric.buildActivity(DynamicVideoDetailsActivity.class, intent).setup();
        activity = controller.get();
        // The comment button lives in the pager's first page, so this waits until that page has a
        // view holder.
        await(() -> page(activity) != null);
        page(activity).findViewById(R.id.tvComment).performClick();
        RecyclerView list = activity.commentDialog.findViewById(R.id.comment_rcv);
        // Waits for at least firstRows rows, then asserts the exact count, so a first page with
        // extra rows still fails.
        await(() -> list.getAdapter() != null && adapter(list).getData().size() >= firstRows);
        assertEquals(firstRows, adapter(list).getData().size());
        return list;
    }

    private static View page(DynamicVideoDetailsActivity activity) {
        if (activity.adapter == null) return null;
        // ViewPager2's first child is its inner RecyclerView; the page is null until the adapter
        // is set and position 0 is laid out.
        RecyclerView.ViewHolder holder = ((RecyclerView) activity.binding.viewPager2.getChildAt(0)).findViewHolderForAdapterPosition(0);
        return holder == null ? null : holder.itemView;
    }

    private static CommentNodeAdapter adapter(RecyclerView list) {
        return (CommentNodeAdapter) list.getAdapter();
    }

    /** The list's row at position, laid out. */
    private static View row(RecyclerView list, int position) {
        // Measures and lays out the list at a fixed 720 by 4000 so rows are bound; without a
        // layout the holder lookup can return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static CommentInputDialog input() {
        // Idling first lets the input popup's show run before the search.
        ShadowLooper.idleMainLooper();
        // Walks the latest dialog's view tree breadth-first and returns the first
        // CommentInputDialog found.
        ArrayDeque<View> todo = new ArrayDeque<>();
        todo.add(ShadowDialog.getLatestDialog().getWindow().getDecorView()); // popups show in a dialog
        while (!todo.isEmpty()) {
            View v = todo.poll();
            if (v instanceof CommentInputDialog) return (CommentInputDialog) v;
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("no comment input shown");
    }

    private static JsonObject saved(String content) {
        // Scans every stored comment and returns the first row whose content matches, failing when
        // none does.
        for (JsonObject c : StandInServer.store().table("momentComments").values()) {
            if (content.equals(c.get("content").getAsString())) return c;
        }
        throw new AssertionError("not saved: " + content);
    }

    /** The list shows the moment's comments with their authors; a comment's replies open under it, and a reply written to it shows there. */
    @Test
    public void listsCommentsAndRepliesAndAReplyShowsUnderItsComment() {
        // Comment 1 is top-level by user 602 and comment 2 is a reply to it by user 603, so only
        // one row shows until replies are expanded.
        comment("1", "602", "好看", 1, null);
        comment("2", "603", "同意", 2, "1");
        RecyclerView list = openComments(1);
        assertEquals("阿明", text(row(list, 0), R.id.name_tv));
        assertEquals("好看", text(row(list, 0), R.id.content_tv));
        assertEquals("展开回复", text(row(list, 0), R.id.more_tv));

        // Tapping the expand text loads the reply under its comment, and the same text then
        // switches to the collapse label.
        row(list, 0).findViewById(R.id.more_tv).performClick();
        await(() -> adapter(list).getData().size() == 2);
        assertEquals("小美", text(row(list, 1), R.id.name_tv));
        assertEquals("同意", text(row(list, 1), R.id.content_tv));
        assertEquals("收起回复", text(row(list, 0), R.id.more_tv));

        // Tapping the comment's row opens a reply input addressed to that comment's author.
        row(list, 0).performClick();
        CommentInputDialog reply = input();
        assertEquals("回复 阿明", reply.inputEdit.getHint().toString());
        reply.inputEdit.setText("谢谢");
        reply.sendButton.performClick();
        await(() -> adapter(list).getData().size() == 3);
        // The new reply shows at position 1, right under its comment and above the older reply.
        assertEquals("谢谢", text(row(list, 1), R.id.content_tv));
        // The saved row links the reply to comment 1 and to its author, user 602.
        assertEquals("1", saved("谢谢").get("parentId").getAsString());
        assertEquals("602", saved("谢谢").get("toUserId").getAsString());
    }

    /** A new comment shows first and counts; the next page goes on after the shown ones, with no comment twice or left out. */
    @Test
    public void aPostedCommentShowsFirstAndTheNextPageGoesOnAfterTheShownOnes() {
        // Eleven top-level comments, so the first page of PAGE_SIZE rows leaves more to load.
        for (int i = 1; i <= 11; i++) comment(String.valueOf(i), "602", "c" + i, 1, null);
        RecyclerView list = openComments(CommentNodeListDialog.PAGE_SIZE);
        assertEquals("c11", content(list, 0)); // the newest first

        activity.commentDialog.findViewById(R.id.comment_tv).performClick();
        CommentInputDialog comment = input();
        comment.inputEdit.setText("新评论");
        comment.sendButton.performClick();
        // The posted comment goes to the top of the list without a reload.
        await(() -> content(list, 0).equals("新评论"));
        assertEquals("新评论", text(row(list, 0), R.id.content_tv));
        // The header count goes from the 11 stored comments to 12 after the post.
        assertEquals("全部评论(12)", ((TextView) activity.commentDialog.findViewById(R.id.comment_num_tv)).getText().toString());

        adapter(list).getLoadMoreModule().loadMoreToLoading(); // as a scroll to the list's end does
        // Waits until at least 12 rows show, then idles another 200 ms so any late, duplicate
        // answer would also land before the exact count is checked.
        await(() -> adapter(list).getData().size() >= 12);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        // Exactly 12 rows, the 11 stored comments and the new one, means the next page continued
        // after the rows already shown, even though the post pushed them down by one.
        assertEquals(12, adapter(list).getData().size());
        assertEquals("c2", content(list, 10));
        assertEquals("c1", content(list, 11));
    }

    private static String content(RecyclerView list, int position) {
        // Items in the adapter's data are cast to the comment response type to read their text.
        return ((com.zy.gamapp.model.responseBean.CommentReplyResponse.Comment) adapter(list).getData().get(position)).getContent();
    }
}
