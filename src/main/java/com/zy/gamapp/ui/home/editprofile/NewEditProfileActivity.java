/*
 * Runs the profile-editing screen. onCreate sets up the adapters, the view model's save callback,
 * click handling and a sticky EventBus subscription, then asks the presenter for daily tasks and
 * the full profile. onUserProfileLoaded fills every row, list and review overlay from that
 * profile. Single fields, the nickname, the declaration, the birthday and the interest lists save
 * only their changed keys through EditInfoViewModel.saveUserInfo. Head image, album, interview and
 * cover-video changes call saveProfile, which sends every field read back from the views and
 * lists. The activity's list fields are shared by reference with the adapters and dialogs, and its
 * status fields gate each editor while content is under review.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.util.PackageUtils;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.business.DailyWholeData;
import com.zy.gamapp.business.TaskItem;
import com.zy.gamapp.databinding.NewEditProfileDataBinding;
import com.zy.gamapp.dialogs.AddLabelPopWindow;
import com.zy.gamapp.dialogs.BirthDayPickerDialog;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.dialogs.DoublePicker;
import com.zy.gamapp.dialogs.HobbyPickDialog;
import com.zy.gamapp.dialogs.InputDialog;
import com.zy.gamapp.dialogs.UploadHeadImageDialog;
import com.zy.gamapp.dialogs.SinglePicker;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.MediaPlayerHelper;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.ProfileData;
import com.zy.gamapp.model.responseBean.InterviewBean;
import com.zy.gamapp.model.responseBean.PhotoAlbumResponse;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.mine.covervideo.CoverVideoActivity;
import com.zy.gamapp.ui.mine.editInfo.EditInfoItemFactory;
import com.zy.gamapp.ui.mine.editInfo.EditInfoPagerAdapter;
import com.zy.gamapp.ui.mine.editInfo.EditInfoPickerDialog;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.MineHobbyItemView;
import com.zy.gamlib.base.utils.TextCleaner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import introduce.mvp.EditProfilePresenter;
import introduce.mvp.UserInfoView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：新编辑资料页
 */
public class NewEditProfileActivity extends BaseActivity<NewEditProfileDataBinding, EditProfilePresenter> implements UserInfoView {


    /*------------------- 常量定义 --------------------*/
    public static final String mineFragmentSource = "NewMineFragment";
    /**
     * Intent extra key for the entry-point name. onCreate reads it into sourceIn,
     * onUserProfileLoaded compares it with previewSource, and onDestroy forwards it in the type 40
     * MessageEvent posted for men.
     */
    public static final String sourceInExtra = "source_in";
    /**
     * Request codes for startActivityForResult. onActivityResult tells child screens apart only by
     * these values, so each must differ from the others, from UCrop.REQUEST_CROP, from
     * CoverVideoActivity.REQUEST_CODE_COVER_VIDEO and from the literal 10005 used for the
     * self-introduction screen.
     */
    public static final int requestAlbum = 10003;
    /**
     * Voice-signature states compared as strings in updateVoiceSignState and onClick. The pending
     * state blocks recording a new voice, and only the signed state allows playback. Any other
     * value, such as the initial "3", falls to updateVoiceSignState's default not-recorded look.
     */
    public static final String voiceStatusPending = "0";
    public static final int requestVoiceSign = 10002;
    /**
     * Boolean result extras set by the album, interview and cover-video screens. When the flag is
     * false, the album and interview branches of onActivityResult return without touching the
     * lists. The cover-video branch still shows the returned video but skips saveProfile.
     */
    public static final String extraAlbumChanged = "album_has_change";
    public static final String voiceStatusRejected = "2";
    public static final String voiceStatusSigned = "1";
    /**
     * When sourceIn equals this value and at least two fields are unfilled, onUserProfileLoaded
     * offers the fill-in picker. The once-a-day and below-80% rules of showEditInfoPickerIfNeeded
     * still apply.
     */
    public static final String previewSource = "PreviewActivity";
    public static final String taskSource = "TaskActivity";
    public static final String extraInterviewChanged = "interview_has_change";
    public static final int requestInterview = 10004;
    public static final int requestPreview = 10006;
    public static final String extraCoverChanged = "cover_has_change";

    /*------------------- 变量定义 --------------------*/
    public String nickName; // 昵称
    /**
     * Read from the "scrollHobby" extra. When true, onUserProfileLoaded scrolls by the movie row's
     * window position and ignores scrollPercent.
     */
    public boolean scrollToHobby; // 滑动到爱好
    public BirthDayPickerDialog birthdayPicker;
    /**
     * True from playVoiceSignature until the player's completion callback or stopAudioPlayback
     * runs. The play button in onClick toggles on this flag.
     */
    public boolean isAudioPlaying; // 是否正在播放语音签名
    public String voiceSignUrl; // 语音签名url
    public InputDialog declarationDialog;
    public HobbyPickDialog hobbyDialog;
    public DoublePicker doublePicker;
    public UserProfileInfoResponse.UserBaseBean.CoverVideo coverVideo; // 封面视频
    public SinglePicker singlePicker;
    public DeleteDialog deleteDialog;
    /**
     * Shown in the signed-state label followed by a double-quote mark, so 15 is displayed as 15".
     * Replaced by the "voice_duration" extra when a new recording returns.
     */
    public long voiceDuration; // 录制语音签名的时长
    /**
     * Parsed from the "scrollLocation" string extra, which none of the factory methods here set.
     * In onUserProfileLoaded, 90 or more jumps to the bottom and lower values scroll a
     * proportional share of the interview list's window position.
     */
    public int scrollPercent; // 滑动到百分之多少
    /**
     * Completion percentage from 0 to 100. It is refreshed by the profile load, the view model's
     * save callback and onUserBaseSaved. onBackPressed shows the retain dialog below 100, and
     * onDestroy posts type 75 for women above 40.
     */
    public double dataDegree; // 资料完成度
    public EditInfoViewModel viewModel;
    public String introduceUrl; // 自我介绍图片url
    public AnimationDrawable audioAnimation; // 音频播放动画
    /**
     * Null until onUserProfileLoaded runs. onClick refuses every action while it is null, because
     * the pickers read the gender and soul-tag options from it.
     */
    public UserProfileInfoResponse profileInfo; // 完整个人信息
    public PhotoAlbumAdapter photoAlbumAdapter;
    /**
     * Compressed copy of the cropped head image, built in onActivityResult and passed to
     * presenter.uploadHeadImage.
     */
    public File croppedHeadFile; // 裁切的头像缓存
    /**
     * 1 means a nickname change is waiting for review. It is set from the loaded profile, or when
     * a view-model save result contains the nickName key. onClick then refuses to open the
     * nickname editor.
     */
    public int nickNameStatus; // 昵称状态
    /**
     * 1 makes showDeclarationDialog refuse with a toast. It is set from the loaded profile, or
     * when a view-model save result contains the declaration key.
     */
    public int declarationStatus; // 宣言审核状态
    public InterviewAnswerAdapter interviewAdapter;
    /**
     * Current head image URL. onProfileSaved replaces it with the uploaded URL, and saveProfile
     * sends it. It is copied into profileInfo before the self-introduction screen opens. When it
     * is empty, scrollToFirstIncomplete goes to the top of the page.
     */
    public String headImgUrl; // 头像url
    public String logTag = NewEditProfileActivity.class.getSimpleName();
    /**
     * The five interest lists are refilled in place from the profile. showHobbyPicker mutates the
     * same objects, and saveProfile and saveInterestLists send them. Assigning a new list object
     * instead of clearing would disconnect these paths.
     */
    public List<String> hobbyList = new ArrayList<>(); // 兴趣爱好
    public List<String> sportList = new ArrayList<>(); // 运动
    public List<String> foodList = new ArrayList<>(); // 饮食
    public List<String> musicList = new ArrayList<>(); // 音乐
    public List<String> movieList = new ArrayList<>(); // 电影
    /**
     * Kept as one list object so that bindLabels, the multi-select picker's selected set,
     * saveEditInfoField and saveProfile all see the same tags.
     */
    public List<String> soulTagList = new ArrayList<>();// 灵魂签章
    /**
     * Shared with interviewAdapter through setList and handed to InterviewActivity. While it is
     * empty, onRefreshStart saves the whole profile.
     */
    public List<InterviewBean.Interview> interviewList = new ArrayList<>(); // 专访问题答案
    /**
     * photoAlbumAdapter keeps this exact reference. Every update therefore clears and refills it,
     * then calls notifyDataSetChanged, rather than assigning a new list.
     */
    public List<PhotoAlbumResponse.PhotoAlbum> photoAlbumList = new ArrayList<>(); // 相册
    /**
     * Starts at "3", so updateVoiceSignState takes its default branch until a status arrives.
     * onUserProfileLoaded also maps an empty server status back to "3".
     */
    public String voiceSignStatus = "3"; // 语音签名状态
    /**
     * Overwritten in onCreate with getStringExtra, which yields null when the extra is absent. The
     * later checks use TextUtils.isEmpty or call equals on a constant, so null is tolerated.
     */
    public String sourceIn = ""; // 页面来源
    public int headImgAuthStatus = -1; // 头像审核状态 0=审核中 1=已通过
    public int realityAuthStatus = -1; // 真人审核状态 2=审核中
    /**
     * -1 is the value before the profile loads. After the introduction screen returns OK,
     * onActivityResult sets this to 0, which blocks the entry until a reload reports another
     * state.
     */
    public int introduceState = -1; // 自我介绍审核状态 0=审核中 2=审核不通过

    /*------------------- 方法区 --------------------*/
    //region 公共方法
    public static Intent createIntent(Context context) {
        return new Intent(context, NewEditProfileActivity.class);
    }

    /**
     * Carries the entry source, which decides whether onUserProfileLoaded offers the fill-in
     * picker and what the men's destroy event carries.
     */
    public static Intent createSourceIntent(Context context, String sourceIn) {
        Intent intent = new Intent(context, NewEditProfileActivity.class);
        intent.putExtra(sourceInExtra, sourceIn);
        return intent;
    }

    /**
     * Also sets "scrollHobby", so once the profile has loaded the page scrolls down toward the
     * interest rows.
     */
    public static Intent createScrollHobbyIntent(Context context, String sourceIn, boolean scrollHobby) {
        Intent intent = new Intent(context, NewEditProfileActivity.class);
        intent.putExtra("scrollHobby", scrollHobby);
        intent.putExtra(sourceInExtra, sourceIn);
        return intent;
    }
    //endregion

    //region lifecycle

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_edit_profile;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter and attaches this view each time, so callbacks such as
        // onUserProfileLoaded and onUserBaseSaved land on the current instance.
        if (presenter == null) {
            presenter = new EditProfilePresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // report
        PointReporter.INSTANCE.recordSimpleEvent("editpage");

        // The view model must exist before setOnSaveComplete and the saveResult observer below,
        // and before any picker can call saveUserInfo.
        viewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);

        styleLabelItems();

        // Reward labels appear only after onDailyTasksLoaded matches task ids. The location report
        // is sent alongside and does not touch this screen's views.
        presenter.requestDailyTasks(this);
        presenter.reportLocation(this, App.ipLocation, 0);

