/*
 * Previews the current user's profile and offers entry points for editing each section of it.
 * onCreate asks the presenter to load the profile and onResume asks it to refresh it. The
 * presenter answers through the UserProfileView callbacks: showUserProfile fills the header,
 * signature, voice, introduction and medal views, then calls the photo, info, hobby and interview
 * binders in turn. Fields such as voiceSignStatus, declarationStatus, introduceState and the tag
 * lists keep the last profile, so later clicks can check review state or pass data to other
 * screens. Every bound view click goes through onViewClick, and edits are saved through
 * EditInfoViewModel.saveUserInfo or presenter.saveUserBase.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ClipboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.DrillResUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.banner.indicator.CircleIndicator;
import com.zy.banner.transformer.AlphaPageTransformer;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.ProfilePreviewDataBinding;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.dialogs.InputDialog;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.LabelData;
import com.zy.gamapp.model.responseBean.DressUp;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.adapter.MadelAdapter;
import com.zy.gamapp.ui.dynamic.PhotoInfo;
import com.zy.gamapp.ui.home.details.DetailPhotosAdapter;
import com.zy.gamapp.ui.mine.editInfo.EditInfoPagerAdapter;
import com.zy.gamapp.ui.mine.editInfo.EditInfoPickerDialog;
import com.zy.gamapp.ui.mine.editInfo.EditInfoViewModel;
import com.zy.gamapp.ui.mine.giftwall.GiftWallActivity;
import com.zy.gamapp.ui.mine.minefragment.MineLabelActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.MyImageViewerPopupView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import viewer.SourceViewUpdateListener;

import introduce.mvp.UserProfilePresenter;
import introduce.mvp.UserProfileView;

import me.jessyan.autosize.utils.AutoSizeUtils;

import org.greenrobot.eventbus.EventBus;

public class ProfilePreviewActivity extends BaseActivity<ProfilePreviewDataBinding, UserProfilePresenter> implements UserProfileView {
    /**
     * Declared but never assigned or read in the shown methods.
     */
    public MadelAdapter madelAdapter;
    /**
     * Voice signature address and review status, copied from the profile in showUserProfile;
     * onViewClick reads the status to decide whether playback or re-recording is allowed.
     */
    public String voiceSignUrl;
    public String voiceSignStatus;
    public String introduceContent;
    public String introduceUrl;
    /**
     * Declaration review status from the last profile; a value of 1 makes onViewClick refuse to
     * open the declaration editor.
     */
    public int declarationStatus;
    public int introduceSyncMoment;
    /**
     * True from the moment playVoiceSignature starts playback until completion or stopVoicePlay;
     * onViewClick uses it to toggle between play and stop.
     */
    public boolean isVoicePlaying;
    /**
     * These category lists are cleared and refilled on every bindHobbyLabels call, so they always
     * mirror the last profile; submitProfile sends them as they are.
     */
    public List<String> hobbies = new ArrayList<>();
    public List<String> likeMovements = new ArrayList<>();
    public List<String> likeEats = new ArrayList<>();
    public List<String> likeMusics = new ArrayList<>();
    public List<String> likeMovies = new ArrayList<>();
    /**
     * Soul tags shown by bindSoulLabels; both the picker callback and onActivityResult replace its
     * contents through updateProfileField.
     */
    public List<String> soulTags = new ArrayList<>();
    public List<String> extraTags = new ArrayList<>();
    /**
     * Null until the first bindUserPhotos call, which uses that null to add the banner transformer
     * and lifecycle observer only once.
     */
    public DetailPhotosAdapter photosAdapter;
    /**
     * Kept so showDeclarationDialog can tell whether a dialog is already showing and skip opening
     * a second one.
     */
    public InputDialog inputDialog;
    /**
     * Replaced on each bind that has interviews; onViewClick hands its data to InterviewActivity,
     * or null if no interviews were ever bound.
     */
    public InterviewAnswerAdapter interviewAdapter;
    public EditInfoViewModel editInfoViewModel;

    public UserProfileInfoResponse userProfile;
    /**
     * Introduction review state; stays -1 until a profile with introduction content arrives, and 0
     * blocks the introduction editor.
     */
    public int introduceState = -1;

    @Override
    public int getLayoutId() {
        return R.layout.activity_profile_preview;
    }

    /**
     * Creates the presenter only when none exists, then attaches this view so presenter callbacks
     * reach showUserProfile and the other view methods. onCreate uses the presenter right after
     * super.onCreate, so it must exist by then.
     */
    @Override
    public void initPresenter() {
        if (presenter == null) {
            presenter = new UserProfilePresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Records a simple analytics event each time the page is created.
        PointReporter.INSTANCE.recordSimpleEvent("myprofile");

        editInfoViewModel = new ViewModelProvider(this).get(EditInfoViewModel.class);

        // findViewById inside needs the layout to be inflated already, so this runs after
        // super.onCreate.
        bindClickListeners();

        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(true)
                .init();

        // Starts the first profile load; the result reaches the page through showUserProfile.
        presenter.loadUserProfile(this, App.ipLocation, 0);

        binding.nestScroll.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(@NonNull NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Up to 260dp of scroll, the title bar background fades in from transparent to
                // white in proportion to scrollY. Past 310dp it becomes solid and switches to the
                // dark back icon and visible title. Between 260dp and 310dp neither branch runs,
                // so whatever the last update set stays. Example: if 260dp maps to 780px, scrollY
                // 390 gives a ratio of 0.5, so withAlpha returns white at alpha 127.
                int absY = Math.abs(scrollY);
                if (absY <= AutoSizeUtils.dp2px(ProfilePreviewActivity.this, 260)) {
                    binding.llTitle.setBackgroundColor(withAlpha(getResources().getColor(R.color.white), Math.abs((float) (scrollY * 1.0) / AutoSizeUtils.dp2px(App.getSdkContext(), 260))));
                    binding.ivBack.setImageResource(R.mipmap.zentetec_back_white);
                    // Only the alpha is reset here. Once the title's visibility has been set to
                    // VISIBLE past 310dp, scrolling back up hides it through alpha alone.
                    binding.tvTitle.setAlpha(0f);
                } else if (absY > AutoSizeUtils.dp2px(ProfilePreviewActivity.this, 310)) {
                    binding.llTitle.setBackgroundColor(getResources().getColor(R.color.white));
                    binding.ivBack.setImageResource(R.mipmap.zentetec_ic_back_dark);
                    binding.tvTitle.setVisibility(View.VISIBLE);
                    binding.tvTitle.setAlpha(1);
                    binding.ivBack.setImageAlpha(255);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A message event goes out on the default bus, but only when the user is male; the number
        // 40 and the target tag are read by subscribers outside this class.
        if (UserInfo.getInstance().isMan())
            EventBus.getDefault().post(new MessageEvent(40, "TaskActivity"));
    }

    @Override
    public void onPause() {
        // Stops audio before the page leaves the foreground, which also restores the play icon and
        // clears isVoicePlaying.
        stopVoicePlay();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one right after onCreate's load, so changes
        // made on screens opened from here are shown on return.
        presenter.refreshUserInfo(this);
    }

    /**
     * Wraps each listed view in a ViewClickListener that forwards to onViewClick, which dispatches
     * on view id. A view left out of this list gets no click handling.
     */
    public final void bindClickListeners() {
        findViewById(R.id.iv_back).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.play_rl).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.signature_like_tv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.voice_signature_ll).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.user_id).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.rich_level_tv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.charm_level_tv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.edit_btn).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvDeclaration).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvDeclarationSetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.madel_rl).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.introduce_title_tv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvIntroduceSetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.introduce_iv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.my_labels_title).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvLabelsSetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.my_hobby_title).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvHobbySetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.interview_title).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvInterviewSetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvInfoTitle).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.tvInfoSetting).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
        findViewById(R.id.gift_wall_tv).setOnClickListener(new ViewClickListener(view -> onViewClick(view)));
    }

    /**
     * Returns "--" for an empty or null value, and otherwise removes the two marker substrings.
     * The longer marker is removed first, so its leading dash does not stay behind. Not called
     * from the shown code.
     */
    public String formatOptional(String value) {
        if (StringUtils.isEmpty(value)) return "--";
        return value.replace("-不选", "").replace("不选", "");
    }

    /**
     * Collects the non-empty base fields in a fixed order: height, weight, purpose, emotion,
     * education, job, income, home, living, house, car. With none, or with no profile or base, the
     * label view is hidden and the settings entry shown instead.
     */
    public void bindInfoLabels(UserProfileInfoResponse userProfile) {
        if (userProfile == null || userProfile.getUserBase() == null) {
            binding.infoLabelView.setVisibility(View.GONE);
            binding.tvInfoSetting.setVisibility(View.VISIBLE);
            return;
        }
        List<String> labels = new ArrayList<>();
        String height = userProfile.getUserBase().getHighly();
        if (!TextUtils.isEmpty(height)) {
            labels.add(height);
        }
        String weight = userProfile.getUserBase().getWeight();
        if (!TextUtils.isEmpty(weight)) {
            labels.add(weight);
        }
        String purpose = userProfile.getUserBase().getPurpose();
        if (!TextUtils.isEmpty(purpose)) {
            labels.add(purpose);
        }
        String emotion = userProfile.getUserBase().getEmotionalStatus();
        if (!TextUtils.isEmpty(emotion)) {
            labels.add(emotion);
        }
        String education = userProfile.getUserBase().getEducationBackground();
        if (!TextUtils.isEmpty(education)) {
            labels.add(education);
        }
        String job = userProfile.getUserBase().getJob();
        if (!TextUtils.isEmpty(job)) {
            labels.add(job);
        }
        String income = userProfile.getUserBase().getMonthlyIncome();
        if (!TextUtils.isEmpty(income)) {
            labels.add(income);
        }
        String homeAddress = userProfile.getUserBase().getHomeAddress();
        if (!TextUtils.isEmpty(homeAddress)) {
            labels.add(homeAddress);
        }
        String livingStatus = userProfile.getUserBase().getLiving();
        if (!TextUtils.isEmpty(livingStatus)) {
            labels.add(livingStatus);
        }
        String house = userProfile.getUserBase().getBuyHome();
        if (!TextUtils.isEmpty(house)) {
            labels.add(house);
        }
        String car = userProfile.getUserBase().getBuyCar();
        if (!TextUtils.isEmpty(car)) {
            labels.add(car);
        }
        if (labels.isEmpty()) {
            binding.infoLabelView.setVisibility(View.GONE);
            binding.tvInfoSetting.setVisibility(View.VISIBLE);
        } else {
            binding.infoLabelView.setLabels(labels);
            binding.infoLabelView.setVisibility(View.VISIBLE);
            binding.tvInfoSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Most edit entries first call CommonUtils2.ensureCertified and return when it fails.
     * Review-state fields filled by showUserProfile then decide whether the editor may open.
     */
    public void onViewClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.edit_btn) {
            finish();
        } else if (id == R.id.play_rl) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            // Check if voice signature status allows playback
            if (!TextUtils.isEmpty(voiceSignStatus) && !voiceSignStatus.equals("1")) {
                ToastUtil.toastShortMessage("审核中或未通过，不能播放");
                return;
            }
            // The signature label text is how the page knows there is no usable recording.
            // showUserProfile sets exactly this literal, so the two places must stay in sync.
            if (binding.signatureLikeTv.getText().toString().equals("录制")) {
                startActivity(VoiceSignatureActivity.createIntent(this));
            } else {
                if (!isVoicePlaying) {
                    playVoiceSignature(voiceSignUrl);
                } else {
                    stopVoicePlay();
                }
            }
        } else if (id == R.id.signature_like_tv) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            // Only status "0" blocks recording; a rejected recording, status "2", may be recorded
            // again.
            if (!TextUtils.isEmpty(voiceSignStatus) && voiceSignStatus.equals("0")) {
                ToastUtil.toastShortMessage("语音审核中");
                return;
            }
            startActivity(VoiceSignatureActivity.createIntent(this));
        } else if (id == R.id.voice_signature_ll) {
            // The whole voice row only opens the recorder when no recording exists; otherwise a
            // click on it does nothing.
            if (binding.signatureLikeTv.getText().toString().equals("录制")) {
                startActivity(VoiceSignatureActivity.createIntent(this));
            }
        } else if (id == R.id.user_id) {
            // Copies the raw user id, without the "ID:" prefix shown in the view.
            ClipboardUtils.copyText(UserInfo.getInstance().getUserId());
            ToastUtil.toastShortMessage("复制成功");
        } else if (id == R.id.rich_level_tv) {
            WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.levelRichDetails), "");
        } else if (id == R.id.charm_level_tv) {
            WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.levelCharmDetails), "");
        } else if (id == R.id.tvDeclarationSetting || id == R.id.tvDeclaration) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            // Status 1 blocks editing while a review is pending; any other value opens the input
            // dialog.
            if (declarationStatus == 1) {
                ToastUtil.toastShortMessage("内心独白审核中");
                return;
            }
            showDeclarationDialog();
        } else if (id == R.id.madel_rl) {
            String web_url = H5UrlHelper.buildUrlWithChannel(H5UrlHelper.dressShop);
            WebActivity.start(this, web_url, "装扮商城");
        } else if (id == R.id.tvIntroduceSetting || id == R.id.introduce_title_tv) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            // introduceState is 0 either from the profile or after a successful return from the
            // introduction editor, as set in onActivityResult.
            if (introduceState == 0) {
                ToastUtil.toastShortMessage("自我介绍审核中,请等待审核");
                return;
            }
            // Request code 10005 is matched in onActivityResult.
            startActivityForResult(IntroduceYourselfActivity.createIntent(this, userProfile), 10005);
        } else if (id == R.id.introduce_iv) {
            showIntroducePreview();
        } else if (id == R.id.tvLabelsSetting || id == R.id.my_labels_title) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            MineLabelActivity.start(this, soulTags, 1);
        } else if (id == R.id.my_hobby_title || id == R.id.tvHobbySetting) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            startActivity(NewEditProfileActivity.createIntent(this));
        } else if (id == R.id.interview_title || id == R.id.tvInterviewSetting) {
            if (!CommonUtils2.ensureCertified(this)) {
                return;
            }
            // Passes null when no interviews were ever bound.
            startActivity(InterviewActivity.createIntent(this, interviewAdapter == null ? null : interviewAdapter.getData()));
        } else if (id == R.id.tvInfoSetting || id == R.id.tvInfoTitle) {
            finish();
        } else if (id == R.id.gift_wall_tv) {
            GiftWallActivity.Companion.open(this, UserInfo.getInstance().getUserId());
        }
    }

    /**
     * Swaps the play icon for the animation before playback starts. The completion callback swaps
     * them back and clears the playing flag, while the flag is set true right after startPlay is
     * called.
     */
    public final void playVoiceSignature(String url) {
        binding.playSvag.setVisibility(View.VISIBLE);
        binding.playIv.setVisibility(View.GONE);
        AudioPlayer.getInstance().startPlay(url, new AudioPlayer.Callback() {
            @Override
            public void onCompletion(Boolean success) {
                isVoicePlaying = false;
                binding.playSvag.setVisibility(View.GONE);
                binding.playIv.setVisibility(View.VISIBLE);
            }
        });
        isVoicePlaying = true;
    }

    public void stopVoicePlay() {
        AudioPlayer.getInstance().stopPlay();
        binding.playSvag.setVisibility(View.GONE);
        binding.playIv.setVisibility(View.VISIBLE);
        isVoicePlaying = false;
    }

    /**
     * Shows the verified badge only when verification holds; it never hides the badge again.
     */
    @Override
    public void showRealVerified() {
        if (CommonUtils2.isRealNameVerified()) {
            binding.ivReal.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showUserProfile(UserProfileInfoResponse userProfile) {
        this.userProfile = userProfile;

        // The copy icon is given explicit 7dp bounds because setCompoundDrawables does not size
        // it.
        String userId = "ID:" + UserInfo.getInstance().getUserId();
        Drawable drawable = getResources().getDrawable(R.mipmap.zentetec_ic_copy);
        drawable.setBounds(0, 0, AutoSizeUtils.dp2px(this, 7), AutoSizeUtils.dp2px(this, 7));
        binding.userId.setCompoundDrawables(null, null, drawable, null);

        binding.userId.setText(userId);
        // The user base is dereferenced without a null check here and in most lines below, so this
        // callback needs a profile with a base.
        String age = DateUtils2.getAgeFromBirthday(userProfile.getUserBase().getBirthday());
        if (UserInfo.getInstance().isMan()) {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_man_8, 0, 0, 0);
            binding.tvAge.setBackgroundColor(Color.parseColor("#F0F7FF"));
            binding.tvAge.setTextColor(Color.parseColor("#57A4FF"));
        } else {
            binding.tvAge.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.zentetec_ic_women_8, 0, 0, 0);
            binding.tvAge.setBackgroundColor(Color.parseColor("#FFF3F9"));
            binding.tvAge.setTextColor(Color.parseColor("#FD7FC5"));
        }
        binding.tvAge.setText(age);

        // The buffer always starts with the online text, so every isEmpty check below is false and
        // each further part gets a " / " separator. Example: city X, a birthday and 12 visible
        // fans give "在线 / X / <zodiac> / 12粉丝".
        StringBuffer sb = new StringBuffer();
        sb.append("在线");
        String city = userProfile.getUserBase().getLastCity();
        if (!TextUtils.isEmpty(city)) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(" / ");
            }
            sb.append(city);
        }
        if (!TextUtils.isEmpty(userProfile.getUserBase().getBirthday())) {
            // The birthday is parsed as yyyy-MM-dd to get the zodiac sign; a missing birthday
            // skips this part.
            String zodiacType = TimeUtils.getZodiac(userProfile.getUserBase().getBirthday(), new SimpleDateFormat("yyyy-MM-dd"));
            if (!TextUtils.isEmpty(zodiacType)) {
                if (!TextUtils.isEmpty(sb.toString())) {
                    sb.append(" / ");
                }
                sb.append(zodiacType);
            }
        }
        // The fan count is left out when the user hides fans.
        if (!userProfile.getUserBase().isHideFans()) {
            if (!TextUtils.isEmpty(sb.toString())) {
                sb.append(" / ");
            }
            sb.append(userProfile.getFansNum() + "粉丝");
        }
        if (!TextUtils.isEmpty(sb.toString())) {
            binding.tvAddress.setText(sb.toString());
        }

        String giftWall = userProfile.getGiftWallLightNum() + "/" + userProfile.getGiftWallAllNum();
        binding.giftWallTv.setText(giftWall);

        if (userProfile.getUserInfo() != null) {
            binding.richLevelTv.setText("Lv." + userProfile.getUserInfo().getRichLevel());
            binding.charmLevelTv.setText("Lv." + userProfile.getUserInfo().getCharmLevel());
        }
        binding.userName.setText(userProfile.getUserBase().getNickName());
        binding.tvTitle.setText(userProfile.getUserBase().getNickName());

        // 获取勋章
        List<DressUp> decorateResources = userProfile.getDecorateResources();
        // Takes the URL of the first decoration whose type is 4 and falls back to the bundled
        // medal icon when there is none.
        String mdHeadUrl = null;
        if (decorateResources != null && decorateResources.size() > 0) {
            for (DressUp dress : decorateResources) {
                if (dress.getType() == 4) {
                    mdHeadUrl = dress.getUrl();
                    break;
                }
            }
        }
        if (TextUtils.isEmpty(mdHeadUrl)) {
            binding.ivMadel.setImageResource(R.mipmap.zentetec_ic_profile_medal);
        } else {
            GlideKtxUtils.loadImage(this, mdHeadUrl, binding.ivMadel);
        }

        // With no declaration, the settings entry is shown and the placeholder becomes the text;
        // the dialog later starts from whatever text is shown.
        declarationStatus = userProfile.getUserBase().getDeclarationStatus();
        String declaration = userProfile.getUserBase().getDeclaration();
        if (!TextUtils.isEmpty(declaration)) {
            binding.tvDeclarationSetting.setVisibility(View.GONE);
            binding.tvDeclaration.setText(declaration);
        } else {
            binding.tvDeclarationSetting.setVisibility(View.VISIBLE);
            binding.tvDeclaration.setText("您还没有个性签名");
        }

        voiceSignStatus = userProfile.getUserBase().getVoiceSignStatus();
        voiceSignUrl = userProfile.getUserBase().getVoiceSignUrl();
        binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.zentetec_selector_voice_signature_like), null, null, null);
        // Shows the like count by default. A recording longer than 4 has this label replaced for
        // status "0" or "2" and keeps it otherwise. A shorter or missing recording gets the record
        // literal that onViewClick checks.
        binding.signatureLikeTv.setText(userProfile.getUserBase().getVoiceSignLikeCnt());
        if (userProfile.getUserBase().getVoiceDuration() > 4) {
            // Assumes a non-null status whenever the duration is above 4.
            if (voiceSignStatus.equals("0")) {
                binding.signatureLikeTv.setText("审核中");
                binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else if (voiceSignStatus.equals("2")) {
                binding.signatureLikeTv.setText("审核不通过");
                binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
            binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_play);
            binding.playIv.setVisibility(View.VISIBLE);
            binding.playSvag.setVisibility(View.GONE);
        } else {
            binding.signatureLikeTv.setText("录制");
            binding.signatureLikeTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            binding.playIv.setImageResource(R.mipmap.zentetec_ic_profile_voice_record);
        }

        // Introduction fields are copied only in this branch, so with no content they keep their
        // earlier values, and introduceState stays -1 on a first load.
        if (userProfile.getUserBase() != null && !TextUtils.isEmpty(userProfile.getUserBase().getIntroduceContent())) {
            // Introduce content exists - show image layout
            introduceContent = userProfile.getUserBase().getIntroduceContent();
            introduceUrl = userProfile.getUserBase().getIntroduceUrl();
            introduceSyncMoment = userProfile.getUserBase().getIntroduceSyncMoment();
            introduceState = userProfile.getUserBase().getIntroduceState();
            // Hide settings TextView, show image layout
            binding.tvIntroduceSetting.setVisibility(View.GONE);
            binding.introduceContentTv.setText(userProfile.getUserBase().getIntroduceContent());
            binding.introduceContentTv.setVisibility(View.VISIBLE);
            binding.introduceIv.setVisibility(View.VISIBLE);
            // Loads the introduction image center-cropped with rounded corners of 8.
            GlideImageLoader.loadCenterCropRounded(
                    this,
                    userProfile.getUserBase().getIntroduceUrl(),
                    binding.introduceIv,
                    8
            );
        } else {
            // No introduce content - show settings TextView
            binding.tvIntroduceSetting.setVisibility(View.VISIBLE);
            binding.introduceContentTv.setVisibility(View.GONE);
            binding.introduceIv.setVisibility(View.GONE);
        }
        // INVISIBLE rather than GONE, so the tip keeps its space in the layout.
        if (userProfile.isExistBeginnerTask()) {
            binding.tipIv.setVisibility(View.VISIBLE);
        } else {
            binding.tipIv.setVisibility(View.INVISIBLE);
        }

        // 钻石icon
        if (userProfile.getCrystalLevel() >= 1 && userProfile.getCrystalLevel() <= DrillResUtils.INSTANCE.getMaxLevel()) {
            DrillResUtils.INSTANCE.showDrillSmallIcon(this, binding.ivDrillSmallIcon, userProfile.getCrystalLevel());
            binding.ivDrillSmallIcon.setVisibility(View.VISIBLE);
        } else {
            binding.ivDrillSmallIcon.setVisibility(View.GONE);
        }

        // bindHobbyLabels also rebuilds the soul tags, so soulTags is current once this callback
        // returns.
        bindUserPhotos(userProfile);
        bindInfoLabels(userProfile);
        bindHobbyLabels(userProfile);
        bindInterviews(userProfile);
    }

    /**
     * A fresh adapter is created on each non-empty bind. With no interviews the list is hidden but
     * the previous adapter is kept.
     */
    public final void bindInterviews(UserProfileInfoResponse userProfile) {
        if (userProfile.getUserInterviews() != null && !userProfile.getUserInterviews().isEmpty()) {
            binding.interviewRcv.setVisibility(View.VISIBLE);
            binding.tvInterviewSetting.setVisibility(View.GONE);
            interviewAdapter = new InterviewAnswerAdapter(R.layout.item_interview_detail);
            interviewAdapter.setAnimationEnable(true);
            interviewAdapter.setList(userProfile.getUserInterviews());

            LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
            binding.interviewRcv.setLayoutManager(layoutManager);
            binding.interviewRcv.setAdapter(interviewAdapter);
        } else {
            binding.interviewRcv.setVisibility(View.GONE);
            binding.tvInterviewSetting.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Page 0 is the cover video when one exists, followed by the head image. srcList holds only
     * the head image, so banner positions are shifted by one relative to the viewer list whenever
     * a video is present.
     */
    public final void bindUserPhotos(UserProfileInfoResponse userProfile) {
        List<PhotoInfo> photoInfoList = new ArrayList<>();
        List<String> srcList = new ArrayList<>();
        UserProfileInfoResponse.UserBaseBean.CoverVideo coverVideo = userProfile.getUserBase().getUserCoverVideo();
        if (coverVideo != null) {
            photoInfoList.add(new PhotoInfo(coverVideo.getVideoUrl(), coverVideo.getCoverUrl()));
        }
        photoInfoList.add(new PhotoInfo(userProfile.getUserBase().getHeadImgUrl()));
        srcList.add(userProfile.getUserBase().getHeadImgUrl());
        // The transformer and lifecycle observer are added only on the first bind, so repeated
        // refreshes from onResume do not add them again.
        boolean firstBind = photosAdapter == null;
        photosAdapter = new DetailPhotosAdapter(photoInfoList);
        binding.userPhotosBanner.setAdapter(photosAdapter, false);
        if (firstBind) {
            binding.userPhotosBanner.addPageTransformer(new AlphaPageTransformer());
        }
        binding.userPhotosBanner.getViewPager2().setOffscreenPageLimit(5);
        // Auto-loop is turned off when the first page is a video and on when there are only
        // images.
        if (coverVideo != null) {
            binding.userPhotosBanner.setAutoLoop(false);
        } else {
            binding.userPhotosBanner.setAutoLoop(true);
        }
        binding.userPhotosBanner.setIndicator(new CircleIndicator(this));
        if (firstBind) {
            binding.userPhotosBanner.addBannerLifecycleObserver(this);
        }
        binding.userPhotosBanner.setOnItemClickListener((data, position, anchor) -> {
            showImagePreview(srcList, coverVideo, data, position, anchor);
        });
    }


    private void showImagePreview(List<String> srcList, UserProfileInfoResponse.UserBaseBean.CoverVideo coverVideo, Object data, int position, View anchor) {
        // The cover video page has no image in srcList, so it opens no image preview.
        if (coverVideo != null && position == 0) {
            return;
        }
        MyImageViewerPopupView imageViewerPopupView = new CustomImageViewerPopup(this);
        imageViewerPopupView.setImageList(srcList);
        // Maps the banner position to the viewer index. Example: with a video, position 1 becomes
        // 0, the head image; without a video, position 0 stays 0.
        imageViewerPopupView.setSrcView(anchor.findViewById(R.id.image), coverVideo != null ? position - 1 : position);
        imageViewerPopupView.setImageLoader(new ImageLoader());
        imageViewerPopupView.setShowIndicator(false);
        imageViewerPopupView.setShowSaveButton(false);
        // Keeps the viewer's source view pointing at the banner page's image as the viewer changes
        // page, so the close animation has a target.
        imageViewerPopupView.setSrcViewUpdateListener(new SourceViewUpdateListener() {
            @Override
            public void onSourceViewUpdate(@NonNull BasePopupView popupView, int pos) {
                MyImageViewerPopupView myViewerPopup = ((MyImageViewerPopupView) popupView);
                myViewerPopup.updateSrcView(anchor.findViewById(R.id.image));
            }
        });
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(imageViewerPopupView)
                .show();
    }

    /**
     * Ignores the click while a dialog is still showing. On confirm, the entered text goes to
     * updateDeclaration.
     */
    public void showDeclarationDialog() {
        if (inputDialog != null && inputDialog.isShowing()) {
            return;
        }

        inputDialog = new InputDialog(this);
        inputDialog.setContent(binding.tvDeclaration.getText().toString());
        inputDialog.setConfirmListener(content -> {
            updateDeclaration(content);
        });
        inputDialog.show();
    }

    /**
     * The shown text always changes, but the local copy and the save run only once a profile with
     * a base has loaded.
     */
    private void updateDeclaration(String declaration) {
        binding.tvDeclaration.setText(declaration);
        if (userProfile != null && userProfile.getUserBase() != null) {
            userProfile.getUserBase().setDeclaration(declaration);
            ArrayMap<String, Object> params = new ArrayMap<>();
            params.put("declaration", declaration);
            editInfoViewModel.saveUserInfo(params);
        }
    }

    /**
     * Opens a single-image viewer on the cached introduction URL, anchored to the introduction
     * image view.
     */
    public final void showIntroducePreview() {
        MyImageViewerPopupView imageViewerPopupView = new CustomImageViewerPopup(this);
        imageViewerPopupView.setSingleSrcView(binding.introduceIv, introduceUrl);
        imageViewerPopupView.setImageLoader(new ImageLoader());
        imageViewerPopupView.setShowIndicator(false);
        imageViewerPopupView.setShowSaveButton(false);
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(imageViewerPopupView)
                .show();
    }

    /**
     * Soul tags are copied and bound first. Then each interest category is copied into its field
     * and turned into colored labels in a fixed order: hobby, movement, eat, music, movie.
     */
    public void bindHobbyLabels(UserProfileInfoResponse userProfile) {
        List<String> soulList = userProfile.getUserBase().getSoulTag();
        soulTags.clear();
        if (soulList != null)
            soulTags.addAll(soulList);
        bindSoulLabels(soulTags);

        List<LabelData> labels = new ArrayList<>();
        List<String> hobbyList = userProfile.getUserBase().getHobby();
        hobbies.clear();
        if (hobbyList != null)
            hobbies.addAll(hobbyList);
        if (userProfile.getUserBase().getHobby() != null && !userProfile.getUserBase().getHobby().isEmpty()) {
            for (int i = 0; i < userProfile.getUserBase().getHobby().size(); i++) {
                labels.add(new LabelData(userProfile.getUserBase().getHobby().get(i),
                        Color.parseColor("#DD9F00"),
                        R.drawable.zentetec_bg_hobby_label));
            }
        }

        List<String> sportList = userProfile.getUserBase().getLikeMovement();
        likeMovements.clear();
        if (sportList != null)
            likeMovements.addAll(sportList);
        if (userProfile.getUserBase().getLikeMovement() != null && !userProfile.getUserBase().getLikeMovement().isEmpty()) {
            for (int i = 0; i < userProfile.getUserBase().getLikeMovement().size(); i++) {
                labels.add(new LabelData(userProfile.getUserBase().getLikeMovement().get(i),
                        Color.parseColor("#56BC83"),
                        R.drawable.zentetec_bg_sport_label));
            }
        }

        List<String> foodList = userProfile.getUserBase().getLikeEat();
        likeEats.clear();
        if (foodList != null)
            likeEats.addAll(foodList);
        if (userProfile.getUserBase().getLikeEat() != null && !userProfile.getUserBase().getLikeEat().isEmpty()) {
            for (int i = 0; i < userProfile.getUserBase().getLikeEat().size(); i++) {
                labels.add(new LabelData(userProfile.getUserBase().getLikeEat().get(i),
                        Color.parseColor("#F4636D"),
                        R.drawable.zentetec_bg_food_label));
            }
        }

        List<String> musicList = userProfile.getUserBase().getLikeMusic();
        likeMusics.clear();
        if (musicList != null)
            likeMusics.addAll(musicList);
        if (userProfile.getUserBase().getLikeMusic() != null && !userProfile.getUserBase().getLikeMusic().isEmpty()) {
            for (int i = 0; i < userProfile.getUserBase().getLikeMusic().size(); i++) {
                labels.add(new LabelData(userProfile.getUserBase().getLikeMusic().get(i),
                        Color.parseColor("#9D62F4"),
                        R.drawable.zentetec_bg_music_label));
            }
        }

        List<String> movieList = userProfile.getUserBase().getLikeMovie();
        likeMovies.clear();
        if (movieList != null)
            likeMovies.addAll(movieList);
        if (userProfile.getUserBase().getLikeMovie() != null && !userProfile.getUserBase().getLikeMovie().isEmpty()) {
            for (int i = 0; i < userProfile.getUserBase().getLikeMovie().size(); i++) {
                labels.add(new LabelData(userProfile.getUserBase().getLikeMovie().get(i),
                        Color.parseColor("#4D9BCD"),
                        R.drawable.zentetec_bg_movie_label));
            }
        }

        // With no labels the method returns before setLabels, so the label view keeps whatever it
        // showed before while hidden.
        if (labels.isEmpty()) {
            binding.myHobby.setVisibility(View.GONE);
            binding.tvHobbySetting.setVisibility(View.VISIBLE);
            return;
        }
        // The add entry is appended only below 12 labels. Example: 11 labels show 12 chips, while
        // 12 show no add entry.
        if (labels.size() < 12) {
            labels.add(new LabelData("填选爱好", Color.parseColor("#6E6E6E"),
                    R.drawable.bg_info_label,
                    R.mipmap.zentetec_ic_add_label,
                    3,
                    AutoSizeUtils.dp2px(this, 6)));
        }
        binding.myHobby.setLabels(labels, new LabelsView.LabelAdapter2<LabelData>() {
            @Override
            public CharSequence getText(TextView label, int position, LabelData labelData) {
                return labelData.getTitle();
            }

            @Override
            public int getDrawableResId(TextView label, int position, LabelData labelData) {
                return labelData.getCompoundDrawable();
            }

            @Override
            public int getDirection(TextView label, int position, LabelData labelData) {
                return labelData.getDirection();
            }

            @Override
            public int getDrawablePadding(TextView label, int position, LabelData labelData) {
                return labelData.getDrawablePadding();
            }

            @Override
            public int getBackground(TextView label, int position, LabelData labelData) {
                return labelData.getBackground();
            }

            @Override
            public int getTextColor(TextView label, int position, LabelData labelData) {
                return labelData.getColor();
            }
        });
        // Only the add entry reacts to clicks; onHobbyLabelClick matches it by its title text.
        binding.myHobby.setOnLabelClickListener((label, data, position) -> {
            onHobbyLabelClick(label, data, position);
        });
    }

    /**
     * Builds a label list with an add entry below 6 items, but nothing is done with the list
     * afterwards.
     */
    public final void buildLikeLabels(List<String> likes) {
        List<LabelData> labels = new ArrayList<>();
        if (likes != null && !likes.isEmpty()) {
            for (int i = 0; i < likes.size(); i++) {
                labels.add(new LabelData(likes.get(i),
                        Color.parseColor("#181818"),
                        R.drawable.zentetec_bg_user_profile_radius8));
            }
        }
        if (labels.size() < 6) {
            labels.add(new LabelData("填选喜欢", Color.parseColor("#99181818"),
                    R.drawable.zentetec_bg_user_profile_radius6,
                    R.mipmap.zentetec_ic_add_label,
                    3,
                    AutoSizeUtils.dp2px(this, 6)));
        }
    }

    /**
     * An empty list hides the view and shows the settings entry, a non-empty one the reverse; labels
     * are still built and set, so the add entry exists whenever the view is shown.
     */
    public final void bindSoulLabels(List<String> soulList) {
        binding.myLabels.setVisibility(soulList.isEmpty() ? View.GONE : View.VISIBLE);
        binding.tvLabelsSetting.setVisibility(soulList.isEmpty() ? View.VISIBLE : View.GONE);
        List<LabelData> labels = new ArrayList<>();
        if (!soulList.isEmpty()) {
            for (int i = 0; i < soulList.size(); i++) {
                labels.add(new LabelData(soulList.get(i),
                        Color.parseColor("#181818"),
                        R.drawable.zentetec_bg_user_profile_radius8));
            }
        }
        // Below 6 tags an add entry is appended, so 5 tags show 6 chips and 6 tags show no add
        // entry.
        if (labels.size() < 6) {
            labels.add(new LabelData("填选标签", Color.parseColor("#99181818"),
                    R.drawable.zentetec_bg_user_profile_radius8,
                    R.mipmap.zentetec_ic_add_label,
                    3,
                    AutoSizeUtils.dp2px(this, 6)));
        }

        binding.myLabels.setLabels(labels, new LabelsView.LabelAdapter2<LabelData>() {
            @Override
            public CharSequence getText(TextView label, int position, LabelData labelData) {
                return labelData.getTitle();
            }

            @Override
            public int getDrawableResId(TextView label, int position, LabelData labelData) {
                return labelData.getCompoundDrawable();
            }

            @Override
            public int getDirection(TextView label, int position, LabelData labelData) {
                return labelData.getDirection();
            }

            @Override
            public int getDrawablePadding(TextView label, int position, LabelData labelData) {
                return labelData.getDrawablePadding();
            }

            @Override
            public int getBackground(TextView label, int position, LabelData labelData) {
                return labelData.getBackground();
            }

            @Override
            public int getTextColor(TextView label, int position, LabelData labelData) {
                return labelData.getColor();
            }
        });
        // Only the add entry reacts, matched by its title in onSoulLabelClick.
        binding.myLabels.setOnLabelClickListener((label, data, position) -> onSoulLabelClick(label, data, position));
    }

    private void onSoulLabelClick(TextView label, Object data, int position) {
        String title = label.getText().toString();
        // Opens a multi-select picker whose options are all soul tags from the profile, with the
        // current soulTags preselected.
        if (title.contains("填选标签")) {
            EditInfoPagerAdapter.EditInfoItem editInfoItem = new EditInfoPagerAdapter.EditInfoItem();
            editInfoItem.setType("soulTag");
            editInfoItem.setViewType(EditInfoPagerAdapter.VIEW_MULTI);
            editInfoItem.setTitle("灵魂签章");
            editInfoItem.setSubTitle("选择属于自己的灵魂标签~");
            editInfoItem.setOptions(userProfile.getSoulTags());
            editInfoItem.setSelected(soulTags);
            showEditPicker(editInfoItem);
        }
    }

    private void onHobbyLabelClick(TextView label, Object data, int position) {
        String title = label.getText().toString();
        // Opens the profile editor scrolled to the hobby section.
        if (title.contains("填选爱好")) {
            startActivity(NewEditProfileActivity.createScrollHobbyIntent(this, "PreviewActivity", true));
        }
    }

    /**
     * Does nothing for a null item. The picker cannot be confirmed empty because allowEmpty is set
     * false. Its callback saves the field and then rebinds from soulTags, which updateProfileField
     * has just replaced.
     */
    public final void showEditPicker(EditInfoPagerAdapter.EditInfoItem item) {
        if (item == null) return;
        item.setAllowEmpty(false);
        EditInfoPickerDialog pickerDialog = new EditInfoPickerDialog(this, (key, p1, p2) -> {
            updateProfileField(key, p1, p2);
            bindSoulLabels(soulTags);
        });
        pickerDialog.setGender(userProfile.getUserBase().getGender());
        List<EditInfoPagerAdapter.EditInfoItem> dataList = new ArrayList<>();
        dataList.add(item);
        pickerDialog.setDataList(dataList);
        new XPopup.Builder(this)
                .mMlM1(Color.BLACK)
                .asCustom(pickerDialog)
                .show();
    }

    /**
     * soulTag is saved as the list p2 and other keys as the string p1. Because soulTags is
     * replaced by p2 for every key, p2 must be non-null.
     */
    private void updateProfileField(String key, String p1, List<String> p2) {
        syncProfileField(key, p1, p2);

        ArrayMap<String, Object> params = new ArrayMap<>();
        if (key.equals("soulTag")) {
            params.put(key, p2);
        } else {
            params.put(key, p1);
        }
        // soulTags is cleared before p2 is added, so if p2 were soulTags itself the tags would be
        // lost; onActivityResult passes a copy for this reason.
        soulTags.clear();
        soulTags.addAll(p2);
        editInfoViewModel.saveUserInfo(params);
    }

    public final void syncProfileField(String key, String p1, List<String> p2) {
        // Known profile keys are matched, but none of them changes local state
        switch (key) {
            case "weight":
            case "highly":
            case "purpose":
            case "emotionalStatus":
            case "receivingDate":
            case "educationBackground":
            case "job":
            case "monthlyIncome":
            case "homeAddress":
            case "living":
            case "cohabitation":
            case "buyHome":
            case "buyCar":
            case "soulTag":
            default:
                break;
        }
    }

    /**
     * Sends a full snapshot of the base fields, the shown declaration text and the live tag lists.
     * It needs a loaded profile, since the base is read without a check.
     */
    public void submitProfile() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("declaration", binding.tvDeclaration.getText().toString());
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("headImgUrl", userProfile.getUserBase().getHeadImgUrl());
        params.put("nickName", userProfile.getUserBase().getNickName());
        params.put("birthday", userProfile.getUserBase().getBirthday());
        params.put("weight", userProfile.getUserBase().getWeight());
        params.put("highly", userProfile.getUserBase().getHighly());
        params.put("purpose", userProfile.getUserBase().getPurpose());
        params.put("emotionalStatus", userProfile.getUserBase().getEmotionalStatus());
        params.put("receivingDate", userProfile.getUserBase().getReceivingDate());
        params.put("educationBackground", userProfile.getUserBase().getEducationBackground());
        params.put("job", userProfile.getUserBase().getJob());
        params.put("monthlyIncome", userProfile.getUserBase().getMonthlyIncome());
        params.put("homeAddress", userProfile.getUserBase().getHomeAddress());
        params.put("living", userProfile.getUserBase().getLiving());
        params.put("cohabitation", userProfile.getUserBase().getCohabitation());
        params.put("buyHome", userProfile.getUserBase().getBuyHome());
        params.put("buyCar", userProfile.getUserBase().getBuyCar());
        params.put("soulTag", soulTags);
        params.put("likeMovement", likeMovements);
        params.put("likeMusic", likeMusics);
        params.put("likeEat", likeEats);
        params.put("likeMovie", likeMovies);
        params.put("hobby", hobbies);

        presenter.saveUserBase(this, params);
    }

    /**
     * After a base save succeeds, the profile is reloaded so the page shows what was stored.
     */
    @Override
    public void onBaseUpdated() {
        presenter.refreshUserInfo(this);
    }

    /**
     * Only the alpha of color is used: its alpha is scaled by the factor and the result is always
     * white. Example: opaque white with 0.5 gives 127.5, truncated to 127.
     */
    public int withAlpha(int color, float alpha) {
        int alpha2 = (int) (Color.alpha(color) * alpha);
        return Color.argb(alpha2, 255, 255, 255);
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, ProfilePreviewActivity.class);
        return intent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Marks the introduction as under review right after the editor returns OK, blocking
        // another edit until a refreshed profile replaces introduceState.
        if (resultCode == Activity.RESULT_OK && requestCode == 10005) {
            introduceState = 0;
        } else if (resultCode == Activity.RESULT_OK && requestCode == MineLabelActivity.REQUEST_CODE && data != null) {
            // The labels picked on the label page are saved as the picker's soulTag is.
            updateProfileField("soulTag", null, new ArrayList<>((List<String>) data.getSerializableExtra(MineLabelActivity.EXTRA_LABEL_LIST)));
            // updateProfileField has replaced soulTags with the returned labels, so the soul label
            // view is rebuilt from them here.
            bindSoulLabels(soulTags);
        }
    }
}
