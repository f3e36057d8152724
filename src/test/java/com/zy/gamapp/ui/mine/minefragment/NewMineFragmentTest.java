/*
 * Drives the mine tab inside HomeActivity against StandInServer. It opens the home screen as user
 * 1001, a man, switches to the mine tab and taps entries, following each started intent into the
 * screen it opens. openMineTab resets the server before showing the tab, while showMineTab is used
 * alone after a test seeds its own tables. tearDown destroys the home screen and restores the
 * static tab choice and the avatar, so every test starts from the same state.
 */
package com.zy.gamapp.ui.mine.minefragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.ui.mine.blacklist.BlacklistActivity;
import com.zy.gamapp.ui.mine.certification.CertificationActivity;
import com.zy.gamapp.ui.mine.certification.RealWomenCertificationActivity;
import com.zy.gamapp.ui.mine.certification.VerifiedActivity;
import com.zy.gamapp.ui.mine.invite.BindInviteDetailsActivity;
import com.zy.gamapp.ui.mine.setting.AboutActivity;
import com.zy.gamapp.ui.mine.setting.AccountSettingActivity;
import com.zy.gamapp.ui.mine.setting.BeautySettingActivity;
import com.zy.gamapp.ui.mine.setting.NotificationSettingActivity;
import com.zy.gamapp.ui.mine.setting.SettingActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.home.HomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import appserver.StandInServer;