        // Provisional gender text from the signed-in user. onUserProfileLoaded later overwrites it
        // from the profile's gender code.
        binding.genderItem.setRightText(UserInfo.getInstance().isMan() ? "男" : "女");
        binding.audioContainer.audioNameTv.setTextSize(12F);
        // Binding the still-empty tag list hides the labels view until tags arrive.
        bindLabels(binding.mylabelCl.myLabels, soulTagList);

        // The adapters are built before loadUserProfile because onUserProfileLoaded calls
        // photoAlbumAdapter.notifyDataSetChanged and interviewAdapter.setList.
        initPhotoAlbum();
        initInterviewList();

        // The cover-video row is shown only to users who are not men. scrollToFirstIncomplete
        // applies the same rule when it checks for a missing cover video.
        if (!UserInfo.getInstance().isMan()) {
            binding.videoRl.setVisibility(View.VISIBLE);
        }

        sourceIn = getIntent().getStringExtra(sourceInExtra);
        scrollToHobby = getIntent().getBooleanExtra("scrollHobby", false);
        scrollPercent = CommonUtils2.parseIntSafe(getIntent().getStringExtra("scrollLocation"));
        // The loading indicator is hidden again in onUserProfileLoaded, onError or
        // onRequestFailed.
        showLoading();
        presenter.loadUserProfile(this);

