/*
 * Drives TXNewUserDetailActivity under Robolectric against StandInServer: each test seeds the
 * server's store, opens the page for user 601 as signed-in user 501, taps through it and then
 * checks what the store holds afterwards. setUp resets the server and seeds profile 601, and the
 * shared open helper records the controller that tearDown later winds down. Server answers arrive
 * off the main thread, so await and nextStarted repeatedly drain the main looper until a result
 * shows up. find, shown and tapMenu walk the view tree of the latest dialog so rows can be tapped
 * by their visible text.
 */
package com.zy.gamapp.ui.home.details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.model.responseBean.UserBasesBean;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.List;

import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The other build's user page (TXNewUserDetailActivity), opened through its starters' intents, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TXNewUserDetailActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set only by open; tearDown uses it unconditionally, so every test has to open the page.
     */
    private ActivityController<TXNewUserDetailActivity> controller;

    @Before
    public void setUp() {
        StandInServer.start();
        // Reset after start so each test begins with an empty store; the profile seeding below
        // must come after this call.
        StandInServer.reset();
        http.HttpClient.setOkHttpClient(HttpManager.getOkHttpClient());
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        com.blankj.utilcode.util.Utils.init(app);
        // Store keys such as "501:601" pair this signed-in id with the viewed user's id, so the
        // two must match the ids used in the tests.
        UserInfo.getInstance().setUserId("501");
        UserInfo.getInstance().setGender("man");
        JsonObject base = new JsonObject();
        // open() waits for this nickName, so any test that re-seeds profile 601 must still end up
        // with a profile that shows it.
        base.addProperty("nickName", "小雨");
        base.addProperty("gender", 2);
        StandInServer.store().put("profiles", "601", base);
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // Drops 601 from the friend list so a friendship made in one test is not seen by the next.
        com.tencent.imsdk.v2.V2TIMManager.getFriendshipManager().deleteFromFriendList(List.of("601"), 1, null);
    }

    private static void await(BooleanSupplier done) {
        // Polls at most 300 times with a 20 ms sleep each, about six seconds plus looper time; the
        // sleep gives background HTTP threads time to post their results.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checks once more after the loop so a condition met on the last pass still passes.
        assertTrue("no answer in time", done.getAsBoolean());
    }

    /** Opens the page; the name shown once it is created (before the server answers) is cachedName. */
    private TXNewUserDetailActivity open(Intent intent, String cachedName) {
        // Only create() runs here, so the name check below sees what the page shows before any
        // server answer; setClass changes the caller's intent in place.
        controller = Robolectric.buildActivity(TXNewUserDetailActivity.class, intent.setClass(app, TXNewUserDetailActivity.class)).create();
        // Callers with no cached user pass "", so the name view must be empty right after create.
        assertEquals(cachedName, controller.get().binding.userDetailInfoView.getUserName());
        return controller.start().resume().visible().get();
    }

    /** The list's cached user shows at once, then the server's profile; follow and unfollow reach the server. */
    @Test
    public void showsCachedThenServerProfileAndFollowsThenUnfollows() {
        // The cached name differs from the server's 小雨, so the test can tell which source the page
        // is showing.
        UserBasesBean cached = new UserBasesBean();
        cached.setNickName("旧名");
        TXNewUserDetailActivity activity = open(new Intent().putExtra(TXNewUserDetailActivity.TARGET_USER_ID_KEY, 601L)
                .putExtra(TXNewUserDetailActivity.USER_BASES_BEAN_KEY, cached), "旧名");
        await(() -> "小雨".equals(activity.binding.userDetailInfoView.getUserName()));

        // The same button toggles the follow: the first tap stores the follow under "501:601" and
        // the second tap removes it.
        activity.binding.tvFollow.performClick();
        await(() -> "已关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNotNull(StandInServer.store().get("follows", "501:601"));

        activity.binding.tvFollow.performClick();
        await(() -> "关注".equals(activity.binding.tvFollow.getText().toString()));
        assertNull(StandInServer.store().get("follows", "501:601"));
    }

    /** Opened from a call list (source 1), the main button shows the user's call price. */
    @Test
    public void openedToCallShowsTheCallPrice() {
        // With CALL_SOURCE_KEY 1 the page reads callPrice from the users table; 30 becomes the
        // text "接通后30钻/分钟".
        JsonObject other = new JsonObject();
        other.addProperty("callPrice", 30);
        StandInServer.store().put("users", "601", other);
        TXNewUserDetailActivity activity = open(new Intent().putExtra(TXNewUserDetailActivity.TARGET_USER_ID_KEY, 601L)
                .putExtra(TXNewUserDetailActivity.CALL_SOURCE_KEY, 1), "");
        await(() -> "接通后30钻/分钟".equals(activity.binding.tvSayHi.getText().toString()));
    }

    private TXNewUserDetailActivity open() {
        // No cached bean, so the name starts as "" and the helper then waits for the server
        // profile; later tests begin from a loaded page.
        TXNewUserDetailActivity activity = open(new Intent().putExtra(TXNewUserDetailActivity.TARGET_USER_ID_KEY, 601L), "");
        await(() -> "小雨".equals(activity.binding.userDetailInfoView.getUserName()));
        return activity;
    }

    private Intent nextStarted() {
        Intent intent = null;
        // Unlike await it never sleeps, so it only sees starts that the main looper delivers; it
        // returns null after 300 passes without one.
        for (int i = 0; i < 300 && intent == null; i++) {
            ShadowLooper.idleMainLooper();
            intent = shadowOf(app).getNextStartedActivity();
        }
        return intent;
    }

    /** The first view under root that is a T (and, with text, shows it). */
    private static <T extends View> T find(View root, Class<T> type, String text) {
        // Breadth-first walk that checks root itself first, so the shallowest match wins.
        ArrayDeque<View> todo = new ArrayDeque<>(List.of(root));
        while (!todo.isEmpty()) {
            View v = todo.poll();
            // With non-null text, only a TextView whose text equals it matches; contentEquals also
            // compares styled CharSequences.
            if (type.isInstance(v) && (text == null || v instanceof TextView && text.contentEquals(((TextView) v).getText()))) return type.cast(v);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) todo.add(((ViewGroup) v).getChildAt(i));
        }
        throw new AssertionError("not shown: " + type.getSimpleName() + " " + text);
    }

    private static <T extends View> T shown(Class<T> type) {
        ShadowLooper.idleMainLooper();
        // Idling first lets the dialog attach; the search then runs over the decor view of the
        // most recently shown dialog.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2)); // past the buttons' double-tap guard
        return find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), type, null);
    }

    /** Opens the page's more menu and taps its row showing item. */
    private static void tapMenu(TXNewUserDetailActivity activity, String item) {
        activity.binding.ivMore.performClick();
        // Looks up the popup's own view class inside the latest dialog and then finds the row text
        // in it.
        View row = find(shown(activity.bottomPopup.getClass()), TextView.class, item);
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        row.performClick();
    }

    /** The message button opens the chat with this user. */
    @Test
    public void messageButtonOpensTheChat() {
        TXNewUserDetailActivity activity = open();
        // Clears earlier starts so nextStarted returns the one caused by this tap.
        shadowOf(app).clearNextStartedActivities();
        activity.binding.tvMessage.performClick();
        assertEquals(com.zy.gamapp.ui.chat.chat.ChatActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Block from the more menu (after its confirmation) reaches the server; the menu then offers unblock, which undoes it. */
    @Test
    public void blockFromTheMenuThenUnblock() {
        TXNewUserDetailActivity activity = open();
        tapMenu(activity, "拉黑");
        // Blocking asks for confirmation first; the entry only turns into "取消拉黑" after the server
        // answers, and the record sits under "blacklist" "501:601".
        shown(BaseXpopup.class).confirmButton.performClick();
        await(() -> activity.menuItems.contains("取消拉黑"));
        assertNotNull(StandInServer.store().get("blacklist", "501:601"));

        tapMenu(activity, "取消拉黑");
        // Unblocking uses the same confirmation, and the entry switches back to "拉黑" once the
        // record is gone.
        shown(BaseXpopup.class).confirmButton.performClick();
        await(() -> activity.menuItems.contains("拉黑"));
        assertNull(StandInServer.store().get("blacklist", "501:601"));
    }

    /** Report in the menu opens the report screen for this user. */
    @Test
    public void reportFromTheMenuOpensTheReportScreen() {
        TXNewUserDetailActivity activity = open();
        shadowOf(app).clearNextStartedActivities();
        tapMenu(activity, "举报");
        Intent report = nextStarted();
        assertEquals(com.zy.gamapp.ui.mine.report.ReportActivity.class.getName(), report.getComponent().getClassName());
        // The page is opened with the id as a long, but the report screen receives it as the
        // string "601".
        assertEquals("601", report.getStringExtra("targetUserId"));
    }

    /** With intimacy the menu offers a remark: it is saved on the server and shown as the name. */
    @Test
    public void remarkFromTheMenuIsSavedAndShown() {
        JsonObject close = new JsonObject();
        // An intimacy closeNum of 3 is what puts "修改备注" into the menu for this pair.
        close.addProperty("closeNum", 3);
        StandInServer.store().put("intimacy", "501:601", close);
        TXNewUserDetailActivity activity = open();
        tapMenu(activity, "修改备注");
        RemarkNameDialog dialog = shown(RemarkNameDialog.class);
        ((TextView) dialog.findViewById(R.id.etRemark)).setText("小雨同学");
        dialog.findViewById(R.id.tvConfirm).performClick();
        // The toast marks the end of the save, so both the name view and the "remarks" record can
        // be checked right after it.
        await(() -> "备注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("小雨同学", activity.binding.userDetailInfoView.getUserName());
        assertEquals("小雨同学", StandInServer.store().get("remarks", "501:601").get("remarkName").getAsString());
    }

    /** The info tab lists the user's details and hobbies from the server. */
    @Test
    public void infoTabListsTheUsersDetails() {
        // Two labels are expected: the job, then only "北京" from the homeAddress "北京市朝阳区"; hobby
        // entries go to myHobby.
        StandInServer.store().put("profiles", "601", JsonParser.parseString("{\"job\":\"教师\",\"homeAddress\":\"北京市朝阳区\",\"hobby\":[\"读书\"]}").getAsJsonObject());
        TXNewUserDetailActivity activity = open();
        UserDetailInfoFragment info = activity.binding.userDetailInfoView.detailInfoFragment;
        // The fragment's binding stays null until its view exists, so the wait checks it before
        // counting labels.
        await(() -> info.binding != null && info.binding.infoLabelView.getChildCount() == 2);
        assertEquals("教师", ((TextView) info.binding.infoLabelView.getChildAt(0)).getText().toString());
        assertEquals("北京", ((TextView) info.binding.infoLabelView.getChildAt(1)).getText().toString());
        assertEquals("读书", ((TextView) info.binding.myHobby.getChildAt(0)).getText().toString());
    }

    /** A detail with no base info binds to the info tab as an empty profile. */
    @Test
    public void infoTabShowsAnEmptyProfileForADetailWithoutBaseInfo() {
        TXNewUserDetailActivity activity = open();
        UserDetailInfoFragment info = activity.binding.userDetailInfoView.detailInfoFragment;
        await(() -> info.binding != null);
        // Binds a response whose base info was never set; the empty-list view must become visible
        // instead of the call failing.
        info.setUserDetail(new UserDetailResponse());
        assertEquals(View.VISIBLE, info.binding.listNull.getVisibility());
    }

    /** The head in the couple row is the viewed user's picture, not the signed-in user's. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void coupleRowHeadIsTheViewedUsersPicture() throws Exception {
        // UserInfo is a singleton that outlives the test, so the own avatar is saved here and
        // restored in finally.
        String ownAvatar = UserInfo.getInstance().getAvatar();
        // Red for the signed-in user and blue for the viewed user, so the centre pixel shows whose
        // picture was loaded.
        UserInfo.getInstance().setAvatar(picture("mine.png", Color.RED));
        StandInServer.store().get("profiles", "601").addProperty("headImgUrl", picture("theirs.png", Color.BLUE));
        try {
            TXNewUserDetailActivity activity = open();
            android.widget.ImageView head = activity.binding.userDetailInfoView.binding.targetUserHeadIv;
            // Glide keeps its request in the view's tag; the wait lasts until that request reports
            // complete, and NATIVE graphics mode makes the decoded pixels real.
            await(() -> head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag) instanceof com.bumptech.glide.request.Request
                    && ((com.bumptech.glide.request.Request) head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)).isComplete());
            Bitmap shown = ((BitmapDrawable) head.getDrawable()).getBitmap();
            assertEquals(Color.BLUE, shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        } finally {
            UserInfo.getInstance().setAvatar(ownAvatar);
        }
    }

    /** A one-colour picture file, by its path. */
    private String picture(String name, int color) throws java.io.IOException {
        java.io.File file = new java.io.File(app.getCacheDir(), name);
        // A 40×40 ARGB bitmap filled with one colour, so any pixel gives that colour; PNG ignores
        // the quality value of 100.
        Bitmap bitmap = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** For a guard pair the couple button opens the love tasks; the first-gift task's gift panel sends to this user, and a large gift shows the spending tip. */
    @Test
    public void firstGiftTaskSendsAGiftFromTheGiftPanel() {
        StandInServer.store().put("gifts", "7", JsonParser.parseString("{id:7,title:'跑车',diamond:5200,giftType:5}").getAsJsonObject());
        // The gift costs 5200 diamonds and user 501 holds exactly 5200, so the send can be paid in
        // full.
        StandInServer.store().put("users", "501", JsonParser.parseString("{diamond:5200}").getAsJsonObject());
        // The pair became lovers 9 days ago, and expireAt lies 86,400,000 ms (one day) ahead, so
        // the guard pair is still active.
        StandInServer.store().put("lovers", "501:601", JsonParser.parseString("{\"id\":\"L1\",\"closeNum\":20,\"loversDate\":\"" + java.time.LocalDate.now().minusDays(9) + "\",\"expireAt\":"
                + (System.currentTimeMillis() + 86_400_000L) + ",\"anniversaries\":[{\"value\":\"一周年\",\"distance\":40}]}").getAsJsonObject());
        StandInServer.store().put("loverTasks", "L1:lovers_first_send_gift", JsonParser.parseString(
                "{\"taskId\":\"lovers_first_send_gift\",\"taskName\":\"首次送礼\",\"userState\":0,\"toUserState\":0}").getAsJsonObject());
        TXNewUserDetailActivity activity = open();
        View couple = activity.findViewById(R.id.couple_rl);
        // The couple row only becomes visible after the lovers data has loaded.
        await(() -> couple.getVisibility() == View.VISIBLE);
        couple.performClick();
        com.zy.gamapp.ui.home.guard.LoveTaskDialog tasks = activity.loveTaskDialog;
        await(() -> tasks.taskAdapter.getData().size() == 1);
        // The list is measured and laid out at 720×1200 so it creates its view holders; without
        // this, looking up position 0 finds no holder.
        tasks.taskRecycler.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        tasks.taskRecycler.layout(0, 0, 720, 1200);
        tasks.taskRecycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.task_btn).performClick();
        ShadowLooper.idleMainLooper();
        // The task button opens the gift panel as a fragment tagged "gift"; its gift page is a
        // child fragment tagged "GiftFragment".
        GiftAndBackpackDialog panel = (GiftAndBackpackDialog) activity.getSupportFragmentManager().findFragmentByTag("gift");
        assertNotNull(panel);
        com.zy.gamapp.family.FamilyGiftFragment page = (com.zy.gamapp.family.FamilyGiftFragment) panel.getChildFragmentManager().findFragmentByTag("GiftFragment");
        await(() -> page.selectedGift != null);
        page.binding.tvSendGift.performClick();
        // The spending tip containing "理性消费" is the sign that a large gift was sent.
        await(() -> activity.binding.tipPage.tvTip.getText().toString().contains("理性消费"));
    }
}
