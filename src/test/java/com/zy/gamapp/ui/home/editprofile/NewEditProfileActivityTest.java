package com.zy.gamapp.ui.home.editprofile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.utils.PermissionUtils2;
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

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import appserver.StandInServer;

/** The edit-profile screen, opened through its intent, against the local stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class NewEditProfileActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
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
        SPUtils.getInstance().remove("sp_is_real_name");
    }

    static void await(BooleanSupplier done) {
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

    private NewEditProfileActivity open() {
        ActivityController<NewEditProfileActivity> c = Robolectric.buildActivity(NewEditProfileActivity.class,
                NewEditProfileActivity.createIntent(app)).setup();
        opened.add(c);
        NewEditProfileActivity activity = c.get();
        await(() -> activity.profileInfo != null);
        return activity;
    }

    /** The own profile is shown; a new nickname is saved on the server and shown on reopening. */
    @Test
    public void loadsTheProfileAndANewNicknameIsSavedAndShownAgain() {
        NewEditProfileActivity activity = open();
        assertEquals("阿月", activity.binding.nicknameItem.getRightText());
        assertEquals("你好", activity.binding.declarationTv.getText().toString());

        activity.findViewById(R.id.nickname_item).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.add_label_et);
        input.setText("小雨");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_label_btn).performClick();
        assertEquals("小雨", activity.binding.nicknameItem.getRightText());
        await(() -> {
            JsonObject saved = StandInServer.store().get("profiles", "501");
            return saved != null && "小雨".equals(saved.get("nickName").getAsString());
        });

        NewEditProfileActivity again = open();
        assertEquals("小雨", again.binding.nicknameItem.getRightText());
    }

    /** An empty nickname is refused: the input stays open, the row and the server keep the old one. */
    @Test
    public void anEmptyNicknameIsRefused() {
        NewEditProfileActivity activity = open();
        activity.findViewById(R.id.nickname_item).performClick();
        ShadowLooper.idleMainLooper();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.add_label_et)).setText("  ");
        ShadowDialog.getLatestDialog().findViewById(R.id.add_label_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("阿月", activity.binding.nicknameItem.getRightText());
        assertEquals("阿月", StandInServer.store().get("profiles", "501").get("nickName").getAsString());
    }

    /** A birthday picked in the picker shows in its row, is saved on the server and shown on reopening. */
    @Test
    public void aPickedBirthdayIsSavedAndShownAgain() {
        NewEditProfileActivity activity = open();
        activity.findViewById(R.id.birthday_item).performClick();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(R.id.tvSave).performClick();
        String picked = activity.binding.birthdayItem.getRightText();
        assertTrue(picked, picked.matches("\\d{4}-\\d{2}-\\d{2}"));
        await(() -> {
            JsonObject saved = StandInServer.store().get("profiles", "501");
            return saved.has("birthday") && picked.equals(saved.get("birthday").getAsString());
        });
        assertEquals(picked, open().binding.birthdayItem.getRightText());
    }

    private static View withText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A home city picked province then city in the picker shows in its row, is saved and shown on reopening;
     * as the last field missing it takes 资料完成度 from 90% to 100%: back then leaves, and reopened it is hidden.
     */
    @Test
    public void aPickedHometownIsSavedAndShownAgain() {
        JsonObject base = StandInServer.store().get("profiles", "501");
        StandInServer.store().put("users", "501", com.google.gson.JsonParser.parseString("{\"headImg\":\"https://example.invalid/h.png\",\"birthday\":\"1998-01-01\"}").getAsJsonObject()); // as registration keeps them
        for (String[] f : new String[][]{{"highly", "170cm"},
                {"weight", "50kg"}, {"job", "IT-程序员"}, {"monthlyIncome", "5000-8000"}, {"voiceSignUrl", "https://example.invalid/v.mp3"}}) base.addProperty(f[0], f[1]);
        base.add("hobby", com.google.gson.JsonParser.parseString("[\"读书\", \"旅行\"]"));
        NewEditProfileActivity activity = open();
        assertEquals("资料完成度90.0%", activity.binding.profileDegreeTv.getText().toString());
        activity.findViewById(R.id.hometown_item).performClick();
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(picker, "广东").performClick();
        ShadowLooper.idleMainLooper();
        withText(picker, "深圳").performClick();
        picker.findViewById(R.id.edit_info_confirm).performClick();
        assertEquals("广东-深圳", activity.binding.hometownItem.getRightText());
        await(() -> {
            JsonObject saved = StandInServer.store().get("profiles", "501");
            return saved.has("homeAddress") && "广东-深圳".equals(saved.get("homeAddress").getAsString());
        });
        await(() -> "资料完成度100.0%".equals(activity.binding.profileDegreeTv.getText().toString()));
        activity.binding.backBtn.performClick();
        assertTrue(activity.isFinishing());
        NewEditProfileActivity again = open();
        assertEquals("广东-深圳", again.binding.hometownItem.getRightText());
        assertEquals(View.GONE, again.binding.profileDegreeTv.getVisibility());
    }

    private static File picture(File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    /** A picture picked and cropped through the avatar row is uploaded, saved as the head image and shown on reopening. */
    @Test
    public void aPickedAvatarIsUploadedSavedAndShownAgain() throws IOException {
        shadowOf(app).grantPermissions(PermissionUtils2.storagePermissions);
        NewEditProfileActivity activity = open();
        File picture = picture(new File(activity.getCacheDir(), "IMG_5.jpg"));
        activity.findViewById(R.id.head_rl).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.upload_head_btn).performClick();
        Intent album = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // The crop screen's answer: the cropped picture at the output it was asked for.
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        picture(new File(UCrop.getOutput(crop).getPath()));
        shadowOf(activity).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtras(crop));
        await(() -> {
            JsonObject saved = StandInServer.store().get("profiles", "501");
            return saved.has("headImgUrl") && saved.get("headImgUrl").getAsString().equals(activity.headImgUrl);
        });
        String url = StandInServer.store().get("profiles", "501").get("headImgUrl").getAsString();
        assertTrue(url, url.startsWith("file:") && new File(Uri.parse(url).getPath()).isFile());
        assertEquals(url, open().headImgUrl);
    }

    /** A label picked from the server's options shows on the screen, is saved and shown on reopening. */
    @Test
    public void aPickedLabelIsSavedAndShownAgain() {
        for (String name : new String[]{"爱笑", "宅"}) {
            JsonObject tag = new JsonObject();
            tag.addProperty("name", name);
            StandInServer.store().put("soulTags", name, tag);
        }
        NewEditProfileActivity activity = open();
        activity.findViewById(R.id.mylabel_cl).performClick();
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        withText(picker, "宅").performClick();
        picker.findViewById(R.id.edit_info_confirm).performClick();
        assertEquals("[宅]", activity.soulTagList.toString());
        await(() -> {
            JsonObject saved = StandInServer.store().get("profiles", "501");
            return saved.has("soulTag") && "[\"宅\"]".equals(saved.get("soulTag").toString());
        });
        assertEquals("[宅]", open().soulTagList.toString());
    }

    /** A photo picked in the album (a real-name user may open it) is uploaded and saved; back in edit profile it shows, and on reopening. */
    @Test
    public void aPhotoAddedInTheAlbumShowsInTheProfile() throws IOException {
        SPUtils.getInstance().put("sp_is_real_name", true);
        NewEditProfileActivity activity = open();
        activity.findViewById(R.id.photo_album_rv).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        ActivityController<MyPhotoAlbumActivity> c = Robolectric.buildActivity(MyPhotoAlbumActivity.class, intent).setup();
        opened.add(c);
        MyPhotoAlbumActivity album = c.get();
        album.findViewById(R.id.add_photo_tv).performClick();
        Intent pick = shadowOf(album).getNextStartedActivityForResult().intent;
        File picture = picture(new File(album.getCacheDir(), "IMG_9.jpg"));
        shadowOf(album).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        await(() -> album.adapter.getData().size() == 1);
        album.findViewById(R.id.iv_back).performClick();
        shadowOf(activity).receiveResult(intent, shadowOf(album).getResultCode(), shadowOf(album).getResultIntent());
        String url = activity.photoAlbumList.get(0).getImageUrl();
        assertTrue(url, url.startsWith("file:") && new File(Uri.parse(url).getPath()).isFile());
        assertEquals(url, open().photoAlbumList.get(0).getImageUrl());
    }
    private static View laidOutRow(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The server's interview questions are listed; an answer is saved, comes back on reopening, and a deleted one stays gone. */
    @Test
    public void anInterviewAnswerIsSavedShownAgainAndDeleted() {
        for (String[] q : new String[][]{{"q1", "理想型是？"}, {"q2", "周末做什么？"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("question", q[1]);
            StandInServer.store().put("interviewQuestions", q[0], row);
        }
        SPUtils.getInstance().put("sp_is_real_name", true);
        RecyclerView questions = openInterview();
        await(() -> questions.getAdapter().getItemCount() == 2);
        laidOutRow(questions, 1).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.answer_et)).setText("看电影");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        await(() -> "看电影".equals(((TextView) laidOutRow(questions, 1).findViewById(R.id.answer_tv)).getText().toString())); // shown once 71 has saved it

        NewEditProfileActivity again = open();
        assertEquals(1, again.interviewList.size());
        assertEquals("周末做什么？", again.interviewList.get(0).getQuestion());
        assertEquals("看电影", again.interviewList.get(0).getAnswer());
        laidOutRow(again.binding.interviewRcv, 0).findViewById(R.id.delete_btn).performClick();
        await(() -> !StandInServer.store().get("profiles", "501").has("interview:q2"));
        assertTrue(open().interviewList.isEmpty());
    }

    /** Edit profile's add-question control opens the interview screen: its question list. */
    private RecyclerView openInterview() {
        NewEditProfileActivity activity = open();
        activity.findViewById(R.id.add_question_tv).performClick();
        ActivityController<InterviewActivity> c = Robolectric.buildActivity(InterviewActivity.class,
                shadowOf(activity).getNextStartedActivityForResult().intent).setup();
        opened.add(c);
        return c.get().findViewById(R.id.interview_question_rcv);
    }

    /** A refused interview answer shows its message and the question keeps its saved answer. */
    @Test
    public void aRefusedInterviewAnswerShowsWhyAndKeepsTheOldAnswer() {
        JsonObject row = new JsonObject();
        row.addProperty("question", "理想的散步路线？");
        StandInServer.store().put("interviewQuestions", "q1", row);
        StandInServer.store().get("profiles", "501").addProperty("interview:q1", "山脊小路");
        SPUtils.getInstance().put("sp_is_real_name", true);
        RecyclerView questions = openInterview();
        await(() -> questions.getAdapter().getItemCount() == 1);
        laidOutRow(questions, 0).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.answer_et)).setText("");
        ShadowDialog.getLatestDialog().findViewById(R.id.save_btn).performClick();
        await(() -> "请填写回答".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("山脊小路", ((InterviewAnswerAdapter) questions.getAdapter()).getItem(0).getAnswer());
    }
}