        // 相册
        binding.photoAlbumRcv.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Forwards each ACTION_UP on the album list as a click on the album row, so a tap
                // on a photo reaches onClick's album case. Returning false lets the RecyclerView
                // still receive the event and scroll. A finger lifted after a scroll also counts
                // as a tap.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    binding.photoAlbumRv.performClick();
                }
                return false;
            }
        });

        // Runs after each view-model save with the new degree and the map of saved fields. A saved
        // nickName or declaration key sets that status to 1. This locks the matching editor until
        // a reload reports otherwise, mirroring what onUserProfileLoaded does for pending items.
        // The Kotlin Unit result is returned as null.
        viewModel.setOnSaveComplete(new Function2<Float, Map<String, ?>, Unit>() {
            @Override
            public Unit invoke(Float degree, Map<String, ?> result) {
                dataDegree = degree;
                binding.profileDegreeTv.setText("资料完成度" + degree + "%");
                if (result.containsKey("nickName")) {
                    nickNameStatus = 1;
                    binding.nicknameItem.setRightIconResource(R.mipmap.zentetec_nick_state_edit);
                    if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                        binding.nicknameItem.setRightText("");
                    }
                }
                if (result.containsKey("declaration")) {
                    declarationStatus = 1;
                }
                return null;
            }
        });

        // The tip has 15 characters. The span from length minus 5 to length colors its last five,
        // 本人照片！, orange. Changing the text means rechecking that offset.
        if (CommonUtils2.isVerifiedOrMale()) {
            binding.headTipTv.setVisibility(View.VISIBLE);
            String headTipText = "温馨提示：头像需上传本人照片！";
            SpannableStringBuilder headTip = new SpannableStringBuilder(headTipText);
            headTip.setSpan(new ForegroundColorSpan((Color.parseColor("#F5952F"))), headTip.length() - 5, headTip.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            binding.headTipTv.setText(headTip);
        }

        // The saveResult observer only clears the loading indicator. The degree and status changes
        // arrive through setOnSaveComplete.
        viewModel.getSaveResult().observe(this, this::onViewModelUpdate);

        // Ids handed to setClickIds, whose clicks are handled in onClick's switch. Ids without a
        // case there, such as profile_reward_tv, fall through to the default branch.
        setClickIds(new int[]{R.id.preview_btn, R.id.head_right_iv, R.id.head_img, R.id.head_rl, R.id.gallery_right_iv, R.id.declaration_right_iv,
                R.id.voice_rl, R.id.go_recording_tv, R.id.declaration_rl, R.id.photo_album_rv,
                R.id.play_audio_parent_rl, R.id.nickname_item, R.id.gender_item, R.id.birthday_item,
                R.id.profile_reward_tv, R.id.height_item, R.id.weight_item, R.id.purpose_item, R.id.emotion_state_item, R.id.appointment_opinion_item,
                R.id.education_item, R.id.video_rl, R.id.profession_item, R.id.income_item, R.id.hometown_item, R.id.living_situation_item,
                R.id.cohabitation_item, R.id.buy_hourse_item, R.id.buy_car_item, R.id.hobby_item, R.id.sport_item,
                R.id.food_item, R.id.music_item, R.id.movie_item, R.id.add_question_tv, R.id.mylabel_cl, R.id.introduce_yourself_cl, R.id.self_iv});
        // The back arrow goes through onBackPressed, so the incomplete-profile dialog guards it
        // too.
        binding.backBtn.setOnClickListener(v -> onBackClicked(v));
        // The subscription is sticky, so an event posted earlier is delivered as soon as this
        // registers. It is registered last so the views and adapters any handler touches already
        // exist.
        EventBus.getDefault().register(this);
    }


    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering before the posts below keeps this activity from receiving its own destroy
        // events.
        EventBus.getDefault().unregister(this);

        // Men post type 40 with the entry source. Women post type 75 only when completion is above
        // 40. Type 12 is posted for every user afterwards.
        if (UserInfo.getInstance().isMan()) {
            EventBus.getDefault().post(new MessageEvent(40, sourceIn));
        } else {
            if (dataDegree > 40) {
                EventBus.getDefault().post(new MessageEvent(75));
            }
        }

        viewModel.getSaveResult().removeObservers(this);

        EventBus.getDefault().post(new MessageEvent(12));
        // Dismisses any picker still showing and drops the references, so no dialog outlives the
        // destroyed activity through these fields.
        if (declarationDialog != null) {
            declarationDialog.dismiss();
        }
        if (birthdayPicker != null) {
            birthdayPicker.dismiss();
        }
        if (doublePicker != null) {
            doublePicker.dismiss();
        }
        if (singlePicker != null) {
            singlePicker.dismiss();
        }
        if (hobbyDialog != null) {
            hobbyDialog.dismiss();
        }
        declarationDialog = null;
        birthdayPicker = null;
        doublePicker = null;
        singlePicker = null;
        hobbyDialog = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping on pause ends playback while the screen is not in front and resets the play
        // controls and animation.
        stopAudioPlayback();
    }

    //endregion


    //region IBaseView impl
    @Override
    public void onRefreshStart() {
        // 专访列表为空时保存资料
        if (interviewList.isEmpty()) {
            // Presenter hook: with no interview answers the full profile snapshot is saved.
            saveProfile();
        }
    }

    @Override
    public void onError(String message) {
        // Both failure paths clear the loading indicator first. onError shows a short toast, while
        // onRequestFailed goes through BaseActivity's showMessage.
        hideLoading();
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void onRequestFailed(String message) {
        hideLoading();
        showMessage(message);
    }
    //endregion


    //region 个人资料加载回调
    @Override
    public void onUserProfileLoaded(UserProfileInfoResponse response) {
        // Fills the page from the response. Each list is replaced only when the response carries
        // it, so a null list keeps the previous contents, which start empty.
        hideLoading();
        this.profileInfo = response;
        dataDegree = response.getUserBase().getDataDegree();
        headImgUrl = response.getUserBase().getHeadImgUrl();
        GlideKtxUtils.loadImage(this, response.getUserBase().getHeadImgUrl(), binding.headImg);
        List<PhotoAlbumResponse.PhotoAlbum> userAlbum = response.getUserAlbum();
        headImgAuthStatus = response.getHeadImgAuthStatus();
        realityAuthStatus = response.getRealityAuthStatus();
        Integer warningBg = R.drawable.zentetec_bg_gray_warnning;
        // Head review overlay. Status 0 shows the mask and 审核中 (under review). Status 1 or -1
        // hides both, and any other value leaves the overlay as it was. In the safety-report
        // package a pending head image is replaced by the grey warning drawable.
        if (response.getHeadImgAuthStatus() != -1) {
            if (response.getHeadImgAuthStatus() == 0) {
                binding.headMaskImg.setVisibility(View.VISIBLE);
                binding.headStatusTv.setVisibility(View.VISIBLE);
                binding.headStatusTv.setText("审核中");
                if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                    GlideKtxUtils.loadImage(this, warningBg, binding.headImg);
                }
            } else if (response.getHeadImgAuthStatus() == 1) {
                binding.headMaskImg.setVisibility(View.GONE);
                binding.headStatusTv.setVisibility(View.GONE);
            }
        } else {
            binding.headMaskImg.setVisibility(View.GONE);
            binding.headStatusTv.setVisibility(View.GONE);
        }
        binding.declarationTv.setText(response.getUserBase().getDeclaration());
        float degree = response.getUserBase().getDataDegree();
        // The completion label hides only at exactly 100.0. For example, 99.5 stays visible and
        // reads 资料完成度99.5%.
        if (degree == 100.0F) {
            binding.profileDegreeTv.setVisibility(View.GONE);
        } else {
            binding.profileDegreeTv.setVisibility(View.VISIBLE);
        }
        binding.profileDegreeTv.setText("资料完成度" + degree + "%");

        // 语音签名
        voiceSignUrl = response.getUserBase().getVoiceSignUrl();
        voiceDuration = response.getUserBase().getVoiceDuration();
        voiceSignStatus = response.getUserBase().getVoiceSignStatus();
        // An empty or null status is normalized to "3", so updateVoiceSignState's string switch,
        // which would throw on null, always gets a value.
        if (TextUtils.isEmpty(response.getUserBase().getVoiceSignStatus())) {
            voiceSignStatus = "3";
            updateVoiceSignState("3");
        } else {
            updateVoiceSignState(response.getUserBase().getVoiceSignStatus());
        }

        // 交友宣言
        declarationStatus = response.getUserBase().getDeclarationStatus();
        // A pending declaration replaces declarationRl's click listener with a toast, since
        // setOnClickListener keeps only one listener. The right arrow still reaches
        // showDeclarationDialog, which checks declarationStatus itself.
        if (response.getUserBase().getDeclarationStatus() == 1) {
            binding.declarationStatusTv.setVisibility(View.VISIBLE);
            binding.declarationStatusTv.setText("审核中");
            binding.declarationRl.setOnClickListener((view) -> ToastUtil.toastShortMessage("交友宣言审核中"));
            if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                binding.declarationTv.setText("交友宣言审核中");
            }
        }

        // 相册
        if (userAlbum != null) {
            photoAlbumList.clear();
            photoAlbumList.addAll(userAlbum);
            photoAlbumAdapter.notifyDataSetChanged();
        }

        coverVideo = response.getUserBase().getUserCoverVideo();
        showCoverVideo();

        // 昵称
        nickName = response.getUserBase().getNickName();
        binding.nicknameItem.setRightText(nickName);
        nickNameStatus = response.getUserBase().getNickNameStatus();
        // A pending nickname shows the edit-state icon. In the safety-report package the pending
        // name itself is blanked.
        if (nickNameStatus == 1) {
            binding.nicknameItem.setRightIconResource(R.mipmap.zentetec_nick_state_edit);
            if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                binding.nicknameItem.setRightText("");
            }
        }

        // 基本资料
        binding.genderItem.setRightText(response.getUserBase().getGender() == 2 ? "女" : "男");
        binding.birthdayItem.setRightText(response.getUserBase().getBirthday());
        binding.heightItem.setRightText(response.getUserBase().getHighly());
        binding.purposeItem.setRightText(response.getUserBase().getPurpose());
        binding.weightItem.setRightText(response.getUserBase().getWeight());
        binding.emotionStateItem.setRightText(response.getUserBase().getEmotionalStatus());
        binding.appointmentOpinionItem.setRightText(response.getUserBase().getReceivingDate());
        binding.educationItem.setRightText(response.getUserBase().getEducationBackground());
        binding.professionItem.setRightText(response.getUserBase().getJob());
        binding.incomeItem.setRightText(response.getUserBase().getMonthlyIncome());
        binding.hometownItem.setRightText(response.getUserBase().getHomeAddress());
        binding.cohabitationItem.setRightText(response.getUserBase().getCohabitation());
        binding.livingSituationItem.setRightText(response.getUserBase().getLiving());
        binding.buyCarItem.setRightText(response.getUserBase().getBuyCar());
        binding.buyHourseItem.setRightText(response.getUserBase().getBuyHome());

        // 灵魂签章
        List<String> soulTag = response.getUserBase().getSoulTag();
        if (soulTag != null) {
            soulTagList.clear();
            soulTagList.addAll(soulTag);
            bindLabels(binding.mylabelCl.myLabels, soulTagList);
        }

        // 兴趣爱好
        List<String> hobby = response.getUserBase().getHobby();
        // Each interest row copies the response into its activity list, then takes visibility from
        // that list. A missing list in the response therefore keeps the old values showing.
        if (hobby != null) {
            hobbyList.clear();
            hobbyList.addAll(hobby);
            binding.hobbyItem.setData(hobbyList);
        }
        if (hobbyList.isEmpty()) {
            binding.hobbyItem.setRcvVisible(false);
        } else {
            binding.hobbyItem.setRcvVisible(true);
        }

        List<String> likeMovement = response.getUserBase().getLikeMovement();
        if (likeMovement != null) {
            sportList.clear();
            sportList.addAll(likeMovement);
            binding.sportItem.setData(sportList);
        }
        if (sportList.isEmpty()) {
            binding.sportItem.setRcvVisible(false);
        } else {
            binding.sportItem.setRcvVisible(true);
        }

        List<String> likeEat = response.getUserBase().getLikeEat();
        if (likeEat != null) {
            foodList.clear();
            foodList.addAll(likeEat);
            // The food, music and movie rows are made visible before the emptiness check below.
            // That check settles the final state, so an empty list from the server still ends up
            // hidden.
            binding.foodItem.setRcvVisible(true);
            binding.foodItem.setData(likeEat);
        }
        if (foodList.isEmpty()) {
            binding.foodItem.setRcvVisible(false);
        } else {
            binding.foodItem.setRcvVisible(true);
        }

        List<String> likeMusic = response.getUserBase().getLikeMusic();
        if (likeMusic != null) {
            musicList.clear();
            musicList.addAll(likeMusic);
            binding.musicItem.setRcvVisible(true);
            binding.musicItem.setData(musicList);
        }
        if (musicList.isEmpty()) {
            binding.musicItem.setRcvVisible(false);
        } else {
            binding.musicItem.setRcvVisible(true);
        }

        List<String> likeMovie = response.getUserBase().getLikeMovie();
        if (likeMovie != null) {
            movieList.clear();
            movieList.addAll(likeMovie);
            binding.movieItem.setRcvVisible(true);
            binding.movieItem.setData(movieList);
        }
        if (movieList.isEmpty()) {
            binding.movieItem.setRcvVisible(false);
        } else {
            binding.movieItem.setRcvVisible(true);
        }

        // 专访
        List<InterviewBean.Interview> userInterviews = response.getUserInterviews();
        // The interview list is refilled in place and re-set on the adapter, then redrawn.
        if (userInterviews != null) {
            interviewList.clear();
            interviewList.addAll(userInterviews);
            interviewAdapter.setList(interviewList);
            interviewAdapter.notifyDataSetChanged();
        }

        // 自我介绍
        if (response.getUserBase() != null && !TextUtils.isEmpty(response.getUserBase().getIntroduceContent())) {
            binding.introduceYourselfTv.setText(response.getUserBase().getIntroduceContent());
            binding.selfIv.setVisibility(View.VISIBLE);
            introduceUrl = response.getUserBase().getIntroduceUrl();
            GlideKtxUtils.loadCornerImg(this, introduceUrl, binding.selfIv, 8);
        }
        if (response.getUserBase() != null) {
            introduceState = response.getUserBase().getIntroduceState();
            if (response.getUserBase().getIntroduceState() == 0) {
                binding.introduceMaskIv.setVisibility(View.VISIBLE);
                binding.introduceStatusTv.setText("审核中");
                if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                    GlideKtxUtils.loadCornerImg(this, warningBg, binding.selfIv, 8);
                    binding.introduceYourselfTv.setText("内容审核中，请耐心等待");
                }
            } else if (response.getUserBase().getIntroduceState() == 2) {
                binding.introduceMaskIv.setVisibility(View.VISIBLE);
                binding.introduceStatusTv.setText("审核不通过");
                if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                    GlideKtxUtils.loadCornerImg(this, warningBg, binding.selfIv, 8);
                    binding.introduceYourselfTv.setText("内容审核中，请耐心等待");
                }
            } else {
                binding.introduceMaskIv.setVisibility(View.GONE);
                binding.introduceStatusTv.setText("");
            }
        }

        // Collects every unfilled field, with no exclusion. The picker is offered only when more
        // than one is missing and the user came from the preview screen.
        // showEditInfoPickerIfNeeded(false, null) then also requires completion below 80 and the
        // first offer of the day.
        List<EditInfoPagerAdapter.EditInfoItem> items = new ArrayList<>();
        addIncompleteEditItems(items, "");
        if (items.size() > 1 && !TextUtils.isEmpty(sourceIn) && previewSource.equals(sourceIn)) {
            showEditInfoPickerIfNeeded(false, null);
        }

        // 根据入口滚动到对应位置
        if (scrollToHobby) {
            binding.nestScroll.smoothScrollBy(0, locationOf(binding.movieItem)[1]);
        } else if (scrollPercent >= 90) {
            binding.nestScroll.fullScroll(View.FOCUS_DOWN);
        } else {
            int offset = locationOf(binding.interviewRcv)[1] * scrollPercent / 100;
            binding.nestScroll.smoothScrollBy(0, offset);
        }
    }

    @Override
    public void onDailyTasksLoaded(DailyWholeData data) {
        // Returns quietly when the payload, the group map or every group is missing. Otherwise it
        // flattens all groups into one list and scans it.
        if (data == null) {
            return;
        }
        if (data.getGroupTask() == null) {
            return;
        }
        Collection<ArrayList<TaskItem>> groups = data.getGroupTask().values();
        if (groups.isEmpty()) {
            return;
        }
        List<TaskItem> tasks = new ArrayList<>();
        for (ArrayList<TaskItem> group : groups) {
            for (TaskItem task : group) {
                tasks.add(task);
            }
        }
        // For each matching task id with status 1, writes the description plus the reward name
        // into a reward label and shows it. For example, man_beginner_interview with reward name R
        // shows 回答3个专访问题 R. Men's and women's ids share the same labels, and labels are never
        // hidden here.
        for (int i = 0; i < tasks.size(); i++) {
            TaskItem item = tasks.get(i);
            if (item.getTaskId().equals("man_beginner_head_img_upload") && item.getStatus() == 1) {
                binding.headRewardTv.setText("上传头像 " + item.getRewardName());
                binding.headRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_beginner_album_upload") && item.getStatus() == 1) {
                binding.galleryRewardTv.setText("上传3张照片 " + item.getRewardName());
                binding.galleryRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_beginner_announcement") && item.getStatus() == 1) {
                binding.declarationRewardTv.setText("填写交友宣言 " + item.getRewardName());
                binding.declarationRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_beginner_complete_personal_profile") && item.getStatus() == 1) {
                binding.profileRewardTv.setText("完成全部个人资料填写 " + item.getRewardName());
                binding.profileRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_beginner_interest") && item.getStatus() == 1) {
                binding.myhobbyRewardTv.setText("选择3个以上兴趣爱好 " + item.getRewardName());
                binding.myhobbyRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_beginner_interview") && item.getStatus() == 1) {
                binding.interviewRewardTv.setText("回答3个专访问题 " + item.getRewardName());
                binding.interviewRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("man_user_introduce") && item.getStatus() == 1) {
                binding.introduceYourselfRewardTv.setText("完成自我介绍并通过审核 " + item.getRewardName());
                binding.introduceYourselfRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_album_upload") && item.getStatus() == 1) {
                binding.galleryRewardTv.setText("上传3张照片 " + item.getRewardName());
                binding.galleryRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_announcement") && item.getStatus() == 1) {
                binding.declarationRewardTv.setText("填写交友宣言 " + item.getRewardName());
                binding.declarationRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_voice_signature") && item.getStatus() == 1) {
                binding.voiceRewardTv.setText("录制语音介绍并通过审核 " + item.getRewardName());
                binding.voiceRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_complete_personal_profile") && item.getStatus() == 1) {
                binding.profileRewardTv.setText("完成全部个人资料填写 " + item.getRewardName());
                binding.profileRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_interest") && item.getStatus() == 1) {
                binding.myhobbyRewardTv.setText("选择3个以上兴趣爱好 " + item.getRewardName());
                binding.myhobbyRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_interview") && item.getStatus() == 1) {
                binding.interviewRewardTv.setText("回答3个专访问题 " + item.getRewardName());
                binding.interviewRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_beginner_video_cover") && item.getStatus() == 1) {
                binding.videoRewardTv.setText("录制封面视频并通过审核 " + item.getRewardName());
                binding.videoRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("woman_user_introduce") && item.getStatus() == 1) {
                binding.introduceYourselfRewardTv.setText("完成自我介绍并通过审核 " + item.getRewardName());
                binding.introduceYourselfRewardTv.setVisibility(View.VISIBLE);
            }
            if (item.getTaskId().equals("upload_birthday") && item.getStatus() == 1) {
                binding.birthReward.setText("填写生日 " + item.getRewardName());
                binding.birthReward.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion


    //region click
    @Override
    public void onClick(View view) {
        // Every click waits for the profile, because the handlers read profileInfo, its gender and
        // its soul-tag options.
        if (profileInfo == null) {
            ToastUtil.toastShortMessage("正在加载数据");
            return;
        }
        switch (view.getId()) {
            // 资料预览
            case R.id.preview_btn:
                startActivityForResult(ProfilePreviewActivity.getStartIntent(this), requestPreview);
                break;
            // 昵称
            case R.id.nickname_item:
                // Nickname edits are blocked while a change is under review, as marked by the load
                // or by a save result.
                if (nickNameStatus == 1) {
                    ToastUtil.toastShortMessage("昵称审核中");
                    return;
                }
                showNickNameInput(nickName);
                break;
            // 更改头像
            case R.id.head_img:
            case R.id.head_right_iv:
            case R.id.head_rl:
                onHeadImageClick();
                break;
            // 宣言右箭头
            case R.id.declaration_rl:
            case R.id.declaration_right_iv:
                showDeclarationDialog();
                break;
            // 录制语音、去录制
            case R.id.go_recording_tv:
            case R.id.voice_rl:
                // Recording requires ensureCertified and a status other than pending. The new
                // recording returns through requestVoiceSign.
                if (!CommonUtils2.ensureCertified(this)) {
                    return;
                }
                if (voiceSignStatus.equals("0")) {
                    ToastUtil.toastShortMessage("语音正在审核，无法录制新的语音");
                    return;
                }
                startActivityForResult(VoiceSignatureActivity.createIntent(this), requestVoiceSign);
                break;
            // 相册右箭头
            case R.id.gallery_right_iv:
            case R.id.photo_album_rv:
            case R.id.photo_album_rcv:
                if (!CommonUtils2.ensureCertified(this)) {
                    return;
                }
                startActivityForResult(MyPhotoAlbumActivity.createIntent(this), requestAlbum);
                break;
            //封面视频
            case R.id.video_rl:
                if (!CommonUtils2.ensureCertified(this)) {
                    return;
                }
                openCoverVideo();
                break;
            // 性别
            case R.id.gender_item:
                ToastUtil.toastShortMessage("抱歉，性别不能修改");
                break;
            // 生日
            case R.id.birthday_item:
                showBirthdayPicker();
                break;
            // 身高
            case R.id.height_item:
                String heightStr = binding.heightItem.getRightText();
                // Pattern for the picker rows. An empty value opens the multi-item picker starting
                // at this field, followed by the other unfilled fields. A filled value opens a
                // single-field picker preset with the current text.
                EditInfoPagerAdapter.EditInfoItem heightItem = EditInfoItemFactory.ItemBuilders.createHeightItem(profileInfo.getUserBase().getGender(), heightStr);
                if (TextUtils.isEmpty(heightStr)) {
                    // 显示一键完善个人信息的弹窗
                    showEditInfoPickerIfNeeded(true, heightItem);
                } else {
                    // 直接弹出身高弹窗
                    showEditInfoPicker(heightItem);
                }
                break;
            // 体重
            case R.id.weight_item:
                String weightStr = binding.weightItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem weightItem = EditInfoItemFactory.ItemBuilders.createWeightItem(profileInfo.getUserBase().getGender(), weightStr);

                if (TextUtils.isEmpty(weightStr)) {
                    showEditInfoPickerIfNeeded(true, weightItem);
                } else {
                    showEditInfoPicker(weightItem);
                }
                break;
            // 征婚宣言
            case R.id.purpose_item:
                // The purpose, living, cohabitation, home and car rows always open the
                // single-field picker. addIncompleteEditItems has no entries for them either.
                String txt = binding.purposeItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem purposeItem = EditInfoItemFactory.ItemBuilders.createPurposeItem(txt);
                showEditInfoPicker(purposeItem);
                break;
            // 情感状况
            case R.id.emotion_state_item:
                String emotionStr = binding.emotionStateItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem emotionItem = EditInfoItemFactory.ItemBuilders.createEmotionItem(emotionStr);
                if (TextUtils.isEmpty(emotionStr)) {
                    showEditInfoPickerIfNeeded(true, emotionItem);
                } else {
                    showEditInfoPicker(emotionItem);
                }
                break;
            // 约会意向
            case R.id.appointment_opinion_item:
                String appointment = binding.appointmentOpinionItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem appOpinionItem = EditInfoItemFactory.ItemBuilders.createAppointmentItem(appointment);
                if (TextUtils.isEmpty(appointment)) {
                    showEditInfoPickerIfNeeded(true, appOpinionItem);
                } else {
                    showEditInfoPicker(appOpinionItem);
                }
                break;
            // 学历
            case R.id.education_item:
                String eduStr = binding.educationItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem eduItem = EditInfoItemFactory.ItemBuilders.createEducationItem(eduStr);
                if (TextUtils.isEmpty(eduStr)) {
                    showEditInfoPickerIfNeeded(true, eduItem);
                } else {
                    showEditInfoPicker(eduItem);
                }
                break;
            // 职业
            case R.id.profession_item:
                String professionStr = binding.professionItem.getRightText();
                String[] professionArray;
                if (!StringUtils.isEmpty(professionStr)) {
                    // The row text is split on '-'. "A-B" presets both levels, "A" presets only
                    // the first, and three or more parts, such as "A-B-C", fall back to an empty
                    // preset.
                    professionArray = professionStr.split("-");
                    if (professionArray.length == 1) {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createJobItem(professionArray[0], ""));
                    } else if (professionArray.length == 2) {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createJobItem(professionArray[0], professionArray[1]));
                    } else {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createJobItem("", ""));
                    }
                } else {
                    showEditInfoPickerIfNeeded(true, EditInfoItemFactory.ItemBuilders.createJobItem("", ""));
                }
                break;
            // 收入
            case R.id.income_item:
                String incomeStr = binding.incomeItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem incomeItem = EditInfoItemFactory.ItemBuilders.createIncomeItem(incomeStr);
                if (TextUtils.isEmpty(incomeStr)) {
                    showEditInfoPickerIfNeeded(true, incomeItem);
                } else {
                    showEditInfoPicker(incomeItem);
                }
                break;
            // 家乡
            case R.id.hometown_item:
                String addrString = binding.hometownItem.getRightText();
                // Hometown uses the same split on '-' as the profession row: one part, two parts,
                // otherwise an empty preset.
                if (!StringUtils.isEmpty(addrString)) {
                    String[] addrArray = addrString.split("-");
                    if (addrArray.length == 1) {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createHometownItem(addrArray[0], ""));
                    } else if (addrArray.length == 2) {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createHometownItem(addrArray[0], addrArray[1]));
                    } else {
                        showEditInfoPicker(EditInfoItemFactory.ItemBuilders.createHometownItem("", ""));
                    }
                } else {
                    showEditInfoPickerIfNeeded(true, EditInfoItemFactory.ItemBuilders.createHometownItem("", ""));
                }
                break;
            // 居住状况
            case R.id.living_situation_item:
                String livingStr = binding.livingSituationItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem livingItem = EditInfoItemFactory.ItemBuilders.createLivingItem(livingStr);
                showEditInfoPicker(livingItem);
                break;
            // 能否同居
            case R.id.cohabitation_item:
                String cohabitationStr = binding.cohabitationItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem cohabitationItem = EditInfoItemFactory.ItemBuilders.createCohabitationItem(cohabitationStr);
                showEditInfoPicker(cohabitationItem);
                break;
            // 购房计划
            case R.id.buy_hourse_item:
                String houseStr = binding.buyHourseItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem houseItem = EditInfoItemFactory.ItemBuilders.createBuyHomeItem(houseStr);
                showEditInfoPicker(houseItem);
                break;
            // 购车计划
            case R.id.buy_car_item:
                String carStr = binding.buyCarItem.getRightText();
                EditInfoPagerAdapter.EditInfoItem carItem = EditInfoItemFactory.ItemBuilders.createBuyCarItem(carStr);
                showEditInfoPicker(carItem);
                break;
            // 灵魂签章
            case R.id.mylabel_cl:
                // Builds the same soul-tag item as addIncompleteEditItems. Both need the same type
                // key "soulTag" so the exclusion there and saveEditInfoField's list branch match.
                EditInfoPagerAdapter.EditInfoItem labelItem = new EditInfoPagerAdapter.EditInfoItem();
                labelItem.setType("soulTag");
                labelItem.setViewType(EditInfoPagerAdapter.VIEW_MULTI);
                labelItem.setTitle("灵魂签章");
                labelItem.setSubTitle("选择属于自己的灵魂标签~");
                labelItem.setOptions(profileInfo.getSoulTags());
                labelItem.setSelected(soulTagList);
                if (soulTagList.isEmpty()) {
                    showEditInfoPickerIfNeeded(true, labelItem);
                } else {
                    showEditInfoPicker(labelItem);
                }
                break;
            // 爱好
            case R.id.hobby_item:
                // Each interest row passes its fixed option array, its activity list (mutated in
                // place by the picker) and its row view.
                showHobbyPicker("爱好", Arrays.asList(ProfileData.hobbies), hobbyList, binding.hobbyItem);
                break;
            // 运动
            case R.id.sport_item:
                showHobbyPicker("运动", Arrays.asList(ProfileData.sports), sportList, binding.sportItem);
                break;
            // 饮食
            case R.id.food_item:
                showHobbyPicker("食物", Arrays.asList(ProfileData.foods), foodList, binding.foodItem);
                break;
            // 音乐
            case R.id.music_item:
                showHobbyPicker("音乐", Arrays.asList(ProfileData.music), musicList, binding.musicItem);
                break;
            // 电影
            case R.id.movie_item:
                showHobbyPicker("电影", Arrays.asList(ProfileData.movies), movieList, binding.movieItem);
                break;
            case R.id.add_question_tv:
                // Interview editing is gated by checkCanEnter rather than ensureCertified. The
                // result returns through requestInterview.
                if (!CommonUtils2.checkCanEnter(this)) return;
                startActivityForResult(InterviewActivity.createIntent(this, interviewList), requestInterview);
                break;
            // 播放语音签名
            case R.id.play_audio_parent_rl:
                // Playback needs certification, a signed status, and no ongoing call, live viewing
                // or voice chat room. A tap while playing stops playback instead of restarting it.
                if (!CommonUtils2.ensureCertified(this)) return;
                if (!voiceSignStatus.equals("1")) {
                    return;
                }
                if (CallConfig.isSmallCalling) {
                    ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
                    return;
                }
                if (LiveConstants.isInLive) {
                    ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
                    return;
                }
                if (Router.INSTANCE.isJoinTalkLiveRoom()) {
                    ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
                    return;
                }
                if (isAudioPlaying) {
                    stopAudioPlayback();
                } else {
                    playVoiceSignature(voiceSignUrl);
                }
                break;
            // 自我介绍
            case R.id.introduce_yourself_cl:
                // Real-name verification is checked first, then certification or being male, then
                // the review state. The current headImgUrl is copied into profileInfo so the
                // introduction screen receives the latest head image. Its result returns under the
                // literal 10005.
                if (!CommonUtils2.isRealNameVerified()) {
                    DialogHelper.getInstance().showRealNameDialog(this);
                    return;
                }
                if (!CommonUtils2.isVerifiedOrMale()) {
                    DialogHelper.getInstance().showGeneralCertificationDialog(this);
                    return;
                }
                if (introduceState == 0) {
                    ToastUtil.toastShortMessage("自我介绍审核中,请等待审核");
                    return;
                }
                profileInfo.getUserBase().setHeadImgUrl(headImgUrl);
                startActivityForResult(IntroduceYourselfActivity.createIntent(this, profileInfo), 10005);
                break;
            case R.id.self_iv:
                showIntroduceImage();
                break;
            default:
                break;
        }
    }
    //endregion


    //region customized logic
    public void saveProfile() {
        // Builds a complete snapshot. Text fields are read back from the row views, so whatever
        // each row displays is what gets saved. The lists are passed by reference. Called after
        // head image, album, interview and cover-video changes, and from onRefreshStart.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("headImgUrl", headImgUrl);
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("nickName", nickName);
        params.put("birthday", binding.birthdayItem.getRightText());
        params.put("declaration", binding.declarationTv.getText().toString());
        params.put("weight", binding.weightItem.getRightText());
        params.put("highly", binding.heightItem.getRightText());

        params.put("purpose", binding.purposeItem.getRightText());
        params.put("emotionalStatus", binding.emotionStateItem.getRightText());
        params.put("receivingDate", binding.appointmentOpinionItem.getRightText());
        params.put("educationBackground", binding.educationItem.getRightText());
        params.put("job", binding.professionItem.getRightText());
        params.put("monthlyIncome", binding.incomeItem.getRightText());
        params.put("homeAddress", binding.hometownItem.getRightText());
        params.put("living", binding.livingSituationItem.getRightText());
        params.put("cohabitation", binding.cohabitationItem.getRightText());
        params.put("buyHome", binding.buyHourseItem.getRightText());
        params.put("buyCar", binding.buyCarItem.getRightText());

        // The list-valued keys go in as the live List objects, not as joined strings.
        params.put("soulTag", soulTagList);
        params.put("likeMovement", sportList);
        params.put("likeMusic", musicList);
        params.put("likeEat", foodList);
        params.put("likeMovie", movieList);

        params.put("hobby", hobbyList);
        presenter.updateUserProfile(this, params);
    }

    /**
     * 播放语音签名
     */
    public final void playVoiceSignature(String voiceUrl) {
        // Starts playback through the shared MediaPlayerHelper and switches the controls to the
        // playing look right away. The completion listener restores the play icon, stops the
        // animation and clears isAudioPlaying.
        MediaPlayerHelper.getInstance(this).play(voiceUrl, false, false, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                binding.audioContainer.playImg.setVisibility(View.VISIBLE);
                binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
                stopVoiceAnimation();
                isAudioPlaying = false;
            }
        }, null);

        binding.audioContainer.playImg.setVisibility(View.INVISIBLE);
        binding.audioContainer.stopImg.setVisibility(View.VISIBLE);
        startVoiceAnimation();
        isAudioPlaying = true;
    }

    /**
     * 更新语音签名内容
     */
    public void updateVoiceSignState(String sign_status) {
        // The case labels are the voiceStatus constants. Each branch sets the icon, play and stop
        // buttons, animation, label, change icon, button text, colour and background.
        switch (sign_status) {
            case voiceStatusPending:
                binding.audioContainer.recordIconIv.setVisibility(View.VISIBLE);
                binding.audioContainer.recordIconIv.setImageResource(R.mipmap.zentetec_ic_record_sign_applying);
                binding.audioContainer.playImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.playAnim.setVisibility(View.GONE);
                binding.audioContainer.audioNameTv.setText("语音审核中");
                binding.voiceChangeIv.setVisibility(View.GONE);
                binding.goRecordingTv.setText("审核中");
                binding.goRecordingTv.setTextColor(Color.parseColor("#141414"));
                binding.audioContainer.playAudioRl.setBackground(getResources().getDrawable(R.drawable.zentetec_bg_sayhello_gray_radiu30));
                break;
            case voiceStatusSigned:
                binding.audioContainer.recordIconIv.setVisibility(View.GONE);
                binding.audioContainer.playImg.setVisibility(View.VISIBLE);
                binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.playAnim.setVisibility(View.VISIBLE);
                // The label is the duration followed by a double-quote mark, so 15 becomes 15".
                binding.audioContainer.audioNameTv.setText(voiceDuration + "\"");
                binding.voiceChangeIv.setVisibility(View.VISIBLE);
                binding.goRecordingTv.setText("换一个");
                binding.goRecordingTv.setTextColor(Color.parseColor("#141414"));
                binding.audioContainer.playAudioRl.setBackground(getResources().getDrawable(R.drawable.zentetec_bg_pink_radius30));
                break;
            case voiceStatusRejected:
                binding.audioContainer.recordIconIv.setVisibility(View.VISIBLE);
                binding.audioContainer.recordIconIv.setImageResource(R.mipmap.zentetec_ic_record_sign_applying);
                binding.audioContainer.playImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.playAnim.setVisibility(View.GONE);
                binding.audioContainer.audioNameTv.setText("审核不通过");
                binding.voiceChangeIv.setVisibility(View.GONE);
                binding.goRecordingTv.setText("换一个");
                binding.goRecordingTv.setTextColor(Color.parseColor("#141414"));
                binding.audioContainer.playAudioRl.setBackground(getResources().getDrawable(R.drawable.zentetec_bg_sayhello_gray_radiu30));
                break;
            default:
                binding.audioContainer.recordIconIv.setVisibility(View.VISIBLE);
                binding.audioContainer.playImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
                binding.audioContainer.playAnim.setVisibility(View.GONE);
                binding.audioContainer.audioNameTv.setText("录制语音签名");
                binding.voiceChangeIv.setVisibility(View.GONE);
                binding.goRecordingTv.setText("去录制");
                // #99141414 is the same dark colour as the other branches with 0x99 alpha, which
                // dims the button while nothing is recorded.
                binding.goRecordingTv.setTextColor(Color.parseColor("#99141414"));
                binding.audioContainer.playAudioRl.setBackground(getResources().getDrawable(R.drawable.zentetec_bg_voice_signature_radius30));
                break;
        }
    }


    /**
     * 停止音频播放并更新界面状态
     */
    public final void stopAudioPlayback() {
        // Stops the shared player and restores the idle look. A signed status shows the play icon
        // again, and any other status shows the record icon.
        MediaPlayerHelper.getInstance(this).stop();
        if (!this.voiceSignStatus.equals(voiceStatusSigned)) {
            binding.audioContainer.recordIconIv.setVisibility(View.VISIBLE);
        } else {
            binding.audioContainer.playImg.setVisibility(View.VISIBLE);
        }
        binding.audioContainer.stopImg.setVisibility(View.INVISIBLE);
        stopVoiceAnimation();
        isAudioPlaying = false;
    }

    public void stopVoiceAnimation() {
        if (audioAnimation != null && audioAnimation.isRunning()) {
            audioAnimation.stop();
        }
        // Puts the static frame back after stopping. startVoiceAnimation swaps the animated
        // drawable in again.
        binding.audioContainer.playAnim.setImageResource(R.drawable.zentetec_ic_voice_play_anim2);
    }

    public void startVoiceAnimation() {
        binding.audioContainer.playAnim.setImageResource(R.drawable.voice_play_anim);
        // The drawable is re-read after each setImageResource, so the instance started is the one
        // on screen. voice_play_anim must stay an AnimationDrawable for this cast.
        audioAnimation = (AnimationDrawable) binding.audioContainer.playAnim.getDrawable();
        audioAnimation.start();
    }

    // 显示用户修改信息弹窗
    public final void showEditInfoPicker(EditInfoPagerAdapter.EditInfoItem infoItem) {
        // Single-field edit. showNext is turned off and the list holds only this item. The
        // dialog's choice goes to saveEditInfoField, and a null item shows nothing.
        if (infoItem == null) return;

        infoItem.setShowNext(false);
        EditInfoPickerDialog dialog = new EditInfoPickerDialog(this, this::saveEditInfoField);
        dialog.setGender(profileInfo.getUserBase().getGender());

        List<EditInfoPagerAdapter.EditInfoItem> items = new ArrayList<>();
        items.add(infoItem);
        dialog.setDataList(items);
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    // 检查是否需要填写资料
    public final void showEditInfoPickerIfNeeded(boolean clicked, EditInfoPagerAdapter.EditInfoItem firstItem) {
        // Because && binds tighter than ||, this reads clicked || (degree < 80 &&
        // shouldShowRetainDialog()). The retain check, which records today's date, runs only for
        // automatic offers below 80. The degree comes from profileInfo, not from the dataDegree
        // field.
        boolean showRetainDialog = profileInfo.getUserBase().getDataDegree() < 80;

        if (clicked || showRetainDialog && shouldShowRetainDialog()) {
            EditInfoPickerDialog dialog = new EditInfoPickerDialog(this, this::saveEditInfoField);
            List<EditInfoPagerAdapter.EditInfoItem> items = new ArrayList<>();
            // 用户点击的 firstItem 排在首位，其后追加其它未填写的资料项
            String firstId = "";
            // The clicked item goes first and its type is excluded below, so it is not listed
            // twice. For example, a click on an empty weight row with height also empty gives
            // weight, height, then the rest.
            if (firstItem != null) {
                items.add(firstItem);
                firstId = firstItem.getType();
            }
            dialog.setGender(profileInfo.getUserBase().getGender());
            addIncompleteEditItems(items, firstId);
            // With no clicked item and nothing unfilled, no dialog is shown.
            if (items.isEmpty()) return;
            dialog.setDataList(items);

            new XPopup.Builder(this)
                    .mMlM1(Color.BLACK)
                    .asCustom(dialog)
                    .show();
        }
    }

    //region 引导用户完成完善个人资料
    // 每天只提示一次
    public final boolean shouldShowRetainDialog() {
        // The timestamp lives in an SPUtils store named by the user id, so each user gets one
        // offer per calendar day. A missing value reads as 0, which is not today, so the first
        // call stores the current time and returns true.
        if (!TimeUtils.isToday(SPUtils.getInstance(UserInfo.getInstance().getUserId()).getLong("sp_edit_info_retain_time", 0L))) {
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_edit_info_retain_time", System.currentTimeMillis());
            return true;
        }
        return false;
    }

    public final List<EditInfoPagerAdapter.EditInfoItem> addIncompleteEditItems(
            List<EditInfoPagerAdapter.EditInfoItem> items,
            String firstType) {

        // Appends one empty item for each unfilled field, in this order: height, weight, emotion,
        // appointment, education, job, income, hometown, soul tags. It skips the field whose type
        // equals firstType and returns the same list it was given.
        if (!Objects.equals(firstType, "highly") && StringUtils.isEmpty(binding.heightItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem heightItem = EditInfoItemFactory.ItemBuilders.createHeightItem(profileInfo.getUserBase().getGender(), "");
            items.add(heightItem);
        }

        if (!Objects.equals(firstType, "weight") && StringUtils.isEmpty(binding.weightItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem weightItem = EditInfoItemFactory.ItemBuilders.createWeightItem(profileInfo.getUserBase().getGender(), "");
            items.add(weightItem);
        }

        if (!Objects.equals(firstType, "emotionalStatus") && StringUtils.isEmpty(binding.emotionStateItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem emotionItem = EditInfoItemFactory.ItemBuilders.createEmotionItem("");
            items.add(emotionItem);
        }

        if (!Objects.equals(firstType, "receivingDate") && StringUtils.isEmpty(binding.appointmentOpinionItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem appOpinionItem = EditInfoItemFactory.ItemBuilders.createAppointmentItem("");
            items.add(appOpinionItem);
        }

        if (!Objects.equals(firstType, "educationBackground") && StringUtils.isEmpty(binding.educationItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem eduItem = EditInfoItemFactory.ItemBuilders.createEducationItem("");
            items.add(eduItem);
        }

        if (!Objects.equals(firstType, "job") && StringUtils.isEmpty(binding.professionItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem professionItem = EditInfoItemFactory.ItemBuilders.createJobItem("", "");
            items.add(professionItem);
        }

        if (!Objects.equals(firstType, "monthlyIncome") && StringUtils.isEmpty(binding.incomeItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem incomeItem = EditInfoItemFactory.ItemBuilders.createIncomeItem("");
            items.add(incomeItem);
        }

        if (!Objects.equals(firstType, "homeAddress") && StringUtils.isEmpty(binding.hometownItem.getRightText())) {
            EditInfoPagerAdapter.EditInfoItem addrItem = EditInfoItemFactory.ItemBuilders.createHometownItem("", "");
            items.add(addrItem);
        }

        // Soul tags count as unfilled when the list is empty. The other fields are checked by
        // their row text.
        if (!Objects.equals(firstType, "soulTag") && soulTagList.isEmpty()) {
            EditInfoPagerAdapter.EditInfoItem labelItem = new EditInfoPagerAdapter.EditInfoItem();
            labelItem.setType("soulTag");
            labelItem.setViewType(EditInfoPagerAdapter.VIEW_MULTI);
            labelItem.setTitle("灵魂签章");
            labelItem.setSubTitle("选择属于自己的灵魂标签~");
            labelItem.setOptions(profileInfo.getSoulTags());
            labelItem.setSelected(soulTagList);
            items.add(labelItem);
        }
        return items;
    }

    /**
     * 滚动到第一个未填写的资料项
     */
    public final void scrollToFirstIncomplete() {
        // Scrolls to the first gap in a fixed priority. The five interest rows come first. Head
        // image, album, voice, declaration and (for non-men) cover video jump to the top. The
        // picker rows follow. Offsets are window positions, as in locationOf.
        UserProfileInfoResponse info = this.profileInfo;
        if (info != null && info.getUserBase() != null) {
            if (hobbyList.isEmpty()) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.hobbyItem)[1]);
                return;
            }
            if (sportList.isEmpty()) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.sportItem)[1]);
                return;
            }
            if (foodList.isEmpty()) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.foodItem)[1]);
                return;
            }
            if (musicList.isEmpty()) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.musicItem)[1]);
                return;
            }
            if (movieList.isEmpty()) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.movieItem)[1]);
                return;
            }
            // These sections live near the top of the page, so they share a full scroll up rather
            // than a position-based offset.
            if (StringUtils.isEmpty(headImgUrl)) {
                binding.nestScroll.fullScroll(View.FOCUS_UP);
                return;
            }
            if (photoAlbumList.isEmpty()) {
                binding.nestScroll.fullScroll(View.FOCUS_UP);
                return;
            }
            if (StringUtils.isEmpty(voiceSignUrl)) {
                binding.nestScroll.fullScroll(View.FOCUS_UP);
                return;
            }
            if (StringUtils.isEmpty(binding.declarationTv.getText().toString())) {
                binding.nestScroll.fullScroll(View.FOCUS_UP);
                return;
            }
            // The cover video counts as missing only for users who are not men, matching the row's
            // visibility set in onCreate.
            if (coverVideo == null && !UserInfo.getInstance().isMan()) {
                binding.nestScroll.fullScroll(View.FOCUS_UP);
                return;
            }
            if (StringUtils.isEmpty(binding.heightItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.heightItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.weightItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.weightItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.emotionStateItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.emotionStateItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.appointmentOpinionItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.appointmentOpinionItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.educationItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.educationItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.professionItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.professionItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.incomeItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.incomeItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.hometownItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.hometownItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.purposeItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.purposeItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.livingSituationItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.livingSituationItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.cohabitationItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.cohabitationItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.buyHourseItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.buyHourseItem)[1]);
                return;
            }
            if (StringUtils.isEmpty(binding.buyCarItem.getRightText())) {
                binding.nestScroll.smoothScrollBy(0, locationOf(binding.buyCarItem)[1]);
            }
        }
    }
    //endregion


    //region 资料项
    /**
     * 资料项选择完成回调，更新界面并保存
     */
    private void saveEditInfoField(String type, String first, List<String> second) {
        // Updates the screen first, then saves only this field. Soul tags send the selected list
        // and refresh soulTagList; every other type sends the first value under its type key.
        applyFieldToView(type, first, second);
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (type.equals("soulTag")) {
            params.put(type, second);
            soulTagList.clear();
            soulTagList.addAll(second);
        } else {
            params.put(type, first);
        }
        viewModel.saveUserInfo(params);
    }

    /**
     * Maps the picker type key to its row. The keys match saveProfile's parameter names, for
     * example "highly" sets the height row. Unknown types change nothing on screen, though
     * saveEditInfoField still sends them.
     */
    public final void applyFieldToView(String type, String first, List<String> second) {
        switch (type) {
            case "monthlyIncome":
                binding.incomeItem.setRightText(first);
                break;
            case "job":
                binding.professionItem.setRightText(first);
                break;
            case "homeAddress":
                binding.hometownItem.setRightText(first);
                break;
            case "living":
                binding.livingSituationItem.setRightText(first);
                break;
            case "cohabitation":
                binding.cohabitationItem.setRightText(first);
                break;
            case "buyHome":
                binding.buyHourseItem.setRightText(first);
                break;
            case "buyCar":
                binding.buyCarItem.setRightText(first);
                break;
            case "soulTag":
                if (second != null) {
                    soulTagList.clear();
                    soulTagList.addAll(second);
                    bindLabels(binding.mylabelCl.myLabels, soulTagList);
                }
                break;
            case "weight":
                binding.weightItem.setRightText(first);
                break;
            case "highly":
                binding.heightItem.setRightText(first);
                break;
            case "educationBackground":
                binding.educationItem.setRightText(first);
                break;
            case "receivingDate":
                binding.appointmentOpinionItem.setRightText(first);
                break;
            case "purpose":
                binding.purposeItem.setRightText(first);
                break;
            case "emotionalStatus":
                binding.emotionStateItem.setRightText(first);
                break;
            default:
                break;
        }
    }


    /**
     * 绑定Labels数据
     */
    public final void bindLabels(LabelsView labelsView, List<String> labels) {
        // A null or empty list hides the labels view, and setLabels is still called with it.
        if (labels == null || labels.isEmpty()) {
            labelsView.setVisibility(View.GONE);
        } else {
            labelsView.setVisibility(View.VISIBLE);
        }
        labelsView.setLabels(labels);
    }

    public final void initInterviewList() {
        // The adapter shares interviewList. Child clicks go to onInterviewDelete, which acts only
        // on the delete button, and item clicks reopen the interview editor.
        interviewAdapter = new InterviewAnswerAdapter(R.layout.item_interview_answer);
        interviewAdapter.setList(interviewList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        binding.interviewRcv.setLayoutManager(layoutManager);
        binding.interviewRcv.setAdapter(interviewAdapter);
        interviewAdapter.setOnItemChildClickListener((adapter, view, position) -> onInterviewDelete(adapter, view, position));
        interviewAdapter.setOnItemClickListener((adapter, view, position) -> onInterviewItemClick(adapter, view, position));
    }

    public void styleLabelItems() {
        binding.hobbyItem.setTvLeftText("爱好");
        binding.sportItem.setTvLeftText("运动");
        binding.movieItem.setTvLeftText("追剧");
        binding.musicItem.setTvLeftText("音乐");
        binding.foodItem.setTvLeftText("食物");

        // The label size is converted from 12sp to pixels once for all five interest rows.
        binding.hobbyItem.setLableTextSize(ConvertUtils.sp2px(12));
        binding.sportItem.setLableTextSize(ConvertUtils.sp2px(12));
        binding.movieItem.setLableTextSize(ConvertUtils.sp2px(12));
        binding.musicItem.setLableTextSize(ConvertUtils.sp2px(12));
        binding.foodItem.setLableTextSize(ConvertUtils.sp2px(12));

        binding.hobbyItem.setLabelTextColor(R.color.hobby_txt);
        binding.hobbyItem.setLabelBackground(R.drawable.zentetec_bg_hobby_label);

        binding.sportItem.setLabelTextColor(R.color.sport_txt);
        binding.sportItem.setLabelBackground(R.drawable.zentetec_bg_sport_label);

        binding.foodItem.setLabelTextColor(R.color.food_txt);
        binding.foodItem.setLabelBackground(R.drawable.zentetec_bg_food_label);

        binding.musicItem.setLabelTextColor(R.color.music_txt);
        binding.musicItem.setLabelBackground(R.drawable.zentetec_bg_music_label);

        binding.movieItem.setLabelTextColor(R.color.movie_txt);
        binding.movieItem.setLabelBackground(R.drawable.zentetec_bg_movie_label);
    }
    //endregion

    /**
     * 查找数值在数组中的索引，找不到时返回0
     */
    public int indexOfValue(String[] datas, String value) {
        // Returns 0 both for an empty value and for a value not in the array. For example,
        // ["a","b"] with "b" gives 1, and with "c" gives 0.
        if (TextUtils.isEmpty(value)) {
            return 0;
        }
        int tmp = Arrays.asList(datas).indexOf(value);
        return tmp >= 0 ? tmp : 0;
    }


    /**
     * 解析二级联动数据的回显索引
     *
     * @param datas        原始数值数组
     * @param twoLevelData 联动数据二级数组
     * @param value        回显数值
     * @return int[] 大小都是2的数组，[0],[1]一级索引、二级索引
     */
    public int[] parseTwoLevelIndex(String[] datas, String[][] twoLevelData, String value) {
        // A value without '-' returns {0,0}. "b-y" gives b's index in datas, then y's index in
        // twoLevelData at that row. Because split drops trailing empty parts, "b-" has one part
        // and also returns {0,0}, as does "a-b-c".
        int[] indexArr = new int[]{0, 0};
        if (TextUtils.isEmpty(value) || !value.contains("-")) {
            return indexArr;
        }
        String[] arr = value.split("-");
        int index1 = indexOfValue(datas, arr[0]);
        if (arr.length == 2) {
            String secondV = arr[1];
            int index2 = TextUtils.isEmpty(secondV) ? 0 : indexOfValue(twoLevelData[index1], secondV);
            indexArr[0] = index1;
            indexArr[1] = index2;
        }
        return indexArr;
    }

    /**
     * 变更昵称
     */
    public final void showNickNameInput(String content) {
        AddLabelPopWindow popWindow = new AddLabelPopWindow(this);
        popWindow.setBtnText("修改");
        popWindow.setContent(content);
        // Nickname input is limited to 9 characters. The confirm button reads 修改 (change).
        popWindow.setMaxLength(9);
        popWindow.setHintTxt("请输入昵称");
        popWindow.setAddLabelListener(new AddLabelPopWindow.AddLabelListener() {
            @Override
            public void onLabelAdded(String label) {
                // Confirming updates nickName and the row, or blanks the row in the safety-report
                // package. The save itself waits for the dismiss callback.
                nickName = label;
                if (!PackageUtils.INSTANCE.isSafetyReportPackage()) {
                    binding.nicknameItem.setRightText(label);
                } else {
                    binding.nicknameItem.setRightText("");
                }
            }
        });

        // Saving runs on every dismiss, even when nothing was confirmed, and sends the cleaned
        // current nickName.
        popWindow.setOnDismissCallback(() -> saveNickName());
        new XPopup.Builder(this)
                .Mmmm(true)
                .asCustom(popWindow)
                .show();
    }

    /**
     * 修改昵称回调，保存数据
     */
    private void saveNickName() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("nickName", TextCleaner.cleanText(nickName));
        viewModel.saveUserInfo(params);
    }

    /**
     * 编辑交友宣言
     */
    public void showDeclarationDialog() {
        // A declaration under review blocks editing. Any earlier dialog reference is simply
        // replaced by a new InputDialog.
        if (declarationStatus == 1) {
            ToastUtil.toastShortMessage("交友宣言审核中");
            return;
        }
        if (declarationDialog != null) {
            declarationDialog = null;
        }
        declarationDialog = new InputDialog(this);
        declarationDialog.setContent(binding.declarationTv.getText().toString());
        // Confirm runs applyDeclaration, which updates the text view. Dismiss runs
        // saveDeclaration, which reads that view back and sends it.
        declarationDialog.setConfirmListener(this::applyDeclaration);
        declarationDialog.setDismissListener(() -> saveDeclaration());
        declarationDialog.show();
    }

    /**
     * 修改宣言回调，保存数据
     */
    private void saveDeclaration() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // The saved text is whatever declarationTv shows at dismiss time, cleaned by TextCleaner.
        params.put("declaration", TextCleaner.cleanText(binding.declarationTv.getText().toString()));
        viewModel.saveUserInfo(params);
    }

    /**
     * 爱好
     */
    public void showHobbyPicker(String title, List<String> list, List<String> hasSet, MineHobbyItemView itemView) {
        if (hobbyDialog != null) {
            hobbyDialog = null;
        }
        // hasSet is one of the activity's interest lists, so the picker starts from and writes
        // back to the live selection.
        hobbyDialog = new HobbyPickDialog(this);
        hobbyDialog.setTitle(title);
        hobbyDialog.setList(list);
        hobbyDialog.setHasSet(hasSet);
        hobbyDialog.setOnHobbyListener(new HobbyPickDialog.HobbyPickListener() {
            @Override
            public void onHobbyPicked(List<String> set) {
                // The row gets its own copy of the picked set, while hasSet is cleared and
                // refilled in place so the list object shared with the save paths stays the same.
                // An empty pick hides the row's list.
                List<String> setTemp = new ArrayList<>();
                setTemp.addAll(set);
                itemView.setRcvVisible(true);
                itemView.setData(setTemp);
                hasSet.clear();
                hasSet.addAll(set);

                if (hasSet.isEmpty()) {
                    itemView.setRcvVisible(false);
                }
            }
        });
        // Every dismiss saves all five interest lists, not only the one just edited.
        hobbyDialog.setOnDismissCallback(() -> saveInterestLists());
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .lMml(false)
                .asCustom(hobbyDialog)
                .show();
    }

    /**
     * 更新兴趣爱好列表数据
     */
    private void saveInterestLists() {
        // Sends the five interest lists together under their profile keys through the view model.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("hobby", hobbyList);
        params.put("likeMovement", sportList);
        params.put("likeEat", foodList);
        params.put("likeMusic", musicList);
        params.put("likeMovie", movieList);
        viewModel.saveUserInfo(params);
    }

    /**
     * 退出编辑
     */
    private void exitEditing() {
        finish();
    }

    /**
     * 继续编辑
     */
    private void continueEditing() {
        // Continue editing scrolls to the first gap, then closes the dialog. Exit finishes the
        // activity without further saving.
        scrollToFirstIncomplete();
        deleteDialog.dismiss();
    }

    /**
     * 显示是否退出编辑资料弹窗
     */
    public final void showIncompleteProfileDialog() {
        // A dialog already showing is not stacked a second time.
        if (deleteDialog != null && deleteDialog.isShow()) {
            return;
        }
        deleteDialog = new DeleteDialog(this);
        deleteDialog.setContent("继续完善未填资料，可获得更多更多奖励喔~");
        deleteDialog.setTitle("你还有奖励未领取");
        deleteDialog.setCancelTxt("退出编辑");
        deleteDialog.setSureTxt("继续编辑");

        deleteDialog.setCallBack(() -> continueEditing());
        deleteDialog.setOnCancelCallBack(() -> exitEditing());
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(deleteDialog)
                .show();
    }


    /**
     * 初始化相册数据
     */
    public void initPhotoAlbum() {
        // The adapter gets photoAlbumList itself and lays it out as a horizontal strip.
        photoAlbumAdapter = new PhotoAlbumAdapter(photoAlbumList, this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        binding.photoAlbumRcv.setLayoutManager(layoutManager);
        binding.photoAlbumRcv.setAdapter(photoAlbumAdapter);
    }


    //region 个人资料相册适配器
    public class PhotoAlbumAdapter extends RecyclerView.Adapter<PhotoViewHolder> {

        /**
         * Holds the activity's album list by reference, so the activity's clear, refill and notify
         * calls drive this adapter.
         */
        public List<PhotoAlbumResponse.PhotoAlbum> photos;
        public Context context;

        public PhotoAlbumAdapter(List<PhotoAlbumResponse.PhotoAlbum> photos, Context context) {
            this.photos = photos;
            this.context = context;
        }

        @NonNull
        @Override
        public PhotoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View inflateView = LayoutInflater.from(context).inflate(R.layout.item_photo_album_rv, parent, false);
            return new PhotoViewHolder(inflateView);
        }

        @Override
        public void onBindViewHolder(@NonNull PhotoViewHolder holder, int position) {
            if (photos == null) {
                return;
            }
            // With fewer than 3 photos, the extra last cell is the add placeholder, without mask
            // or status. For example, with 2 photos, position 2 is the placeholder.
            if (photos.size() < 3 && position == photos.size()) {
                GlideImageLoader.loadRoundedWithPlaceholder(holder.itemView, R.mipmap.zentetec_ic_add_profile_photo, holder.photoImage, AutoSizeUtils.dp2px(context, 5));
                holder.photoMask.setVisibility(View.GONE);
                holder.applyStateTv.setText("");
            } else {
                GlideImageLoader.loadRoundedWithPlaceholder(holder.itemView, photos.get(position).getImageUrl(), holder.photoImage, AutoSizeUtils.dp2px(context, 5));
                String status = "";
                // Verify state "1" hides the mask. "2" shows it with 审核中 (under review), and "3"
                // with 审核不通过 (rejected). In the safety-report package, states 2 and 3 replace the
                // photo with the grey warning drawable. Other values leave the mask as the
                // recycled holder had it and clear the status text.
                switch (photos.get(position).getVerifyState()) {
                    case "1":
                        holder.photoMask.setVisibility(View.GONE);
                        break;
                    case "2":
                        holder.photoMask.setVisibility(View.VISIBLE);
                        status = "审核中";
                        if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                            GlideImageLoader.loadRoundedWithPlaceholder(holder.itemView, R.drawable.zentetec_bg_gray_warnning, holder.photoImage, AutoSizeUtils.dp2px(context, 5));
                        }
                        break;
                    case "3":
                        holder.photoMask.setVisibility(View.VISIBLE);
                        status = "审核不通过";
                        if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                            GlideImageLoader.loadRoundedWithPlaceholder(holder.itemView, R.drawable.zentetec_bg_gray_warnning, holder.photoImage, AutoSizeUtils.dp2px(context, 5));
                        }
                        break;
                    default:
                        break;
                }
                holder.applyStateTv.setText(status);
            }
        }

        @Override
        public int getItemCount() {
            // Shows at most three cells. 0 to 2 photos give size plus 1, the add cell, and 3 or
            // more give exactly 3. For example, 2 photos give 3 cells and 5 photos give 3.
            if (photos == null) {
                return 0;
            }
            if (photos.size() < 3) {
                return photos.size() + 1;
            } else if (photos.size() >= 3) {
                return 3;
            }
            return 0;
        }
    }

    public class PhotoViewHolder extends RecyclerView.ViewHolder {
        public ImageView photoImage;
        public ImageView photoMask;
        public TextView applyStateTv;

        public PhotoViewHolder(@NonNull View itemView) {
            super(itemView);
            // Looks up the photo, mask and status views once per holder so binding does not search
            // the item layout again.
            this.photoImage = (ImageView) itemView.findViewById(R.id.image_view);
            this.photoMask = (ImageView) itemView.findViewById(R.id.photo_album_mask);
            this.applyStateTv = (TextView) itemView.findViewById(R.id.apply_state);
        }
    }
    //endregion

    public void showBirthdayPicker() {
        // A picker already showing is not opened twice. Each picked date updates the row and saves
        // only the birthday.
        if (birthdayPicker != null && birthdayPicker.isShow()) {
            return;
        }
        birthdayPicker = new BirthDayPickerDialog(this);
        birthdayPicker.setListener(new Function1<String, Unit>() {
            @Override
            public Unit invoke(String date) {
                binding.birthdayItem.setRightText(date);

                ArrayMap<String, Object> params = new ArrayMap<>();
                params.put("birthday", date);
                viewModel.saveUserInfo(params);
                return null;
            }
        });
        String dateStr = binding.birthdayItem.getRightText();
        // Presets the wheel only for a "year-month-day" value whose age is between 18 and 80. For
        // example, "1990-05-12" presets 1990, 5 and 12. Other values keep the dialog's own
        // default.
        if (!TextUtils.isEmpty(dateStr) && dateStr.contains("-")) {
            int age = DateTimeUtil.getIntAgeByBirthDay(dateStr);
            if (age <= 80 && age >= 18) {
                String[] arr = dateStr.split("-");
                birthdayPicker.setInitYear(Integer.parseInt(arr[0]));
                birthdayPicker.setInitMonth(Integer.parseInt(arr[1]));
                birthdayPicker.setInitDay(Integer.parseInt(arr[2]));
            }
        }

        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(birthdayPicker)
                .show();
    }

    public final void onHeadImageClick() {
        // Head image changes are refused while the head image is under review (0) or real-person
        // verification is pending (2).
        if (headImgAuthStatus == 0) { // 审核中
            ToastUtil.toastShortMessage("头像正在审核，暂时无法更改");
            return;
        }
        if (realityAuthStatus == 2) { // 真人认证审核中
            ToastUtil.toastShortMessage("正在进行真人认证，请耐心等待审核完成");
            return;
        }
        new UploadHeadImageDialog(this).show();
    }

    // region 资料保存成功回调
    @Override
    public void onUserBaseSaved(BaseResponse response) {
        hideLoading();
        // When the response data string contains dataDegree, it is parsed as JSON. For example,
        // {"dataDegree":85.5} sets 85.5 and updates the label. A parse failure is only printed,
        // and an open declaration dialog is closed afterwards.
        String data = response.getData();
        if (!TextUtils.isEmpty(data) && data.contains("dataDegree")) {
            try {
                dataDegree = new JSONObject(data).getDouble("dataDegree");
                binding.profileDegreeTv.setText("资料完成度" + dataDegree + "%");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (declarationDialog != null) {
            declarationDialog.dismiss();
        }
    }

    @Override
    public void onProfileSaved(String compressedUrl) {
        hideLoading();
        // An empty URL changes nothing. Otherwise, the new head URL is saved with the full
        // snapshot. For users with real certification the head is shown as under review at once,
        // and headImgAuthStatus is set to 0 so onHeadImageClick blocks further changes.
        if (!TextUtils.isEmpty(compressedUrl)) {
            headImgUrl = compressedUrl;
            saveProfile();
            if (CommonUtils2.hasRealCertification()) {
                headImgAuthStatus = 0;
                binding.headMaskImg.setVisibility(View.VISIBLE);
                binding.headStatusTv.setVisibility(View.VISIBLE);
                binding.headStatusTv.setText("审核中");
                if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                    GlideKtxUtils.loadImage(this, R.drawable.zentetec_bg_gray_warnning, binding.headImg);
                }
            }
        }
    }
    //endregion


    @Override
    public void onBackPressed() {
        // Below 100% completion, back shows the retain dialog instead of leaving. Its exit button
        // finishes the activity.
        if (dataDegree < 100.0) {
            showIncompleteProfileDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppLogger.log(logTag + "/onActivityResult requestCode " + requestCode + "   resultCode   " + resultCode);
        if (requestCode == requestPreview) { // the preview saves fields of its own: show and send what it saved
            presenter.loadUserProfile(this);
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The cropped file is compressed for upload while the URI from UCrop is shown
            // directly, then the upload starts under a loading message.
            final Uri resultUri = UCrop.getOutput(data);
            croppedHeadFile = ImageCompressor.compressForDisplay(this, UriUtils.uri2File(resultUri));
            GlideKtxUtils.loadImage(this, resultUri, binding.headImg);
            showLoading("头像上传中");
            presenter.uploadHeadImage(croppedHeadFile);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("裁切失败");
            ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
        } else if (resultCode == RESULT_OK && requestCode == requestVoiceSign) { // 更新语音签名信息
            // The returned status, URL and duration replace the current voice fields before the
            // controls are redrawn.
            String status = data.getStringExtra("sign_status");
            voiceSignStatus = status;
            String url = data.getStringExtra("sign_url");
            voiceDuration = data.getLongExtra("voice_duration", 0);
            voiceSignUrl = url;
            updateVoiceSignState(status);
        } else if (resultCode == RESULT_OK && requestCode == requestAlbum) {
            // The album screen returns the whole new list under "album". The list is refilled in
            // place and the full profile is saved.
            boolean hasChanged = data.getBooleanExtra(extraAlbumChanged, false);
            if (!hasChanged) return;
            List<PhotoAlbumResponse.PhotoAlbum> newAlbum = (List<PhotoAlbumResponse.PhotoAlbum>) data.getSerializableExtra("album");
            photoAlbumList.clear();
            photoAlbumList.addAll(newAlbum);
            photoAlbumAdapter.notifyDataSetChanged();
            saveProfile();
        } else if (resultCode == RESULT_OK && requestCode == requestInterview) {
            // A null list is ignored. Otherwise the list is refilled in place, redrawn and saved.
            boolean hasChanged = data.getBooleanExtra(extraInterviewChanged, false);
            if (!hasChanged) return;
            List<InterviewBean.Interview> newInterviewList = (List<InterviewBean.Interview>) data.getSerializableExtra("interview_data");
            if (newInterviewList == null) return;
            interviewList.clear();
            interviewList.addAll(newInterviewList);
            interviewAdapter.setList(interviewList);
            interviewAdapter.notifyDataSetChanged();
            // Posting delays the scroll until after the current message, so the list's new
            // contents can be laid out before scrolling to the bottom.
            binding.nestScroll.post(() -> scrollToInterviews());
            saveProfile();
        } else if (resultCode == RESULT_OK && requestCode == CoverVideoActivity.REQUEST_CODE_COVER_VIDEO) {
            // Logs the previous cover video before it is replaced by the returned one.
            AppLogger.log(logTag + "/coverVideo/" + coverVideo);
            coverVideo = (UserProfileInfoResponse.UserBaseBean.CoverVideo) data.getSerializableExtra("coverVideo");
            showCoverVideo();

            // The returned video is shown even when unchanged. Only a changed flag triggers
            // saveProfile.
            boolean hasChanged = data.getBooleanExtra(extraCoverChanged, false);
            if (!hasChanged) return;
            saveProfile();
        } else if (resultCode == RESULT_OK && requestCode == 10005) {
            // The introduction is treated as under review right away, which blocks the entry until
            // a reload reports another state.
            introduceState = 0;  //审核中
            introduceUrl = data.getStringExtra("introduceUrl");
            String introduceContent = data.getStringExtra("introduceContent");
            if (!TextUtils.isEmpty(introduceContent)) {
                binding.introduceYourselfTv.setText(introduceContent);
                binding.selfIv.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(introduceUrl)) {
                GlideKtxUtils.loadCornerImg(this, introduceUrl, binding.selfIv, 8);
            }
            binding.introduceMaskIv.setVisibility(View.VISIBLE);
            binding.introduceStatusTv.setText("审核中");

            if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
                GlideKtxUtils.loadCornerImg(this, R.drawable.zentetec_bg_gray_warnning, binding.selfIv, 8);
                binding.introduceYourselfTv.setText("内容审核中，请耐心等待");
            }
        }


    }


    private void onInterviewItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any item click opens the interview editor with the whole list, not just the tapped
        // answer.
        startActivityForResult(InterviewActivity.createIntent(this, interviewList), requestInterview);
    }

    private void scrollToInterviews() {
        binding.nestScroll.fullScroll(View.FOCUS_DOWN);
    }

    private void onInterviewDelete(BaseQuickAdapter adapter, View view, int position) {
        // Only the delete button acts. The delete request is sent by question id, and the item is
        // removed locally without waiting for the response.
        if (view.getId() == R.id.delete_btn) {
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("questionsId", interviewList.get(position).getQuestionId());
            presenter.deleteInterview(this, params);
            interviewList.remove(position);
            interviewAdapter.getData().remove(position);
            interviewAdapter.notifyDataSetChanged();
        }
    }

    public void showCoverVideo() {
        // Without a video the default cover is shown and the overlays are hidden. Status 0 shows
        // 审核中 (under review), 2 shows 审核不通过 (rejected), and 1 shows the play icon.
        if (coverVideo == null) {
            GlideImageLoader.loadThumbnail(this, binding.goVideoIv, R.mipmap.zentetec_ic_vedio_default_cover);
            binding.videoPlayIv.setVisibility(View.GONE);
            binding.coverVideoMask.setVisibility(View.GONE);
            binding.coverVideoStatus.setVisibility(View.GONE);
        } else {
            GlideImageLoader.loadThumbnail(this, binding.goVideoIv, coverVideo.getCoverUrl());
            if (coverVideo.getStatus() == 0) {
                binding.coverVideoMask.setVisibility(View.VISIBLE);
                binding.coverVideoStatus.setVisibility(View.VISIBLE);
                binding.videoPlayIv.setVisibility(View.GONE);
                binding.coverVideoStatus.setText("审核中");
            } else if (coverVideo.getStatus() == 2) {
                binding.coverVideoMask.setVisibility(View.VISIBLE);
                binding.coverVideoStatus.setVisibility(View.VISIBLE);
                binding.videoPlayIv.setVisibility(View.GONE);
                binding.coverVideoStatus.setText("审核不通过");
            } else if (coverVideo.getStatus() == 1) {
                binding.videoPlayIv.setVisibility(View.VISIBLE);
            }
        }
    }

    public final void openCoverVideo() {
        // Opens the recorder empty when there is no video, refuses while a video is under review,
        // and otherwise opens it with the current video. The result returns under
        // CoverVideoActivity.REQUEST_CODE_COVER_VIDEO.
        if (!CommonUtils2.checkCanEnter(this)) return;
        if (coverVideo == null) {
            //跳转录制封面视频
            CoverVideoActivity.start(this, null);
        } else {
            if (coverVideo.getStatus() == 0) {
                ToastUtil.toastShortMessage("封面视频审核中");
            } else {
                CoverVideoActivity.start(this, coverVideo);
            }
        }
    }

    public final int[] locationOf(View v) {
        int[] arr = new int[2];
        // Returns window coordinates as {x, y}. Callers use index 1 as a scroll delta, so a row at
        // y=1500 scrolls the page by 1500 pixels.
        v.getLocationInWindow(arr);
        return arr;
    }


    public final void showIntroduceImage() {
        // Opens the introduction image full screen from the thumbnail view, without the save
        // button or the page indicator.
        CustomImageViewerPopup popup = new CustomImageViewerPopup(this);
        popup.setSingleSrcView(binding.selfIv, introduceUrl);
        popup.setImageLoader(new ImageLoader());
        popup.setShowSaveButton(false);
        popup.setShowIndicator(false);
        new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(popup).show();
    }

    private void onViewModelUpdate(String s) {
        // Only clears the loading indicator started by applyDeclaration or other saves. Field
        // updates come through setOnSaveComplete.
        hideLoading();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void applyDeclaration(String s) {
        // A non-empty declaration that differs from the shown text is marked under review, and the
        // row's click listener becomes a toast. The view text is updated either way, or masked in
        // the safety-report package, before the loading indicator starts.
        if (!StringUtils.isEmpty(s)) {
            if (!s.equals(binding.declarationTv.getText().toString())) {
                binding.declarationStatusTv.setVisibility(View.VISIBLE);
                binding.declarationStatusTv.setText("审核中");
                binding.declarationRl.setOnClickListener((view) -> ToastUtil.toastShortMessage("交友宣言审核中"));
            }
        }

        if (PackageUtils.INSTANCE.isSafetyReportPackage()) {
            binding.declarationTv.setText("交友宣言审核中");
        } else {
            binding.declarationTv.setText(s);
        }
        showLoading();
    }


    //region eventbus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Sticky events on the main thread: 135 opens the declaration editor, 136 the cover video,
        // and 137 the head image dialog. 166 clicks the introduction row, then scrolls to it after
        // 800 ms.
        if (event.getType() == 135) {
            showDeclarationDialog();
        } else if (event.getType() == 136) {
            openCoverVideo();
        } else if (event.getType() == 137) {
            onHeadImageClick();
        } else if (event.getType() == 166) {
            binding.introduceYourselfCl.performClick();
            binding.nestScroll.postDelayed(() -> scrollToIntroduce(), 800L);
        }
    }
    //endregion

    private void scrollToIntroduce() {
        // Uses the row's top within its parent and an absolute smoothScrollTo, unlike the
        // window-position deltas used elsewhere.
        binding.nestScroll.smoothScrollTo(0, binding.introduceYourselfCl.getTop());
    }

}
