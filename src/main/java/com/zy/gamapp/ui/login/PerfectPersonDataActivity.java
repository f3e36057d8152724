/*
 * Collects a newly logged-in user's nickname, gender, birth date, avatar and optional invite code,
 * then registers through the presenter and sends the user to the home screen or to phone binding.
 * onCreate prefills the nickname and avatar from intent extras first, then from stored
 * preferences, and otherwise generates a name; click handles the seven clickable views, and
 * submitRegister validates the form and picks a file upload or a URL registration. Fields carry
 * state between these steps: avatarUri, avatarFile and avatarUrl decide the avatar path,
 * needInviteCode decides where the invite code comes from, and checkTokenBean decides what back
 * does. The presenter answers through the view callbacks near the end, such as onCheckDone,
 * onLoginSuccess, onInviteCodeCheckFailed and setCheckTokenBean.
 */
package com.zy.gamapp.ui.login;

import app.nickname.NameGenerator;
import perfectdata.PerfectPersonDataPresenter;
import perfectdata.PerfectPersonDataView;

import loading.LoadingDialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.UriUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.utils.DateTimeUtil;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.SoftKeyBoardUtil;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.PerfectViewBing;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.BirthDayPickerDialog;
import com.zy.gamapp.dialogs.RegisterGiftBagDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.CheckTokenBean;
import com.zy.gamapp.ui.home.HomeActivity;
import com.zy.gamapp.ui.login.splash.SplashActivity;
import com.zy.gamapp.ui.mine.bindphone.LoginBindPhoneActivity;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.PointReporter;

import java.io.File;
import java.util.List;

import photo.PhotoPickerHelper;

import callback.CallbackDispatcher;
import callback.DialogCallback;

import app.analytics.ChannelChecker;
import app.analytics.InstallTraceHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * 完善个人信息页面
 * 用户登录后补充基本信息：昵称、性别、头像、年龄
 */
public class PerfectPersonDataActivity extends BaseActivity<PerfectViewBing, PerfectPersonDataPresenter> implements PerfectPersonDataView {

    public String logTag = PerfectPersonDataActivity.class.getSimpleName();

    public static final String NICK_NAME_KEY = "nickName";
    public static final String HEAD_URL_KEY = "headUrl";
    /**
     * Intent extra keys shared by startWithInfo, which writes them, and onCreate, which reads them
     * back.
     */
    public static final String BIND_PHONE_KEY = "bindPhone";

    // ----- 启动参数传入的数据（可能为空） -----
    public String wxNickName;
    /**
     * Read from the BIND_PHONE_KEY extra, defaulting to 0; onLoginSuccess opens phone binding only
     * when it is 2.
     */
    public int bindPhoneMode;

    // ----- 头像相关 -----
    public Uri avatarUri;
    /**
     * Compressed crop result uploaded by registerWithFile; it stays null until a crop finishes and
     * compression returns a file.
     */
    public File avatarFile;
    /**
     * External avatar URL from the intent or preferences; when it is non-empty, submitRegister
     * registers by URL instead of by file, so a new crop clears it.
     */
    public String avatarUrl;

    // ----- 用户选择数据 -----
    public String nickname;
    /**
     * Either parsed from install data when needInviteCode is 0, or read from the input field at
     * submit time when needInviteCode is 1.
     */
    public String inviteCode;

    // ----- 运行时引用 -----
    public ImageView headImage;
    public EditText nicknameEdit;
    public ImageView selectIcon;
    public TextView ageText;
    public TextView randomNameText;
    public TextView titleText;
    public TextView manText;
    public TextView womenText;
    public TextView tipText;
    public LinearLayout womenLayout;
    public LinearLayout manLayout;
    public ImageView backImage;

    /**
     * Set by the presenter through setCheckTokenBean; while it or its response bean is null, back
     * and the toolbar back go straight to the splash screen instead of the gift bag dialog.
     */
    public CheckTokenBean checkTokenBean;

    /**
     * 1 means submitRegister reads the code from edInviteCode; parseInviteCode sets it to 0 once
     * install data supplies a code, and clearInviteCode resets it to 1.
     */
    public int needInviteCode = 1;
    public BirthDayPickerDialog birthDayDialog;
    public LoadingDialog loadingDialog;
    public int flag;