/** The mine tab (NewMineFragment) as the home screen shows it: each entry opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NewMineFragmentTest {
    /**
     * The application whose shadow records each intent that starts an activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Set by showMineTab; tearDown relies on it.
     */
    private ActivityController<HomeActivity> controller;

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        // HomeActivity.selectedTab is static, so without this reset the mine tab would carry into
        // the next test. The avatar is cleared for the same reason, since one test sets it.
        HomeActivity.selectedTab = 0;
        UserInfo.getInstance().setAvatar(null);
    }

    /**
     * For tests that seed nothing themselves: starts and resets the server, then shows the tab.
     */
    private HomeActivity openMineTab() {
        StandInServer.start();
        StandInServer.reset();
        return showMineTab();
    }

    /**
     * Logs in as 1001 with gender "man", which decides where gender-dependent entries lead. It
     * builds the home screen, taps the mine tab and runs queued main-thread work so
     * currentFragment holds the tab before callers read it.
     */
    private HomeActivity showMineTab() {
        UserInfo.getInstance().setUserId("1001");
        UserInfo.getInstance().setGender("man");
        controller = Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(app)).setup();
        HomeActivity home = controller.get();
        home.findViewById(R.id.home_tab_mine).performClick();
        ShadowLooper.idleMainLooper();
        return home;
    }

    @Test
    public void entriesOpenTheirScreens() {
        HomeActivity home = openMineTab();
        NewMineFragment mine = (NewMineFragment) home.currentFragment;
        // Insertion order keeps the entries tapped in a fixed sequence from run to run.
        Map<Integer, String> entries = new LinkedHashMap<>();
        entries.put(R.id.itemSetting, "ui.mine.setting.SettingActivity");
        entries.put(R.id.who_like_me_layout, "ui.mine.wholikeme.WhoLikeMeActivity");
        entries.put(R.id.who_looked_me_layout, "ui.mine.wholookme.FemaleVisitorsActivity"); // a man sees the women's visitor tabs
        entries.put(R.id.i_like_layout, "ui.mine.myLike.MyLikeActivity");
        entries.put(R.id.ivRecharge, "ui.mine.recharge.RechargeActivity");
        entries.put(R.id.ivIncome, "ui.mine.income.IncomeManActivity");
        entries.put(R.id.ivVip, "ui.mine.vip.BuyVipActivity");
        entries.put(R.id.itemMyActivity, "ui.dynamic.NewMyDynamicActivity");
        entries.put(R.id.edit_personal_information, "ui.home.editprofile.NewEditProfileActivity");
        entries.put(R.id.itemGuard, "ui.home.guard.GuardListActivity");
        entries.put(R.id.itemHelper, "ui.mine.web.WebActivity");
        entries.put(R.id.task_ll, "ui.daily.DailyTaskActivity");
        entries.put(R.id.familyItem, "family.FamilyPlazaActivity");
        entries.put(R.id.ll_privilege_entrance, "ui.noble.NobleActivity");
        entries.put(R.id.ll_drill_entrance, "ui.mine.drill.DrillActivity");
        entries.put(R.id.itemGiftWall, "ui.mine.giftwall.GiftWallActivity");
        entries.put(R.id.itemAuthenticate, "ui.mine.certification.CertificationActivity");
        entries.put(R.id.itemBindInviteCode, "ui.mine.invite.InviteCodeActivity");
        entries.put(R.id.itemBindInviteApply, "ui.mine.invite.BindInviteCodeApplyActivity");
        for (Map.Entry<Integer, String> e : entries.entrySet()) {
            // The queue is cleared before each tap so the intent read next came from this tap, not
            // an earlier one.
            shadowOf(app).clearNextStartedActivities();
            mine.getView().findViewById(e.getKey()).performClick();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedActivity();
            // The expected class name doubles as the failure message when the tap started nothing.
            assertNotNull(e.getValue(), started);
            // Map values leave out the com.zy.gamapp. prefix, which is added back here.
            assertEquals("com.zy.gamapp." + e.getValue(), started.getComponent().getClassName());
        }
    }

    /**
     * The placeholder screens show their titles; the invite apply
     * screen's menu opens the binding records, the certification page the two certifications, the
     * income page binds the payout account.
     */
    @SuppressWarnings("unchecked")
    @Test
    public void smallScreensShowTheirTitlesAndEntries() throws Exception {
        View tab = openMineTab().currentFragment.getView();
        Map<Integer, String> titles = new LinkedHashMap<>();
        titles.put(R.id.itemAuthenticate, "认证");
        titles.put(R.id.ivIncome, "我的收益");
        titles.put(R.id.ivVip, "会员中心");
        titles.put(R.id.familyItem, "家族广场");
        titles.put(R.id.ll_drill_entrance, "水晶钻柱");
        titles.put(R.id.itemGuard, "守护");
        titles.put(R.id.itemBindInviteApply, "申请绑定邀请码");
        // screen ends up holding the last screen built, the invite apply screen, which is used
        // after the loop; income keeps the income screen for the account binding.
        Activity screen = null, income = null;
        for (Map.Entry<Integer, String> e : titles.entrySet()) {
            tab.findViewById(e.getKey()).performClick();
            Intent started = shadowOf(app).getNextStartedActivity();
            // Builds whatever class the intent names, so each map entry needs only the view id and
            // the expected title.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(started.getComponent().getClassName());
            screen = Robolectric.buildActivity(type, started).setup().get();
            assertEquals(e.getValue(), ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
            if (e.getKey() == R.id.ivIncome) income = screen;
        }
        // On the income screen, bind_alipay opens a dialog. The account typed into it is stored by
        // the server under user 1001 and then shown on the button after "支付宝：".
        TextView bind = income.findViewById(R.id.bind_alipay);
        bind.performClick();
        ShadowLooper.idleMainLooper();
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.accountEdit)).setText("pay@example.com");
        ShadowDialog.getLatestDialog().findViewById(R.id.submitBtn).performClick();
        await(() -> "支付宝：pay@example.com".equals(bind.getText().toString()));
        assertEquals("pay@example.com", StandInServer.store().get("payAccounts", "1001").get("payAccount").getAsString());
        // screen is still the apply screen from the last map entry, and its menu must open the
        // binding records.
        screen.findViewById(R.id.toolbar_tv_menu).performClick();
        assertEquals(BindInviteDetailsActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // The certification screen is opened again because screen has since been overwritten; its
        // two items lead to the real-person and real-name screens.
        tab.findViewById(R.id.itemAuthenticate).performClick();
        screen = Robolectric.buildActivity(CertificationActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        screen.findViewById(R.id.cert_real_person).performClick();
        assertEquals(RealWomenCertificationActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        screen.findViewById(R.id.cert_real_name).performClick();
        assertEquals(VerifiedActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** The settings entry's screen leads to each settings screen, the blacklist among them. */
    @Test
    public void theSettingsScreenOpensEachSettingsPage() {
        HomeActivity home = openMineTab();
        View setting = home.currentFragment.getView().findViewById(R.id.itemSetting);
        setting.requestRectangleOnScreen(new android.graphics.Rect(0, 0, setting.getWidth(), setting.getHeight()), true); // the user scrolls down to it
        shadowOf(app).clearNextStartedActivities();
        com.zy.gamapp.ui.home.HomeActivityTest.tap(setting);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, started).setup();
        // Each settings row maps to the class it must start, and the intent is read right after
        // each tap.
        Map<Integer, Class<?>> entries = new LinkedHashMap<>();
        entries.put(R.id.setting_account, AccountSettingActivity.class);
        entries.put(R.id.setting_notification, NotificationSettingActivity.class);
        entries.put(R.id.setting_beauty, BeautySettingActivity.class);
        entries.put(R.id.setting_blacklist, BlacklistActivity.class);
        entries.put(R.id.setting_about, AboutActivity.class);
        entries.put(R.id.setting_suggest, com.zy.gamapp.ui.mine.report.SuggestActivity.class);
        for (Map.Entry<Integer, Class<?>> e : entries.entrySet()) {
            settings.get().findViewById(e.getKey()).performClick();
            assertEquals(e.getValue().getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        }
        // Destroyed here, because tearDown handles only the home controller.
        settings.pause().stop().destroy();
    }

    /** The avatar prompt's crop comes back to the home screen; the tab uploads the picture and saves it as the head picture. */
    @Test
    public void aCroppedAvatarIsUploadedAndSaved() throws Exception {
        HomeActivity home = openMineTab();
        // A 40 by 40 JPEG in the cache directory serves as both the crop input and the crop
        // output, so the result points at a real file.
        File cropped = new File(app.getCacheDir(), "head_crop.jpg");
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The intent UCrop builds carries the output Uri. Delivered to the home screen with
        // REQUEST_CROP and RESULT_OK, it arrives as a finished crop.
        Intent result = UCrop.of(Uri.fromFile(cropped), Uri.fromFile(cropped)).getIntent(home);
        shadowOf(home).callOnActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK, result);
        // Polls up to 300 rounds of 20 ms until the profile holds a head picture.
        for (int i = 0; i < 300 && !saved(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(saved());
    }

    /**
     * Parses lenient JSON text, with single quotes and unquoted names as Gson's JsonParser
     * accepts, and stores the object under the given table and id.
     */
    private static void put(String table, String id, String json) {
        StandInServer.store().put(table, id, JsonParser.parseString(json).getAsJsonObject());
    }

    /**
     * Up to 300 rounds of idling the main looper and sleeping 20 ms, about six seconds.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * The tab shows the user's own page and sign-in days from the server, the member reward is
     * claimed once, and the sign button's daily task screen signs today's day in.
     */
    @Test
    public void showsTheUserSignsInAndClaimsTheMemberReward() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        // The tab is expected to show the nickname, "ID:" followed by the id, and charm level 3 as
        // "Lv.3".
        put("users", "1001", "{nickName:'阿明',charmLevel:{level:'3',currentExp:'300',needExp:'500',schedule:0.6},vip:true,headImg:'file:/a.png'}");
        // Follow keys read follower:followed, so 2002 following 1001 makes the who-likes-me count
        // 1.
        put("follows", "2002:1001", "{}");
        // Three sign days make the tab's day list three items long.
        for (int day = 1; day <= 3; day++) put("signDays", String.valueOf(day), "{taskName:'第" + day + "天'}");
        // Day 1 is already signed, so signing on the daily screen must store day 2 under "1001:2".
        put("signIns", "1001:1", "{date:'2000-01-01'}");
        // One member task: claiming it must add exactly one row to vipRewards.
        put("vipSignTask", "0", "{taskId:'v1',canRewardDesc:'1次',rewardDesc:'免费视频'}");
        put("taskGroups", "1", "{groupName:'日常任务'}");
        // One group with one task; the daily screen's task list is then expected to hold two
        // children.
        put("tasks", "7", "{groupId:'1',rewardName:'看直播'}");
        View tab = showMineTab().currentFragment.getView();
        TextView nickname = tab.findViewById(R.id.nicknameTv), sign = tab.findViewById(R.id.sign_btn);
        RecyclerView days = tab.findViewById(R.id.signRcv);
        // The tab's sign button reads "去签到", while the daily screen's button reads "签到" before
        // signing and "已签到" after.
        await(() -> "阿明".equals(nickname.getText().toString()) && days.getAdapter() != null && "去签到".equals(sign.getText().toString()));
        assertEquals("ID:1001", ((TextView) tab.findViewById(R.id.userId)).getText().toString());
        assertEquals("Lv.3", ((TextView) tab.findViewById(R.id.friendNumber)).getText().toString());
        assertEquals("1", ((TextView) tab.findViewById(R.id.whoLikeMeNumber)).getText().toString());
        assertEquals(3, days.getAdapter().getItemCount());

        tab.findViewById(R.id.vip_sign_btn).performClick();
        // The first wait is for the server record and the second for the button's selected state,
        // which changes only once the answer is handled.
        await(() -> StandInServer.store().table("vipRewards").size() == 1);
        await(() -> tab.findViewById(R.id.vip_sign_btn).isSelected());

        tab.findViewById(R.id.sign_btn).performClick();
        // The sign button's tap starts the daily task screen, which is built from that intent.
        DailyTaskActivity daily = Robolectric.buildActivity(DailyTaskActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView dailySign = daily.findViewById(R.id.sign_btn);
        LinearLayout tasks = daily.findViewById(R.id.task_list);
        await(() -> "签到".equals(dailySign.getText().toString()) && tasks.getChildCount() == 2);
        dailySign.performClick();
        await(() -> "已签到".equals(dailySign.getText().toString()));
        assertNotNull(StandInServer.store().get("signIns", "1001:2"));
    }

    /** A man with the default avatar gets the head-image prompt on the tab, once a day; its close button closes it. */
    @Test
    public void aDefaultAvatarGetsTheHeadImagePrompt() {
        // With this default avatar for a man, the tab is expected to show the upload prompt on
        // opening.
        UserInfo.getInstance().setAvatar("https://img/default_man.png");
        HomeActivity home = openMineTab();
        // The prompt is a child fragment of the tab, found by its tag.
        UploadHeadDialogFragment prompt = (UploadHeadDialogFragment) home.currentFragment.getChildFragmentManager()
                .findFragmentByTag("UploadHeadDialogFragment");
        assertNotNull(prompt);
        assertTrue(prompt.requireView().findViewById(R.id.btnUploadAvatar).isShown());
        prompt.requireView().findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        // Either state counts as closed, since the dismissal may still be in progress after a
        // single idle.
        assertTrue(prompt.isRemoving() || !prompt.isAdded());
    }

    /**
     * True once the profile for 1001 holds a non-empty headImgUrl; a missing profile or field
     * counts as not saved.
     */
    private static boolean saved() {
        JsonObject profile = StandInServer.store().get("profiles", "1001");
        return profile != null && profile.has("headImgUrl") && !profile.get("headImgUrl").getAsString().isEmpty();
    }

    /**
     * Unlike await, this advances the main looper's clock by 50 ms each round, so delayed posts
     * such as the footer's animation get to run; it allows up to 300 rounds.
     */
    private static void onTheClock(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, java.util.concurrent.TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    /** 我喜欢的 lists the users I like, a page more as the list is pulled up; a row opens that user's detail. */
    @Test
    public void iLikeListsTheLikedUsersPageByPageAndARowOpensTheUser() throws Exception {
        StandInServer.start();
        StandInServer.reset();
        put("users", "1001", "{nickName:'阿明'}");
        // Users 2001 to 2012, twelve in all, are liked by 1001. The first load shows 10, so a page
        // is 10 rows and the second page adds the last 2.
        for (int id = 2001; id <= 2012; id++) {
            put("users", String.valueOf(id), "{nickName:'用户" + id + "'}");
            put("follows", "1001:" + id, "{}");
        }
        View tab = showMineTab().currentFragment.getView();
        await(() -> "12".equals(((TextView) tab.findViewById(R.id.myLikedNumber)).getText().toString()));
        tab.findViewById(R.id.i_like_layout).performClick();
        com.zy.gamapp.ui.mine.myLike.MyLikeActivity like = Robolectric.buildActivity(com.zy.gamapp.ui.mine.myLike.MyLikeActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        await(() -> like.adapter.getData().size() == 10);
        like.binding.refreshLayout.autoLoadMore(); // as pulling the list up does; the footer's animation runs on the clock
        onTheClock(() -> like.adapter.getData().size() == 12 && like.binding.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        like.binding.refreshLayout.autoLoadMore(); // the third page is empty: the list has ended
        onTheClock(() -> like.viewModel.getUserLikeEnd() && like.binding.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        like.binding.refreshLayout.autoLoadMore(); // a pull past the end says so, and the footer lets go
        onTheClock(() -> "暂无更多数据~".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                && like.binding.refreshLayout.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None);
        RecyclerView list = like.binding.likeRv;
        // The list is measured and laid out so a holder exists for row 0 before it is read and
        // tapped.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        assertEquals("用户2001", ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nickname_tv)).getText().toString());
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(app).getNextStartedActivity();
        assertEquals(com.zy.gamapp.ui.home.details.NewUserDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The user id travels as a long extra; row 0 is the first liked user, 2001.
        assertEquals(2001L, detail.getLongExtra(com.zy.gamapp.ui.home.details.NewUserDetailActivity.TARGET_USER_ID, 0));
    }
}
