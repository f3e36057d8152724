/*
 * Drives the home screen's moments tab and the moment detail screen through Robolectric while
 * StandInServer answers the app's requests. setUp seeds two moments by other users (a photo moment
 * and a video moment) plus one TV ticker row, and each test adds its own rows with the row helper
 * before building HomeActivity. The tests poll with await until the asynchronous answers reach the
 * views, then click controls and check both the screen and the store. tearDown destroys the
 * activity, dismisses any comment dialog left open and restores the static tab and avatar state
 * that other tests read.
 */
package com.zy.gamapp.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.home.HomeActivity;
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

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The home screen's moments tab (DynamicFragment and its recommend page) against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DynamicFragmentTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * tearDown destroys this without a null check, so every test must build it before anything can
     * fail.
     */
    private ActivityController<HomeActivity> controller;
    /**
     * Kept in a field so tearDown can dismiss a comment dialog a failed assertion left open.
     */
    private DynamicRecommendFragment feed;

    @Before
    public void setUp() {
        // The server is started and reset before any row is put, so the rows below are this test's
        // starting data.
        StandInServer.start();
        StandInServer.reset();
        // Gives http.HttpClient the same OkHttp client HttpManager uses, so both request paths are
        // wired the same way.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        // The server's encryption key is the app's device id, matching what the app itself uses.
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // The signed-in user is 501 and the seeded moments belong to 601 and 602, so the feed
        // shows no review state and no delete control on them.
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        JsonObject photo = new JsonObject();
        photo.addProperty("url", "http://127.0.0.1/sea.jpg");
        JsonArray photos = new JsonArray();
        photos.add(photo);
        // Moment 1 is type 1 with one photo in newPhotos; the feed is expected to show its picture
        // view.
        moment("1", "601", "1", "海边日落").add("newPhotos", photos);
        // Moment 2 is type 2 with a video url; clicking its row opens the video page.
        moment("2", "602", "2", "跳舞").addProperty("videoUrl", "http://127.0.0.1/dance.mp4");
        // A single ticker row; the header's loop view is awaited until its dataList holds exactly
        // this one entry.
        StandInServer.store().put("tvLoop", "1", com.google.gson.JsonParser.parseString("{\"timestamp\":\"100\",\"lockTime\":5,\"loopDes\":\"gift 1\"}").getAsJsonObject());
    }

    /**
     * Stores a moment under id in "moments", then returns the row read back from the store so
     * setUp can add photos or a video url to it.
     */
    private static JsonObject moment(String id, String userId, String type, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("userId", userId);
        m.addProperty("momentType", type);
        m.addProperty("description", text);
        StandInServer.store().put("moments", id, m);
        return StandInServer.store().get("moments", id);
    }

    @After
    public void tearDown() {
        if (feed != null && feed.commentDialog != null) feed.commentDialog.dismiss();
        controller.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
        UserInfo.getInstance().setAvatar(null);
    }

    /**
     * Polls up to 300 rounds, each advancing the main looper 20 ms and sleeping 20 ms of real time
     * so network threads can answer, which gives roughly 12 s at most; then asserts the condition
     * once more, so a late answer still fails with "no answer in time".
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // frames lay the pager and the list out
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /**
     * Adds the adapter's header count (the ticker header) to a data position; for example, data
     * position 0 with one header looks up adapter position 1. Returns null while that row is not
     * laid out, which is why the awaits check row(0) != null.
     */
    private View row(int position) {
        RecyclerView list = feed.rootView.findViewById(R.id.rcv_dynamic);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position + feed.dynamicAdapter.getHeaderLayoutCount());
        return holder == null ? null : holder.itemView;
    }

    /** The tab lists every user's moments (no review state or delete on them) under the TV ticker; a like reaches the server and the row; comments open; a video opens named by its author; publish opens. */
    @Test
    public void listsMomentsLikesOneOpensItsCommentsAndPublishes() {
        // The video moment's author 602 gets a nickname so the video page has a name to show.
        row("users", "602", "nickName", "小舞");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.home_tab_dynamic).performClick();
        DynamicFragment tab = (DynamicFragment) home.currentFragment;
        // The first page of the tab's pager is the recommend feed.
        feed = (DynamicRecommendFragment) tab.fragments.get(0);
        // Waits for both seeded moments and a laid-out first row before reading any view.
        await(() -> feed.dynamicAdapter != null && feed.dynamicAdapter.getData().size() == 2 && row(0) != null);
        assertEquals("海边日落", ((TextView) row(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(0).findViewById(R.id.ivPic).getVisibility());
        assertEquals(View.GONE, row(0).findViewById(R.id.tvDynamicState).getVisibility()); // another user's moment
        assertEquals(View.GONE, row(0).findViewById(R.id.tvDynamicDelete).getVisibility());
        await(() -> feed.headerView.getTvLoopView().dataList.size() == 1); // the header's ticker
        assertEquals("2", feed.dynamicAdapter.getItem(1).getMomentType());
        assertEquals("http://127.0.0.1/dance.mp4", feed.dynamicAdapter.getItem(1).getVideoUrl());

        // A like on row 0 must raise its count to "1", select the heart and store a like under the
        // key "momentId:userId", here "1:501".
        row(0).findViewById(R.id.llLike).performClick();
        await(() -> "1".equals(((TextView) row(0).findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(row(0).findViewById(R.id.iv_like).isSelected());
        assertNotNull(StandInServer.store().get("momentLikes", "1:501"));

        row(0).findViewById(R.id.llComment).performClick();
        ShadowLooper.idleMainLooper();
        // Checked right after idling the looper, so the dialog opens without any server round
        // trip.
        assertTrue(feed.commentDialog.isShow());
        assertEquals("全部评论", ((TextView) feed.commentDialog.findViewById(R.id.comment_num_tv)).getText().toString());
        feed.commentDialog.dismiss();

        // Clears earlier intents so getNextStartedActivity returns the one the video row's click
        // starts.
        shadowOf(app).clearNextStartedActivities();
        row(1).performClick(); // the video moment opens its page, named by its author
        ActivityController<com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity> video = Robolectric.buildActivity(com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child, which lets
        // the test wait for page 0's holder.
        RecyclerView pages = (RecyclerView) video.get().binding.viewPager2.getChildAt(0);
        await(() -> pages.findViewHolderForAdapterPosition(0) != null);
        assertEquals("小舞", ((TextView) pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvNickName)).getText().toString());
        video.pause().stop().destroy();
        tab.dataBinding.pushDynamic.performClick();
        assertEquals(DynamicPublishActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Puts a row whose fields come as name/value pairs, e.g. ("nickName", "小舞") becomes
     * {"nickName":"小舞"}; an odd count of fields throws on the missing value. Returns the local
     * object, not the stored one.
     */
    private static JsonObject row(String table, String id, String... fields) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < fields.length; i += 2) o.addProperty(fields[i], fields[i + 1]);
        StandInServer.store().put(table, id, o);
        return o;
    }

    /** A row opens its moment's detail: the moment, every liker side by side in one row, and its comments; a like and a comment reach the server and the screen. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void aRowOpensTheMomentWithItsLikesAndComments() {
        // The author's name comes from the "profiles" table while liker 603 is only in "users", so
        // both lookups are exercised.
        row("profiles", "601", "nickName", "海风");
        row("users", "603", "nickName", "小桃", "headImg", "http://127.0.0.1/t.jpg"); // as registration keeps it
        row("profiles", "604", "nickName", "大熊");
        // Two existing likes, so one more from user 501 makes the count 3.
        row("momentLikes", "1:603", "userId", "603");
        row("momentLikes", "1:604", "userId", "604");
        row("momentComments", "90", "momentId", "1", "level", "1", "userId", "603", "content", "好美");
        // User 501 gets a name and head image here so the comment posted below shows "阿明" and that
        // image url.
        row("users", "501", "nickName", "阿明", "headImg", "http://127.0.0.1/me.jpg"); // the signed-in user, 我的 never opened
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        controller.get().findViewById(R.id.home_tab_dynamic).performClick();
        feed = (DynamicRecommendFragment) ((DynamicFragment) controller.get().currentFragment).fragments.get(0);
        await(() -> feed.dynamicAdapter != null && row(0) != null);
        shadowOf(app).clearNextStartedActivities();
        row(0).performClick();
        ActivityController<DynamicDetailActivity> detail = Robolectric.buildActivity(DynamicDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            DynamicDetailActivity screen = detail.get();
            RecyclerView moment = screen.findViewById(R.id.rcvMoment);
            RecyclerView likes = screen.findViewById(R.id.rcvLikes);
            // Waits for the moment row, both likers in data and on screen, and the one seeded
            // comment bound as a single row.
            await(() -> moment.findViewHolderForAdapterPosition(0) != null && screen.likeAdapter.getData().size() == 2
                    && likes.getChildCount() > 0 && screen.commentAdapter.getData().size() == 1
                    && ((RecyclerView) screen.findViewById(R.id.rcvComments)).getChildCount() == 1); // the comment shows under the moment
            View item = moment.findViewHolderForAdapterPosition(0).itemView;
            assertEquals("海风", ((TextView) item.findViewById(R.id.tvName)).getText().toString());
            assertEquals(2, likes.getChildCount()); // 小桃 and 大熊 both show
            assertEquals("小桃", ((TextView) likes.getChildAt(0).findViewById(R.id.nickname_tv)).getText().toString());
            assertEquals("大熊", ((TextView) likes.getChildAt(1).findViewById(R.id.nickname_tv)).getText().toString());
            assertEquals("小桃", ((TextView) ((RecyclerView) screen.findViewById(R.id.rcvComments)).getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
            View first = likes.getChildAt(0).findViewById(R.id.nickname_tv), second = likes.getChildAt(1).findViewById(R.id.nickname_tv);
            // Compares in the likes list's coordinates: the second name's left edge must lie right
            // of the first name's right edge, so the names don't overlap.
            assertTrue("names apart", likes.getChildAt(1).getLeft() + second.getLeft() > likes.getChildAt(0).getLeft() + first.getRight());

            item.findViewById(R.id.ivLike).performClick();
            // Two seeded likes plus this click gives "3".
            await(() -> "3".equals(((TextView) moment.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvLikeNum)).getText().toString()));
            await(() -> StandInServer.store().get("momentLikes", "1:501") != null);
            ((TextView) screen.findViewById(R.id.etComment)).setText("真好看");
            screen.findViewById(R.id.tvSend).performClick();
            await(() -> screen.commentAdapter.getData().size() == 2);
            // The new comment appears at position 0, above the seeded one.
            await(() -> "阿明".equals(((TextView) ((RecyclerView) screen.findViewById(R.id.rcvComments)).getChildAt(0).findViewById(R.id.name_tv)).getText().toString()));
            com.zy.gamapp.model.responseBean.CommentReplyResponse.Comment mine = (com.zy.gamapp.model.responseBean.CommentReplyResponse.Comment) screen.commentAdapter.getItem(0);
            assertEquals("真好看", mine.getContent());
            assertEquals("http://127.0.0.1/me.jpg", mine.getUserBase().getHeadImgUrl());
            // The seeded comment plus the one just sent.
            assertEquals(2, StandInServer.store().table("momentComments").size());
        } finally {
            // Runs even after a failed assertion, so the detail activity never outlives the test.
            detail.pause().stop().destroy();
        }
    }
}