    @Override
    public int getLayoutId() {
        return R.layout.activity_perfect_person_data;
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, PerfectPersonDataActivity.class);
        context.startActivity(intent);
    }

    public final void initViews() {
        headImage     = findViewById(R.id.iv_head);
        nicknameEdit  = findViewById(R.id.ed_nickname);
        ageText       = findViewById(R.id.tv_age);
        titleText     = findViewById(R.id.toolbar_title);
        randomNameText= findViewById(R.id.tv_random);
        manText       = findViewById(R.id.tv_man);
        womenText     = findViewById(R.id.tv_women);
        tipText       = findViewById(R.id.tv_tip);
        womenLayout   = findViewById(R.id.ll_women);
        manLayout     = findViewById(R.id.ll_man);
        backImage     = findViewById(R.id.toolbar_back_all);
        selectIcon    = findViewById(R.id.ivSelect);
    }

    /**
     * Every listener routes to click, which switches on the view id, so a newly bound id needs a
     * matching case there.
     */
    public final void bindClickListeners() {
        findViewById(R.id.ll_man).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.ll_women).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.iv_head).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.btn_next).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.tv_random).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.tv_age).setOnClickListener(new ViewClickListener(this::click));
        findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(this::click));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();

        PointReporter.INSTANCE.recordSimpleEvent("reg_profile_page");
        // Finishes all other activities in the stack, leaving this screen as the only one below
        // whatever it starts later.
        ActivityUtils.finishOtherActivities(PerfectPersonDataActivity.class, false);

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        ChannelChecker.getInstance().sendShortEvent(
                this,
                YouMengtEventProvider.REGISTRATION_HALL,
                UserInfo.getInstance().getUserId(),
                "show"
        );

        // Channel types E and B, and channel id 97 further down, show the invite code field;
        // parseInviteCode may hide it again once install data arrives.
        if (ChannelChecker.isChannelTypeE() || ChannelChecker.isChannelTypeB()) {
            binding.edInviteCode.setVisibility(View.VISIBLE);
        }

        // Defaults to 0 when the extra is absent, as it is when the screen is launched through
        // start().
        bindPhoneMode = getIntent().getIntExtra(BIND_PHONE_KEY, 0);

        // 只允许字母和数字的过滤器（未设置到输入框）
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                if (!Character.isLetterOrDigit(source.charAt(i))) {
                    return "";
                }
            }
            return null;
        };
        // The only filter applied caps the nickname at 9 characters; it replaces any filters the
        // layout set.
        binding.edNickname.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});

        // The token check result comes back through onCheckDone, and the presenter may hand over
        // the bean through setCheckTokenBean.
        presenter.checkToken(this, App.ipLocation, 0);
        SoftKeyBoardUtil.getInstance().calculateHeight(this);

        if (ChannelChecker.isChannelTypeG()) {
            titleText.setText("完善资料");
        }

        String chanelId = ChannelChecker.getChannel(this);
        if (chanelId.equals("97")) {
            binding.edInviteCode.setVisibility(View.VISIBLE);
        }

        // The install data arrives through a callback, so the invite code may be filled in after
        // onCreate returns.
        InstallTraceHelper.getInstance().fetchInstallData((channel, installData) -> {
            parseInviteCode(channel, installData);
        });

        // 填充昵称
        wxNickName = getIntent().getStringExtra(NICK_NAME_KEY);
        // Nickname order: intent extra, then the "sp_wx_name" preference, then a generated name.
        if (StringUtils.isEmpty(wxNickName)) {
            wxNickName = SPUtils.getInstance().getString("sp_wx_name");
            if (StringUtils.isEmpty(wxNickName)) {
                // manLayout is selected only at the end of onCreate, so getGender returns 0 at
                // this point.
                nickname = NameGenerator.randomNickname(getGender());
                nicknameEdit.setText(nickname);
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
            } else {
                nickname = wxNickName;
                nicknameEdit.setText(nickname);
            }
        } else {
            nickname = wxNickName;
            nicknameEdit.setText(nickname);
        }

        // 填充头像
        avatarUrl = getIntent().getStringExtra(HEAD_URL_KEY);
        // Avatar order: intent extra, then the "sp_wx_head" preference; when either is found, the
        // selection marker is hidden.
        if (!StringUtils.isEmpty(avatarUrl)) {
            GlideKtxUtils.loadCircleImg(this, avatarUrl, headImage);
            binding.ivSelect.setVisibility(View.GONE);
        } else {
            avatarUrl = SPUtils.getInstance().getString("sp_wx_head");
            if (!StringUtils.isEmpty(avatarUrl)) {
                GlideKtxUtils.loadCircleImg(this, avatarUrl, headImage);
                binding.ivSelect.setVisibility(View.GONE);
            }
        }

        // Created once here and shown by submitRegister; onLoginSuccess and onDestroy null it,
        // after which shows and dismisses are skipped.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage("登录中");

        if (ChannelChecker.isChannelTypeG()) {
            womenLayout.setVisibility(View.GONE);
        }

        // Male is the default selection, so getGender returns 1 until the user taps the female
        // option.
        manLayout.setSelected(true);
        SoftKeyBoardUtil.getInstance().calculateHeight(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a successful crop result is handled; a UCrop error gives a toast, and any other
        // request code or a cancel is ignored.
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            avatarUri = UCrop.getOutput(data);
            // Takes the synchronous compression first; only if it returns null does the
            // asynchronous high compression run, filling avatarFile later in OnDone.
            avatarFile = ImageCompressor.compressForDisplay(PerfectPersonDataActivity.this, UriUtils.uri2File(avatarUri));
            // Clearing the URL makes submitRegister take registerWithFile with the new crop
            // instead of the old external avatar.
            avatarUrl = null;  // 用户选了新头像，清除传入的头像URL
            if (avatarFile == null) {
                ImageCompressor.compressImageHigh(this, UriUtils.uri2File(avatarUri), new ImageCompressor.CompressListener() {
                    @Override
                    public void OnDone(File file) {
                        avatarFile = file;
                    }

                    @Override
                    public void OnDone(List<File> list) {
                    }

                    @Override
                    public void OnFail() {
                        ToastUtil.toastShortMessage("头像处理失败，请重新选择头像");
                    }
                });
            }
            binding.ivSelect.setVisibility(View.GONE);
            // The preview loads from the crop Uri, not the compressed file, so it shows even while
            // compression is still pending.
            GlideKtxUtils.loadCircleImg(this, avatarUri, headImage);
        } else if (resultCode == UCrop.RESULT_ERROR) {
            ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onCheckDone(boolean tokenValid) {
        // Only an invalid token triggers registration here; a valid one leaves the form waiting
        // for the user.
        if (!tokenValid) {
            submitRegister();
        }
    }

    /**
     * 从安装参数中解析邀请码，解析到后隐藏邀请码输入框
     */
    private void parseInviteCode(String channel, String installData) {
        // Takes the text after the first '='; for example "inviteCode=AB12" gives "AB12". Input
        // that contains "inviteCode" but no '=' throws on split[1], which is caught and leaves the
        // fields unchanged.
        if (!TextUtils.isEmpty(installData) && installData.contains("inviteCode")) {
            try {
                String[] split = installData.split("=");
                inviteCode = split[1];
                binding.edInviteCode.setVisibility(View.GONE);
                // From now on, submitRegister keeps this parsed code instead of reading the now
                // hidden field.
                needInviteCode = 0;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 处理邀请码验证失败，弹出提示
     *
     * @param msg 提示消息
     */
    @Override
    public void onInviteCodeCheckFailed(boolean forceRegister, String msg) {
        // forceRegister is not used; the message goes straight to the error dialog.
        showInviteCodeError(msg);
    }

    /**
     * Empties the field and sets needInviteCode to 1 before resubmitting, so the retry sends an
     * empty code.
     */
    private void clearInviteCode() {
        binding.edInviteCode.setText("");
        needInviteCode = 1;
        submitRegister();
    }

    /**
     * Validation runs in order: gender, nickname, birth date, then the avatar, each stopping with
     * a toast. A missing birth date also opens the picker, and the avatar is required only for
     * gender 2 outside channel type D.
     */
    public final void submitRegister() {
        KeyboardUtils.hideSoftInput(this);
        if (getGender() == 0) {
            ToastUtil.toastShortMessage("请选择性别");
            return;
        }
        if (StringUtils.isEmpty(getNickname())) {
            ToastUtil.toastShortMessage("请输入昵称");
            return;
        }
        if (StringUtils.isEmpty(getAge())) {
            showBirthDayPicker();
            ToastUtil.toastShortMessage("请先选择出生日期~");
            return;
        }

        // 头像校验：女性需要上传头像（isChannelTypeD 渠道除外）
        if (!ChannelChecker.isChannelTypeD() && avatarFile == null && getGender() == 2) {
            ToastUtil.toastShortMessage("请上传头像");
            return;
        }

        // With needInviteCode 0, the code parsed from install data is sent and the field is
        // ignored.
        if (needInviteCode == 1) {
            inviteCode = binding.edInviteCode.getText().toString();
        }

        ChannelChecker.getInstance().initTracker(this, "enter_the_lobby");

        if (loadingDialog != null) {
            loadingDialog.show();
        }

        // 根据头像来源选择注册接口
        if (StringUtils.isEmpty(avatarUrl)) {
            // avatarFile may still be null here, for example for a male user who picked no avatar.
            presenter.registerWithFile(this, avatarFile, needInviteCode, inviteCode);
        } else {
            presenter.registerWithUrl(this, avatarUrl, needInviteCode, inviteCode);
        }
    }

    @Override
    public void onLoginSuccess() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        // Written to the preference store named after the user id, so the flag is kept per user.
        SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_new_user", false);

        // Mode 2 routes to phone binding; any other value goes to the home screen, and this screen
        // finishes either way.
        if (bindPhoneMode == 2) {
            LoginBindPhoneActivity.Companion.start(this);
        } else {
            startActivity(HomeActivity.createIntent(this));
        }
        finish();
    }

    /**
     * Writes all three extras read by onCreate; a null or empty name or URL there falls back to
     * the stored preferences.
     */
    public static void startWithInfo(Context context, String nickName, String headUrl, int bindPhoneMode) {
        Intent intent = new Intent(context, PerfectPersonDataActivity.class);
        intent.putExtra(NICK_NAME_KEY, nickName);
        intent.putExtra(HEAD_URL_KEY, headUrl);
        intent.putExtra(BIND_PHONE_KEY, bindPhoneMode);
        context.startActivity(intent);
    }

    /**
     * Handles the seven ids bound in bindClickListeners; each case also sends a short event named
     * after the action.
     */
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_random:
                nickname = NameGenerator.randomNickname(getGender());
                binding.edNickname.setText(nickname);
                binding.edNickname.setSelection(binding.edNickname.getText().toString().length());
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "random_nickName");
                break;

            case R.id.tv_age:
                showBirthDayPicker();
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "age");
                break;

            case R.id.ll_man:
                // The gender click point is recorded only when that option was not already
                // selected.
                if (!binding.llMan.isSelected()) {
                    PointReporter.INSTANCE.recordSimpleResult("reg_profile_gender_click");
                }
                // Avatar preview precedence: the cropped Uri, then the external URL, then the
                // default male image.
                if (avatarUri != null) {
                    // 用户已选择自定义头像
                    GlideKtxUtils.loadCircleImg(this, avatarUri, headImage);
                } else if (!StringUtils.isEmpty(avatarUrl)) {
                    // 外部来源头像
                    GlideKtxUtils.loadCircleImg(this, avatarUrl, headImage);
                    binding.ivSelect.setVisibility(View.GONE);
                } else {
                    headImage.setImageResource(R.mipmap.zentetec_select_man);
                }

                // The nickname is regenerated only when it is empty or the user is switching from
                // female, so a name typed while male survives repeated male taps.
                if (StringUtils.isEmpty(nickname) || binding.llWomen.isSelected()) {
                    nickname = NameGenerator.randomNickname(1);
                }
                manLayout.setSelected(true);
                womenLayout.setSelected(false);
                manText.setSelected(true);
                womenText.setSelected(false);
                nicknameEdit.setText(nickname);
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
                randomNameText.setVisibility(View.VISIBLE);
                // The notice is shown only when the female option is visible, which channel type G
                // hides in onCreate.
                if (womenLayout.getVisibility() == View.VISIBLE) {
                    ToastUtil.toastShortMessage("性别选定后不可修改");
                }
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "gender");
                break;

            case R.id.ll_women:
                if (!binding.llWomen.isSelected()) {
                    PointReporter.INSTANCE.recordSimpleResult("reg_profile_gender_click");
                }
                if (avatarUri != null) {
                    // 用户已选择自定义头像
                    GlideKtxUtils.loadCircleImg(this, avatarUri, headImage);
                } else {
                    headImage.setImageResource(R.mipmap.zentetec_select_women);
                    binding.ivSelect.setVisibility(View.VISIBLE);
                }
                // Same as the male case: a new female name is generated only when switching from
                // male or when the nickname is empty.
                if (StringUtils.isEmpty(nickname) || binding.llMan.isSelected()) {
                    nickname = NameGenerator.randomNickname(2);
                }
                womenLayout.setSelected(true);
                manLayout.setSelected(false);
                manText.setSelected(false);
                womenText.setSelected(true);
                nicknameEdit.setText(nickname);
                nicknameEdit.setSelection(nicknameEdit.getText().toString().length());
                randomNameText.setVisibility(View.VISIBLE);
                if (womenLayout.getVisibility() == View.VISIBLE) {
                    ToastUtil.toastShortMessage("性别选定后不可修改");
                }
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "gender");
                break;

            case R.id.iv_head:
                pickAvatar();
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "head");
                PointReporter.INSTANCE.recordSimpleResult("reg_profile_avatar_click");
                break;

            case R.id.btn_next:
                // A second tap within 1000 ms of the last is dropped, so one press cannot start
                // two registrations.
                if (DoubleClickUtils.isFastDoubleClick(R.id.btn_next, 1000)) {
                    return;
                }
                submitRegister();
                ChannelChecker.getInstance().sendShortEvent(this, YouMengtEventProvider.REGISTRATION_HALL, UserInfo.getInstance().getUserId(), "next_btn");
                break;

            case R.id.toolbar_back_all:
                showGiftBagOrExit();
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed and routed to showGiftBagOrExit only once checkTokenBean holds a
        // response; otherwise the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (checkTokenBean == null || checkTokenBean.getResponseBean() == null) {
                return super.onKeyUp(keyCode, event);
            } else {
                showGiftBagOrExit();
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isShouldHideKeyboard(v, ev)) {
                KeyboardUtils.hideSoftInput(this);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch lands outside its
     * screen bounds; any other focused view returns false.
     */
    public final boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v instanceof EditText) {
            int[] leftTop = {0, 0};
            v.getLocationOnScreen(leftTop);
            int left = leftTop[0];
            int top  = leftTop[1];
            // Bounds come from the screen position plus size; for example, an EditText at (100,
            // 400) measuring 300 by 80 spans x 100 to 400 and y 400 to 480.
            int bottom = top + v.getHeight();
            int right  = left + v.getWidth();
            // The comparisons are strict, so a touch exactly on an edge, such as rawX 100 in that
            // example, counts as outside and hides the keyboard.
            boolean inEditText = event.getRawX() > left && event.getRawX() < right &&
                    event.getRawY() > top && event.getRawY() < bottom;
            return !inEditText;
        }
        return false;
    }

    /**
     * 启动头像选择
     */
    public final void pickAvatar() {
        // The explanation dialog is shown before the system request; both name the same storage
        // permission set.
        DialogHelper.getInstance().showPermissionDesDialog(
                this,
                "存储限说明",
                "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。",
                PermissionUtils2.storagePermissions
        );
        PermissionUtils2.requestPermissionsSafely(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                // Asks for a 1:1 crop of 200 dp by 200 dp converted to pixels; the crop result is
                // handled in onActivityResult under UCrop.REQUEST_CROP.
                PhotoPickerHelper.getInstance().startCropWithRatio(
                        PerfectPersonDataActivity.this,
                        1, 1,
                        AutoSizeUtils.dp2px(PerfectPersonDataActivity.this, 200.0f),
                        AutoSizeUtils.dp2px(PerfectPersonDataActivity.this, 200.0f)
                );
            }

            @Override
            public void onForwardToSettings(List<String> list) {
                // Reached when the permission can only be granted from system settings; denial and
                // explanation results do nothing.
                DialogHelper.getInstance().showPermissionDialog(PerfectPersonDataActivity.this, "存储");
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onExplainResult(List<String> list) {
            }
        }, PermissionUtils2.storagePermissions);
    }

    public final void showGiftBagOrExit() {
        // Without a token response there are no gift counts to show, so the screen goes back to
        // splash and finishes.
        if (checkTokenBean == null || checkTokenBean.getResponseBean() == null) {
            SplashActivity.launchSplash(this, true);
            finish();
            return;
        }

        RegisterGiftBagDialog dialog = new RegisterGiftBagDialog(this);
        // The dialog shows the free text and call counts from the token response; confirm submits
        // the form, and cancel goes back to splash and finishes.
        dialog.setFreeTextNum(checkTokenBean.getResponseBean().getFreeTextNum())
              .setFreeCallNum(checkTokenBean.getResponseBean().getFreeCallNum())
              .setClickCallBack(new DialogCallback<Object>() {
                  @Override
                  public void onConfirm(Object value) {
                      submitRegister();
                  }

                  @Override
                  public void onDismiss() {
                      CallbackDispatcher.onDismiss(this);
                  }

                  @Override
                  public void cancel() {
                      SplashActivity.launchSplash(PerfectPersonDataActivity.this, true);
                      finish();
                  }
              });
        new XPopup.Builder(this)
                  .mMlM1(Color.BLACK)
                  .asCustom(dialog)
                  .show();
    }

    public final void showInviteCodeError(String msg) {
        // Empty or null messages are replaced with a default explanation.
        if (TextUtils.isEmpty(msg)) {
            msg = "请找邀请人确认，并复制粘贴输入正确的邀请码。您也可以暂时不填写邀请码，直接进入App大厅";
        }
        BaseXpopup dialog = new BaseXpopup(this);
        dialog.setTitle("邀请码异常");
        dialog.setContent(msg);
        dialog.setConfirmText("进入大厅");
        dialog.setCancelText("取消");
        // Confirming empties the field and resubmits through clearInviteCode; the cancel button
        // has no listener here and only closes the dialog.
        dialog.setOnBtnClickListener(() -> {
            clearInviteCode();
        });
        new XPopup.Builder(this)
                  .mMlM1(Color.BLACK)
                  .asCustom(dialog)
                  .show();
    }

    public void showBirthDayPicker() {
        // Prevents a second picker while one is open, for example when a tap and a failed submit
        // both request it.
        if (birthDayDialog != null && birthDayDialog.isShow()) {
            return;
        }
        String ageStr = binding.tvAge.getText().toString();
        birthDayDialog = new BirthDayPickerDialog(this);
        birthDayDialog.setListener(birthday -> {
            binding.tvAge.setText(birthday);
            return null;
        });
        // The current text is used as the picker's start date only when it parses to an age from
        // 18 to 80; for example, "1995-06-15" starts the picker at year 1995, month 6 and day 15.
        if (!TextUtils.isEmpty(ageStr) && ageStr.contains("-")) {
            int age = DateTimeUtil.getIntAgeByBirthDay(ageStr);
            if (age <= 80 && age >= 18) {
                String[] split = ageStr.split("-");
                birthDayDialog.setInitYear(Integer.parseInt(split[0]));
                birthDayDialog.setInitMonth(Integer.parseInt(split[1]));
                birthDayDialog.setInitDay(Integer.parseInt(split[2]));
            }
        }
        new XPopup.Builder(this)
                  .mMlM1(Color.BLACK)
                  .asCustom(birthDayDialog)
                  .show();
    }

    // ==================== 回调实现 ====================

    @Override
    public void dismissLoading() {
        // The dialog is kept rather than nulled, so a later submitRegister can show it again.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public int getGender() {
        // Reads the selection state of the layouts: 1 for male, 2 for female, 0 when neither is
        // selected.
        if (manLayout.isSelected()) {
            return 1;
        } else if (womenLayout.isSelected()) {
            return 2;
        }
        return 0;
    }

    @Override
    public String getNickname() {
        // Trimmed, so a nickname of only spaces counts as empty in submitRegister.
        return nicknameEdit.getText().toString().trim();
    }

    @Override
    public String getAge() {
        return ageText.getText().toString();
    }

    @Override
    public void setCheckTokenBean(CheckTokenBean bean) {
        this.checkTokenBean = bean;
    }

    @Override
    public void attachPresenter() {
        // The null check makes repeated calls reuse the same presenter instead of attaching a
        // second one.
        if (presenter == null) {
            presenter = new PerfectPersonDataPresenter();
            presenter.onAttach(this);
        }
    }
}
