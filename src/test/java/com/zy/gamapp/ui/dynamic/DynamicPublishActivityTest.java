/*
 * Runs the moment publish screen in Robolectric against a device gallery supplied by the Gallery
 * content provider and against StandInServer. setUp writes a 40x30 and a 20x10 PNG, registers
 * Gallery under the "media" authority so MediaStore queries reach it, grants the needed
 * permissions and builds DynamicPublishActivity. Each test picks pictures, a video or an album in
 * the grids, publishes, waits for the activity to finish and checks the stored moment and, for the
 * two posting tests, the user's own feed. Gallery keeps its file paths in static fields, so
 * tearDown clears the video path, the picked-photo list and the onlyVideo flag, and restores the
 * previous user id.
 */
package com.zy.gamapp.ui.dynamic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.home.details.UserDetailsDynamicFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import album.SelectedPhotoList;
import appserver.StandInServer;
import setting.ImageLoaderConfig;

@RunWith(RobolectricTestRunner.class)
public class DynamicPublishActivityTest {
    /** The device's gallery: a 40x30 picture and a 20x10 one in folder "b"; an 8 s video when one is set. */
    public static class Gallery extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself; setUp and addVideo set
         * these paths before any query runs.
         */
        public static String path, other, video;

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] columns, String s, String[] a, String o) {
            // Rows are filled by position, so a caller's projection must list nine columns in the
            // order the values below use.
            MatrixCursor c = new MatrixCursor(columns);
            // The video row is added only when addVideo has run and the queried uri names video.
            if (video != null && uri.toString().contains("video")) c.addRow(new Object[]{3, video, "c.mp4", 3, 320, 240, new File(video).length(), 8000, "video/mp4"});
            // Any uri that doesn't name images returns here, so an image query gets exactly the
            // two pictures and a video query never does.
            if (!uri.toString().contains("images")) return c;
            c.addRow(new Object[]{1, path, "a.png", 2, 40, 30, new File(path).length(), 0, "image/png"});
            c.addRow(new Object[]{2, other, "b.png", 1, 20, 10, new File(other).length(), 0, "image/png"});
            return c;
        }

        /**
         * The write operations do nothing; the screen only reads the gallery.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    private ActivityController<DynamicPublishActivity> controller;
    private ActivityController<HomeActivity> home;
    /**
     * The user id in place before the test, restored in tearDown since each test signs in as 3301.
     */
    private String userId;

    @Before
    public void setUp() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        StandInServer.setEncryptKey(App.getApplicationInstance().getModuleConfig().getDeviceId());
        userId = UserInfo.getInstance().getUserId();
        UserInfo.getInstance().setUserId("3301");
        // The first picture is a 40x30 PNG in the cache directory, matching the 40x30 the Gallery
        // row reports.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.path = png.getPath();
        // The second picture lives in its own folder "b", which gives the album list a second
        // folder.
        File dir = new File(png.getParentFile(), "b");
        dir.mkdirs();
        Gallery.other = new File(dir, "b.png").getPath();
        try (FileOutputStream out = new FileOutputStream(Gallery.other)) {
            Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // "media" is MediaStore's authority, so the app's gallery queries are answered by Gallery.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Granted up front so the picker doesn't stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        controller = Robolectric.buildActivity(DynamicPublishActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), DynamicPublishActivity.class)).setup();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        if (home != null) home.pause().stop().destroy();
        HomeActivity.selectedTab = 0;
        SelectedPhotoList.removeAll();
        ImageLoaderConfig.onlyVideo = false;
        Gallery.video = null;
        UserInfo.getInstance().setUserId(userId);
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until the condition holds, failing with
     * "timed out" after 10 s of wall time.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idle();
            if (System.currentTimeMillis() > end) fail("timed out");
            Thread.sleep(20);
        }
    }

    /** From the moments tab's publish control, two pictures, the first picked big enough to be compressed (its upload answers last): the moment holds both
     * in the picked order, and the user's own moments show them with the delete button. */
    @Test
    public void photosPickedFromTheGalleryAreUploadedAndPublishedWithTheirSizes() throws Exception {
        // Fills 600x600 pixels from a Random seeded with 1, so every run writes the same noise;
        // OR-ing 0xFF000000 makes each pixel opaque. Noise keeps the PNG large, which makes this
        // picture the one that gets compressed.
        int[] noise = new int[600 * 600];
        java.util.Random random = new java.util.Random(1);
        for (int i = 0; i < noise.length; i++) noise[i] = random.nextInt() | 0xFF000000;
        try (FileOutputStream out = new FileOutputStream(Gallery.path)) {
            Bitmap.createBitmap(noise, 600, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The setUp activity is dropped so the screen can be opened the way a user reaches it.
        controller.pause().stop().destroy(); // opened from the moments tab's publish control instead
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication())).setup();
        home.get().findViewById(R.id.home_tab_dynamic).performClick();
        ((DynamicFragment) home.get().currentFragment).dataBinding.pushDynamic.performClick();
        // Built from the intent the publish control started, so any extras it carries reach the
        // screen.
        controller = Robolectric.buildActivity(DynamicPublishActivity.class, shadowOf(home.get()).getNextStartedActivity()).setup();
        DynamicPublishActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.rv_photos);
        // The camera cell plus the two gallery pictures.
        await(() -> grid.getAdapter().getItemCount() == 3); // the camera cell and the pictures
        // Measured and laid out by hand so the grid has child views for getChildAt.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        ((ViewGroup) grid.getChildAt(1)).getChildAt(1).performClick();
        ((ViewGroup) grid.getChildAt(2)).getChildAt(1).performClick();
        activity.findViewById(R.id.tv_done).performClick();
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.select_photo_rcv)).getAdapter().getItemCount());
        activity.binding.contentEt.setText("a day out");
        activity.findViewById(R.id.toolbar_tv_publish).performClick();
        // The screen finishes only once the uploads and the publish request have all answered.
        await(activity::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        JsonObject moment = StandInServer.store().all("moments").get(0).getAsJsonObject();
        assertEquals("3301", moment.get("userId").getAsString());
        assertEquals(1, moment.get("momentType").getAsInt());
        assertEquals("a day out", moment.get("description").getAsString());
        assertEquals(2, moment.getAsJsonArray("urls").size());
        // Each url ends with "#width_height" in picked order: 40_30 first even though that upload
        // answers last, then 20_10.
        assertTrue(moment.getAsJsonArray("urls").get(0).getAsString().endsWith("#40_30"));
        assertTrue(moment.getAsJsonArray("urls").get(1).getAsString().endsWith("#20_10"));
        // The feed is opened for 3301, the signed-in user, so its row must show the delete
        // control.
        ActivityController<UserDynamicActivity> feed = Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class).putExtra("userId", "3301").putExtra("userName", "我")).setup();
        try {
            UserDetailsDynamicFragment list = (UserDetailsDynamicFragment) feed.get().getSupportFragmentManager().getFragments().get(0);
            await(() -> list.dynamicAdapter != null && list.dynamicAdapter.getData().size() == 1);
            assertEquals(2, list.dynamicAdapter.getData().get(0).getNewPhotos().size());
            RecyclerView rows = list.getView().findViewById(R.id.rcv_dynamic);
            rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            rows.layout(0, 0, 1080, 2000);
            // Adding the header count skips the list's header and reaches the first moment's row.
            View row = rows.findViewHolderForAdapterPosition(list.dynamicAdapter.getHeaderLayoutCount()).itemView;
            assertEquals(View.VISIBLE, row.findViewById(R.id.ivPic).getVisibility());
            assertEquals(View.VISIBLE, row.findViewById(R.id.tvDynamicDelete).getVisibility());
        } finally {
            feed.pause().stop().destroy();
        }
    }

    /** Puts an 8 s 320x240 video in the gallery, with the frame its thumbnail is taken from. */
    public static void addVideo() throws Exception {
        // 1024 zero bytes give the file a size; its width, height, duration and frame come only
        // from the metadata shadow.
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "c.mp4");
        Files.write(mp4.toPath(), new byte[1024]);
        Gallery.video = mp4.getPath();
        ShadowMediaMetadataRetriever.addMetadata(Gallery.video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(Gallery.video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        ShadowMediaMetadataRetriever.addMetadata(Gallery.video, MediaMetadataRetriever.METADATA_KEY_DURATION, "8000");
        // The frame time is in microseconds, so 4_000_000 is 4 s, half of the 8000 ms duration.
        ShadowMediaMetadataRetriever.addFrame(Gallery.video, 4_000_000L, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
    }

    /** A video picked in the video grid is uploaded and published; the user's feed then holds its url. */
    @Test
    public void aVideoPickedFromTheVideoGridIsUploadedAndPublished() throws Exception {
        addVideo();
        DynamicPublishActivity activity = controller.get();
        // Waits for the photo grid first, so the switch to videos starts from a loaded screen.
        await(() -> activity.binding.rvPhotos.getAdapter().getItemCount() == 3);
        activity.findViewById(R.id.video_iv).performClick();
        RecyclerView videos = activity.binding.rvVideos;
        // The Gallery returns one video row once addVideo has set the path.
        await(() -> videos.getAdapter().getItemCount() == 1);
        videos.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        videos.layout(0, 0, 1080, 1000);
        ((ViewGroup) videos.getChildAt(0)).getChildAt(1).performClick();
        // Picking a video shows its preview area.
        assertEquals(View.VISIBLE, activity.binding.videoLayout.getVisibility());
        activity.findViewById(R.id.toolbar_tv_publish).performClick();
        await(activity::isFinishing);

        JsonObject moment = StandInServer.store().all("moments").get(0).getAsJsonObject();
        // Type 2 marks a video moment, against type 1 for the photo moment in the other test.
        assertEquals(2, moment.get("momentType").getAsInt());
        String url = moment.getAsJsonArray("urls").get(0).getAsString();
        assertTrue(url, url.contains("cos-stand-in"));
        ActivityController<UserDynamicActivity> feed = Robolectric.buildActivity(UserDynamicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserDynamicActivity.class).putExtra("userId", "3301").putExtra("userName", "我")).setup();
        try {
            UserDetailsDynamicFragment list = (UserDetailsDynamicFragment) feed.get().getSupportFragmentManager().getFragments().get(0);
            await(() -> list.dynamicAdapter != null && list.dynamicAdapter.getData().size() == 1);
            assertEquals(url, list.dynamicAdapter.getData().get(0).getVideoUrl());
        } finally {
            feed.pause().stop().destroy();
        }
    }

    /** A folder chosen in the album list fills the grid with its pictures and names the list's button. */
    @Test
    public void anAlbumChosenInTheListIsShown() throws Exception {
        DynamicPublishActivity activity = controller.get();
        RecyclerView grid = activity.findViewById(R.id.rv_photos);
        await(() -> grid.getAdapter().getItemCount() == 3);
        activity.binding.tvAlbumItems.performClick();
        RecyclerView albums = activity.binding.rvAlbumItems;
        albums.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        albums.layout(0, 0, 1080, 1000);
        // Three entries: all pictures, the cache folder holding a.png, and "b".
        assertEquals(3, albums.getAdapter().getItemCount()); // all pictures, the cache folder, "b"
        // The third entry is folder "b".
        albums.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The camera cell plus b.png, the folder's only picture.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals("b", activity.binding.tvAlbumItems.getText().toString());
    }

    @Test
    public void aTextOnlyPostUnderTenCharactersIsRefused() throws Exception {
        DynamicPublishActivity activity = controller.get();
        activity.binding.contentEt.setText("too short");
        activity.findViewById(R.id.toolbar_tv_publish).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("文字不足10个", ShadowToast.getTextOfLatestToast());
        assertTrue(StandInServer.store().all("moments").isEmpty());
    }
}
