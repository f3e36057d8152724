package com.zy.gamapp.ui.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.dynamic.DynamicPublishActivityTest;
import com.zy.gamapp.ui.home.details.UserDetailsDynamicFragment;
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
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.analytics.UploadSchedulerTest;
import appserver.StandInServer;

/** The publish screen (as CommentNodeListDialog opens it) with the device's gallery of two pictures. */
@RunWith(RobolectricTestRunner.class)
public class NewDynamicPublishActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every controller that open() and feed() build is kept here, so tearDown can run each one
     * through pause, stop and destroy.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * This holds the UserInfo singleton's previous user id. tearDown puts it back, because the
     * singleton outlives this test.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // Requests from the http package go through the same OkHttp client that HttpManager
        // provides.
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        userId = UserInfo.getInstance().getUserId();
        // The stored moment's userId and the feed's intent both use 3302.
        UserInfo.getInstance().setUserId("3302");
        // Gallery's static fields hold two file paths: a.png in the cache dir and b.png in the
        // subfolder b. The provider serves these two pictures.
        DynamicPublishActivityTest.Gallery.path = picture(app.getCacheDir(), "a.png");
        DynamicPublishActivityTest.Gallery.other = picture(new File(app.getCacheDir(), "b"), "b.png");
        // Gallery is registered under the "media" authority, so the album queries reach these
        // files.
        Robolectric.setupContentProvider(DynamicPublishActivityTest.Gallery.class, "media");
        // Granting the storage permissions up front means the screen's permission checks pass
        // without a prompt.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() throws InterruptedException {
        // Upload workers are allowed to finish before the screens are destroyed, so one test's
        // background upload does not run into the next test.
        UploadSchedulerTest.awaitWorkersDone();
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
        // Only the video test adds a video (addVideo). The field is static, so it would otherwise
        // stay in the gallery for later tests.
        DynamicPublishActivityTest.Gallery.video = null;
        UserInfo.getInstance().setUserId(userId);
    }

    /**
     * Writes a blank 40×30 ARGB PNG into dir and returns its path. The directory is made first,
     * because b does not exist yet. PNG is lossless, so the quality value of 100 has no effect.
     */
    private static String picture(File dir, String name) throws Exception {
        dir.mkdirs();
        File png = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.getPath();
    }

    /**
     * Waits at most 400 rounds of 25 ms, about 10 s of sleep. An interrupt becomes an
     * AssertionError, so callers need not declare it.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(); // album loads and the upload's reply come through the main thread
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("not in time", done.getAsBoolean());
    }

    /**
     * Builds the screen through setup() with commentType 1, which the stored moment carries back
     * (it is asserted below). The controller is recorded so it gets torn down.
     */
    private NewDynamicPublishActivity open() {
        ActivityController<NewDynamicPublishActivity> c = Robolectric.buildActivity(NewDynamicPublishActivity.class,
                new Intent(app, NewDynamicPublishActivity.class).putExtra("commentType", 1)).setup();
        opened.add(c);
        return c.get();
    }

    /** A picture picked in the album grid is published with the text; the moment is then in the user's feed. */
    @Test
    public void textWithAPicturePublishesAMomentThatTheFeedLists() {
        NewDynamicPublishActivity activity = open();
        RecyclerView grid = activity.binding.rvPhotos;
        await(() -> grid.getAdapter().getItemCount() == 3); // the camera cell and the two pictures
        // A RecyclerView creates its child views only on layout. Measuring and laying it out by
        // hand at 1080×1000 makes getChildAt return real cells.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // Child 0 is the camera cell, so child 1 is the first picture. Selecting it sets the
        // counter to one of nine.
        grid.getChildAt(1).findViewById(R.id.v_selector).performClick();
        assertEquals("(1/9)完成", activity.binding.tvDone.getText().toString());
        activity.binding.contentEt.setText("周末去海边");
        // Publishing closes the screen at once. The upload and the request go on afterwards, which
        // is why the moments table is awaited.
        activity.findViewById(R.id.toolbar_tv_publish).performClick();
        assertTrue(activity.isFinishing());

        await(() -> StandInServer.store().table("moments").size() == 1);
        JsonObject moment = StandInServer.store().all("moments").get(0).getAsJsonObject();
        assertEquals("3302", moment.get("userId").getAsString());
        // momentType is 1 for this picture post; the video test expects 2.
        assertEquals(1, moment.get("momentType").getAsInt());
        assertEquals(1, moment.get("commentType").getAsInt());
        assertTrue(moment.getAsJsonArray("urls").get(0).getAsString().endsWith("a.png")); // the picture's uploaded copy

        MomentData published = feed();
        assertEquals("周末去海边", published.getDescription());
        assertEquals("刚刚", published.getTimeInterval()); // the detail's "<interval>发布"
        assertTrue(System.currentTimeMillis() - published.getCreateDate() < 60_000); // 我的动态's day and month
    }

    /** The one moment the user's feed (UserDynamicActivity) lists. */
    private MomentData feed() {
        // Opens user 3302's feed and takes its first fragment as the list; the cast fails if that
        // fragment is a different type. The wait needs both a set adapter and exactly one item,
        // and that item is returned.
        ActivityController<UserDynamicActivity> feed = Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent(app, UserDynamicActivity.class).putExtra("userId", "3302").putExtra("userName", "我")).setup();
        opened.add(feed);
        Fragment f = feed.get().getSupportFragmentManager().getFragments().get(0);
        UserDetailsDynamicFragment list = (UserDetailsDynamicFragment) f;
        await(() -> list.dynamicAdapter != null && list.dynamicAdapter.getData().size() == 1);
        return list.dynamicAdapter.getData().get(0);
    }

    /** A video picked in the video album is queued with the moment's fields and published as a video moment. */
    @Test
    public void aPickedVideoIsPublishedAsAVideoMoment() throws Exception {
        // Adds a video to the gallery; tearDown removes it again.
        DynamicPublishActivityTest.addVideo();
        NewDynamicPublishActivity activity = open();
        // Both album results must arrive before the video button can switch the grid to videos.
        await(() -> activity.videoAlbumResult != null && activity.photoAlbumResult != null);
        activity.findViewById(R.id.video_iv).performClick();
        RecyclerView grid = activity.binding.rvPhotos;
        // After the switch, the grid has one cell and no camera cell, so the video is child 0.
        await(() -> grid.getAdapter().getItemCount() == 1);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        grid.getChildAt(0).findViewById(R.id.v_selector).performClick();
        // Selecting the video shows the video preview layout.
        assertEquals(View.VISIBLE, activity.binding.videoLayout.getVisibility());
        activity.findViewById(R.id.toolbar_tv_publish).performClick();

        await(() -> StandInServer.store().table("moments").size() == 1);
        JsonObject moment = StandInServer.store().all("moments").get(0).getAsJsonObject();
        // 2 marks a video moment, against 1 for the picture moment above.
        assertEquals(2, moment.get("momentType").getAsInt());
        assertTrue(moment.get("videoUrl").getAsString().contains("cos-stand-in")); // the video's uploaded copy
    }

    /** A topic tapped in the topic row is published with the text; the feed shows the moment's topic. */
    @Test
    public void aTopicTappedInTheRowIsPublishedWithTheText() {
        // Stores two topics, 71 旅行 and 72 美食, keyed by their ids.
        for (String[] t : new String[][]{{"71", "旅行"}, {"72", "美食"}}) {
            JsonObject topic = new JsonObject();
            topic.addProperty("id", t[0]);
            topic.addProperty("title", t[1]);
            StandInServer.store().put("topics", t[0], topic);
        }
        NewDynamicPublishActivity activity = open();
        RecyclerView row = activity.binding.topicRcv;
        await(() -> activity.topicAdapter.getData().size() == 2);
        // The row is laid out at 1080×200 so that its header and both topic cells exist as
        // children.
        row.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        row.layout(0, 0, 1080, 200);
        // Child 1 would be topic 71, so child 2 picks 72, 美食.
        row.getChildAt(2).performClick(); // the add-topic header, then the topics
        activity.binding.contentEt.setText("今天去看了一场好电影");
        activity.findViewById(R.id.toolbar_tv_publish).performClick();

        await(() -> StandInServer.store().table("moments").size() == 1);
        // topicIds comes back as the single id "72", stored as a string.
        assertEquals("72", StandInServer.store().all("moments").get(0).getAsJsonObject().get("topicIds").getAsString());
        // The feed's copy of the moment lists the tapped topic first.
        assertEquals("美食", feed().getTopics().get(0).getTitle());
    }

    /** A text-only post under ten characters is refused and nothing is sent. */
    @Test
    public void aShortTextOnlyPostIsRefused() {
        NewDynamicPublishActivity activity = open();
        // With empty text and nothing picked, the post is text-only and under ten characters.
        activity.binding.contentEt.setText("");
        activity.findViewById(R.id.toolbar_tv_publish).performClick();
        // One idle of the main looper delivers the toast. The screen stays open and the moments
        // table stays empty.
        ShadowLooper.idleMainLooper();
        assertEquals("文字不足10个", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(StandInServer.store().all("moments").isEmpty());
    }
}
