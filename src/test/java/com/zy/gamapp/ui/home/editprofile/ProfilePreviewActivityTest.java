package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.mine.minefragment.MineLabelActivity;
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

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The profile preview (the own profile as others see it), opened through its intent, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilePreviewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Each controller is kept here so tearDown destroys every screen a test built, including edit
     * profile and the label screen.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        StandInServer.start();
        StandInServer.reset();
        HttpManager.getOkHttpClient();
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId());
        UserInfo.getInstance().setUserId("501");
        JsonObject base = new JsonObject();
        base.addProperty("nickName", "阿月");
        base.addProperty("declaration", "你好");
        StandInServer.store().put("profiles", "501", base);
    }

    @After
    public void tearDown() {
        for (ActivityController<?> c : opened) c.pause().stop().destroy();
    }

    /**
     * Polls up to 250 times, running the main looper and sleeping 20 ms, about 5 s, and fails with
     * "no answer in time" if the condition still does not hold.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("no answer in time", done.getAsBoolean());
    }

    private ProfilePreviewActivity open() {
        ActivityController<ProfilePreviewActivity> c = Robolectric.buildActivity(ProfilePreviewActivity.class,
                ProfilePreviewActivity.getStartIntent(app)).setup();
        opened.add(c);
        return c.get();
    }

    /** The saved nickname, declaration, fans and gift wall are shown; without a declaration the screen asks for one. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w411dp-h891dp-xxhdpi") // a phone's screen
    public void showsTheOwnProfileAndAsksForAMissingDeclaration() {
        // One follows entry and one gifts entry are stored, and the preview is expected to show
        // them as 1 fan and a gift wall of 0/1.
        StandInServer.store().put("follows", "502:501", new JsonObject());
        StandInServer.store().put("gifts", "1", new JsonObject());
        ProfilePreviewActivity activity = open();
        // The nickname only appears after the profile loads from the server, so later assertions
        // wait on it.
        await(() -> "阿月".equals(activity.binding.userName.getText().toString()));
        assertEquals("你好", activity.binding.tvDeclaration.getText().toString());
        assertEquals("在线 / 1粉丝", activity.binding.tvAddress.getText().toString());
        assertEquals("0/1", activity.binding.giftWallTv.getText().toString());
        assertEquals(android.view.View.GONE, activity.binding.tvDeclarationSetting.getVisibility());
        com.zy.gamapp.ui.home.details.NewUserDetailActivityTest.shownApart(activity.binding.userName, activity.binding.tvDeclaration, activity.binding.editBtn);

        // Removing the declaration and opening a second preview checks the empty case: a
        // placeholder text and the visible prompt to set one.
        StandInServer.store().get("profiles", "501").remove("declaration");
        ProfilePreviewActivity other = open();
        await(() -> "阿月".equals(other.binding.userName.getText().toString()));
        assertEquals("您还没有个性签名", other.binding.tvDeclaration.getText().toString());
        assertEquals(android.view.View.VISIBLE, other.binding.tvDeclarationSetting.getVisibility());
    }

    /** Labels picked on the label page (我的标签) are saved with the profile and show again on reopening. */
    @Test
    public void labelsPickedOnTheLabelPageAreSavedAndShownAgain() {
        // Three label options are stored on the server, and the profile already holds 爱笑 as a JSON
        // array under soulTag.
        for (String name : new String[]{"爱笑", "旅行控", "夜猫子"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            StandInServer.store().put("soulTags", name, tag);
        }
        com.google.gson.JsonArray mine = new com.google.gson.JsonArray();
        mine.add("爱笑");
        StandInServer.store().get("profiles", "501").add("soulTag", mine);
        // The real-name flag is set before edit profile opens, and the preview is then reached
        // through its preview button.
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_is_real_name", true);
        ActivityController<NewEditProfileActivity> edit = Robolectric.buildActivity(NewEditProfileActivity.class, NewEditProfileActivity.createIntent(app)).setup();
        opened.add(edit);
        ProfilePreviewActivity activity = previewFrom(edit.get());
        await(() -> activity.soulTags.contains("爱笑"));
        activity.findViewById(R.id.my_labels_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<MineLabelActivity> c = Robolectric.buildActivity(MineLabelActivity.class, intent).setup();
        opened.add(c);
        MineLabelActivity labels = c.get();
        // The label screen loads its options asynchronously, so the test waits for all three
        // before laying out the list.
        await(() -> labels.labelAdapter.getData().size() == 3);
        RecyclerView list = labels.binding.recyclerView;
        // A measure spec of 0 is UNSPECIFIED with size 0, so the list measures to its content
        // before being laid out 1080×1920 to create row holders.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        for (String pick : new String[]{"旅行控", "夜猫子"}) {
            // The row is found by equals against a LabelBean built with the name and false.
            int at = labels.labelAdapter.getData().indexOf(new com.zy.gamapp.model.responseBean.LabelBean(pick, false));
            list.findViewHolderForAdapterPosition(at).itemView.performClick();
        }
        // The toolbar menu confirms the picks, and the label screen's result is handed to the
        // preview's pending request.
        labels.binding.title.toolbarTvMenu.performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(labels).getResultCode(), shadowOf(labels).getResultIntent());
        // The store's soulTag array prints as compact JSON, so the three names must be stored in
        // this order.
        await(() -> "[\"爱笑\",\"旅行控\",\"夜猫子\"]".equals(String.valueOf(StandInServer.store().get("profiles", "501").get("soulTag"))));
        // Back on edit profile, what the preview saved is what it holds and sends.
        shadowOf(edit.get()).receiveResult(shadowOf(edit.get()).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_CANCELED, null);
        // soulTagList prints as a Java list, with comma and space.
        await(() -> "[爱笑, 旅行控, 夜猫子]".equals(edit.get().soulTagList.toString()));
        ProfilePreviewActivity again = previewFrom(edit.get());
        // Each chip's text is followed by a space, and the last chip reads 填选标签 after the three
        // labels.
        await(() -> "爱笑 旅行控 夜猫子 填选标签 ".equals(shownLabels(again)));
    }

    /** Labels picked after the list was empty show again on the same preview. */
    @Test
    public void labelsPickedOnAnEmptyListShow() {
        com.blankj.utilcode.util.SPUtils.getInstance().put("sp_is_real_name", true);
        ProfilePreviewActivity activity = open();
        await(() -> "阿月".equals(activity.binding.userName.getText().toString()));
        assertEquals("", shownLabels(activity));
        activity.findViewById(R.id.my_labels_title).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The label screen is skipped and its result is given directly with one label, so only the
        // preview's own handling is tested.
        shadowOf(activity).receiveResult(intent, android.app.Activity.RESULT_OK, new Intent().putExtra(MineLabelActivity.EXTRA_LABEL_LIST, new ArrayList<>(List.of("旅行控"))));
        assertEquals("旅行控 填选标签 ", shownLabels(activity));
    }

    /** The preview as edit profile's 预览 opens it, once the profile has loaded there. */
    private ProfilePreviewActivity previewFrom(NewEditProfileActivity edit) {
        // Waits for edit profile to load first; the preview is then built from the intent the
        // preview button started.
        await(() -> edit.profileInfo != null);
        edit.findViewById(R.id.preview_btn).performClick();
        ActivityController<ProfilePreviewActivity> c = Robolectric.buildActivity(ProfilePreviewActivity.class, shadowOf(edit).getNextStartedActivity()).setup();
        opened.add(c);
        return c.get();
    }

    /**
     * Joins the text of every child of myLabels, each followed by a space. It returns "" when the
     * label view or any parent is hidden, so an empty, hidden list reads as "".
     */
    private static String shownLabels(ProfilePreviewActivity preview) {
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < preview.binding.myLabels.getChildCount(); i++) shown.append(((android.widget.TextView) preview.binding.myLabels.getChildAt(i)).getText()).append(' ');
        return preview.binding.myLabels.isShown() ? shown.toString() : "";
    }
}
