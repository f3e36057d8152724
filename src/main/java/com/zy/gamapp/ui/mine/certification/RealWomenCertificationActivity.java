/*
 * Runs real-person certification in one of two modes, chosen by realityAuthType from the launching
 * bundle. Photo mode pairs an avatar with a camera-shot certification photo and submits both URLs;
 * face mode sends the avatar as a base64 face image and, in startFaceVerify, runs an SDK face
 * check whose result goes back to the presenter. Clicks reach onClick, which prefers local files
 * over URLs: a cropped avatar file is uploaded first, onHeadImageUrl then chains either the
 * certification-photo upload or the face upload, and onCertificationImageReady ends in
 * submitCertification. Presenter callbacks toggle the step, compared and checking panels and the
 * two marker icons. Those markers and errorCode gate submission, and hasSubmitted decides whether
 * finishing reports status 2 to the caller.
 */
package com.zy.gamapp.ui.mine.certification;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.UriUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tencent.cloud.huiyansdkface.facelight.api.result.WbFaceVerifyResult;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.view.RoundedCornerImageView;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.TIMFaceVerifyHelper;
import com.zy.gamapp.ui.camera.ShootingActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.BitmapEncoder;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.PointReporter;

import java.io.File;
import java.util.List;

import kotlin.Unit;

import functions.ArgAction;

import photo.PhotoPickerHelper;

import certification.CertificationView;
import certification.CertificationPresenter;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * <p>真人认证页面
 * <p>realityAuthType 为1时上传认证照片进行认证，为2时进行腾讯刷脸认证
 */
public class RealWomenCertificationActivity extends BaseActivity<ViewDataBinding, CertificationPresenter> implements CertificationView {

    /**
     * Result-extra key; finishWithResult writes 2 under it, and only after onFaceVerifySuccess has
     * set hasSubmitted.
     */
    public static String CERTIFICATION_STATUS_KEY = "certification_status";
    public String TAG = RealWomenCertificationActivity.class.getSimpleName();
    public RoundedCornerImageView headImg;
    public TextView unqualifiedReasonTv;
    public TextView verifyTitleTv;
    public TextView changeHead;
    public ImageView certificationImg;
    public TextView changeCertificationPic;
    public Button submitBtn;
    public ConstraintLayout certificationCompared;
    public LinearLayout certificationStep;
    public LinearLayout certificationChecking;
    public LinearLayout faceVerifyTipLayout;

    public ImageView unqualifiedRightIv;
    public ImageView unqualifiedLeftIv;

    public TextView toolbarTitle;
    public TextView requireTv;

    public String headImageUrl;// 头像url
    /**
     * Set from the crop result in onActivityResult and cleared in onHeadImageUrl once the
     * photo-mode upload succeeds; while non-null and existing it takes priority over headImageUrl
     * in every upload path.
     */
    public File headImageFile;// 本地头像文件
    /**
     * Filled either by the Glide callback in onCreate or from headImageFile in uploadHeadImage,
     * each time from a bitmap scaled to 360x480 first.
     */
    public String headImageBase64;// 刷脸认证模式，上传的人脸base64

    public String certificationImageUrl;// 认证照片url
    /**
     * Points at the raw shot as soon as it returns, then is replaced by the compressed file when
     * ImageCompressor finishes.
     */
    public File certificationFile;

    /**
     * The submit button is blocked while this equals the repeat marker and no new avatar file
     * exists; a finished compression overwrites it with a file path, which no longer matches.
     */
    public String errorCode; // 重复认证图片的错误标记

    /**
     * Only onFaceVerifySuccess sets this; nothing here resets it.
     */
    public boolean hasSubmitted;

    public int unusedCount;

    // 1为上传照片认证，2为刷脸认证
    public int realityAuthType = 1;

    /**
     * onCreate reads the bundle back under "data" with the keys imageUrl, status, reasonImg,
     * result, realityAuthType and certificationImageUrl.
     */
    public static Intent newIntent(Activity context, Bundle bundle) {
        Intent intent = new Intent(context, RealWomenCertificationActivity.class);
        intent.putExtra("data", bundle);
        return intent;
    }

    // 获取人脸base64并上传
    private void uploadHeadImage() {

        // The spinner starts before any checks, so every early return below must call hideLoading
        // to undo it.
        showLoading();

        // 用户存在本地头像文件时，取本地头像文件进行人脸base64的获取
        if (headImageFile != null && headImageFile.exists()) {
            // A local file overrides any base64 already built from the network avatar in onCreate.
            Bitmap bitmap = BitmapFactory.decodeFile(headImageFile.getAbsolutePath());
            Bitmap compressBmp = ImageUtils.compressByScale(bitmap, 360, 480);
            headImageBase64 = BitmapEncoder.toBase64(compressBmp);
        } else {
            // Without a local file, the base64 built by the Glide callback in onCreate is reused,
            // so only the URL is checked here.
            if (TextUtils.isEmpty(headImageUrl)) {
                ToastUtil.toastShortMessage("请上传头像");
                hideLoading();
                return;
            }

            // 判断是否是默认头像，默认头像进行拦截并进行提示
            if (headImageUrl.contains("default")) {
                // A URL containing "default" is rejected even if a base64 was already built from
                // it.
                ToastUtils.showShort("请点击左侧头像区域上传本人照片");
                hideLoading();
                return;
            }
        }

        // Still empty when the Glide load has not finished or failed, or when the file could not
        // be decoded into a bitmap.
        if (TextUtils.isEmpty(headImageBase64)) {
            ToastUtil.toastShortMessage("请上传头像");
            hideLoading();
            return;
        }

        presenter.uploadHead(RealWomenCertificationActivity.this, headImageBase64);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_real_women_certification;
    }

    @Override
    public void initPresenter() {
        // Keeps a presenter that already exists; onAttach links it to this view either way.
        if (presenter == null) {
            presenter = new CertificationPresenter();
        }

        presenter.onAttach(this);
    }

    /**
     * Must run before anything touches the view fields; onCreate calls it first.
     */
    public final void initViews() {
        toolbarTitle = findViewById(R.id.toolbar_title);
        requireTv = findViewById(R.id.require_tv);

        headImg = findViewById(R.id.head_img);

        changeHead = findViewById(R.id.change_head);

        certificationImg = findViewById(R.id.certification_img);

        changeCertificationPic = findViewById(R.id.change_certification_pic);

        unqualifiedReasonTv = findViewById(R.id.unqualified_reason_tv);

        submitBtn = findViewById(R.id.submit_btn);

        certificationStep = findViewById(R.id.certification_step);
        certificationCompared = findViewById(R.id.certification_compared);
        certificationChecking = findViewById(R.id.certification_checking);

        unqualifiedRightIv = findViewById(R.id.unqualified_right_iv);
        unqualifiedLeftIv = findViewById(R.id.unqualified_left_iv);
        verifyTitleTv = findViewById(R.id.verifyTitleTv);
        faceVerifyTipLayout = findViewById(R.id.faceVerifyTipLayout);
    }

    public final void bindClickListeners() {
        // Each view's clicks are wrapped in ViewClickListener and routed to onClick;
        // go_certification_btn is looked up here only and never kept in a field.
        findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.head_img).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.change_head).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.certification_img).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.change_certification_pic).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.submit_btn).setOnClickListener(new ViewClickListener(this::onClick));
        findViewById(R.id.go_certification_btn).setOnClickListener(new ViewClickListener(this::onClick));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before the title and panels are set below, since those lines use the
        // fields.
        initViews();
        bindClickListeners();

        toolbarTitle.setText("真人认证");

        // Defaults apply when no bundle was passed: status 0, no marker, empty reason and photo
        // mode.
        int certificationStatus = 0;
        int reasonImg = 0;
        String reason = "";

        Bundle bundle = getIntent().getBundleExtra("data");
        if (bundle != null) {
            headImageUrl = bundle.getString("imageUrl");
            certificationStatus = bundle.getInt("status", 0);
            reasonImg = bundle.getInt("reasonImg", 0);
            // May be null when the key is missing; the TextUtils.isEmpty check further down
            // accepts null.
            reason = bundle.getString("result");
            realityAuthType = bundle.getInt("realityAuthType", 1);
            certificationImageUrl = bundle.getString("certificationImageUrl");
        }

        // Face mode shows the compared panel with a face icon and hides the change-photo link, so
        // tapping the image starts the face flow instead of the camera.
        if (realityAuthType == 2) {
            certificationStep.setVisibility(View.GONE);
            certificationCompared.setVisibility(View.VISIBLE);
            verifyTitleTv.setText("拍摄面部进行认证");
            submitBtn.setText("立即认证");
            faceVerifyTipLayout.setVisibility(View.VISIBLE);
            changeCertificationPic.setVisibility(View.GONE);
            certificationImg.setImageResource(R.mipmap.zentetec_ic_face_verify);
        } else {
            certificationStep.setVisibility(View.VISIBLE);
            certificationCompared.setVisibility(View.GONE);
            verifyTitleTv.setText("认证照片");
            submitBtn.setText("确认无误");
            faceVerifyTipLayout.setVisibility(View.GONE);
            changeCertificationPic.setVisibility(View.VISIBLE);
            certificationImg.setImageResource(R.mipmap.zentetec_ic_my_photo_mask);
        }

        // Status 3 applies only in photo mode: the earlier certification photo is shown in the
        // compared panel. Every other case resets the reason text and removes its drawables.
        if (certificationStatus == 3 && realityAuthType == 1) {
            certificationStep.setVisibility(View.GONE);
            certificationCompared.setVisibility(View.VISIBLE);
            certificationChecking.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(certificationImageUrl)) {
                GlideImageLoader.loadRoundedImage(this, certificationImageUrl, certificationImg, 5, true);
            }

        } else {
            unqualifiedReasonTv.setText("使用本人真实头像，更好交到知心朋友");
            unqualifiedReasonTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        // A server reason replaces the default text set just above.
        if (!TextUtils.isEmpty(reason)) {
            unqualifiedReasonTv.setText(reason);
        }

        // 1 shows the left (avatar) marker and 2 the right (certification photo) marker; any other
        // value hides both. A visible marker blocks submitCertification.
        if (reasonImg == 1) {
            unqualifiedRightIv.setVisibility(View.GONE);
            unqualifiedLeftIv.setVisibility(View.VISIBLE);
        } else if (reasonImg == 2) {
            unqualifiedRightIv.setVisibility(View.VISIBLE);
            unqualifiedLeftIv.setVisibility(View.GONE);
        } else {
            unqualifiedRightIv.setVisibility(View.GONE);
            unqualifiedLeftIv.setVisibility(View.GONE);
        }

        // The bitmap arrives asynchronously and memory caching is skipped, so until
        // onResourceReady runs, uploadHeadImage still sees an empty base64 and asks for an avatar.
        if (!TextUtils.isEmpty(headImageUrl)) {
            RequestOptions options = new RequestOptions();
            options.skipMemoryCache(true);
            Glide.with(this)
                    .asBitmap()
                    .load(headImageUrl)
                    .apply(options)
                    .placeholder(R.drawable.zentetec_bg_placeholder_r8)
                    .error(R.drawable.zentetec_bg_placeholder_r8)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                            // Only the base64 uses a copy scaled to 360x480; the view shows the
                            // full-size resource.
                            Bitmap compressBmp = ImageUtils.compressByScale(resource, 360, 480);

                            headImageBase64 = BitmapEncoder.toBase64(compressBmp);

                            headImg.setImageBitmap(resource);
                        }
                    });
        }
    }

    // 打开拍摄页面
    public void openCamera() {
        // The shot comes back through onActivityResult under ShootingActivity.REQUEST_CODE, with
        // its file in the "path" extra.
        ShootingActivity.startShooting(this, 2, 1);
    }

    // 打开图库选择照片并按比例裁剪
    public void openImagePicker() {
        // Asks for a 1:1 crop sized 150dp by 150dp in pixels; the UCrop.REQUEST_CROP branch of
        // onActivityResult consumes the result.
        PhotoPickerHelper.getInstance().startCropWithRatio(
                this, 1, 1,
                AutoSizeUtils.dp2px(this, 150f),
                AutoSizeUtils.dp2px(this, 150f));
    }

    // 提交过认证资料时，设置返回码通知上一页面
    public void finishWithResult() {
        // Without a submission no result is set, so the caller gets the platform default of
        // RESULT_CANCELED.
        if (hasSubmitted) {
            Intent intent = new Intent();
            intent.putExtra(CERTIFICATION_STATUS_KEY, 2);
            setResult(Activity.RESULT_OK, intent);
        }
        finish();
    }

    /**
     * 头像上传成功后，回调头像url
     *
     * @param url 头像url
     */
    @Override
    public void onHeadImageUrl(String url) {
        // In face mode the uploaded URL is only stored, and the flow moves on to the base64 face
        // upload.
        this.headImageUrl = url;

        if (realityAuthType == 2) { // 刷脸认证模式下继续上传人脸信息
            uploadHeadImageOnUiThread();
            return;
        }

        // 头像已上传，清除本地头像文件
        headImageFile = null;
        // In photo mode the certification file is uploaded next, and onCertificationImageReady
        // then submits; with no file, the existing certificationImageUrl is submitted directly.
        if (certificationFile != null && certificationFile.exists()) {
            presenter.uploadCertificationFile(certificationFile);
        } else {
            submitCertification();
        }
    }

    /**
     * 认证照片上传成功后，提交认证
     *
     * @param certificationImgUrl 认证照片url
     */
    @Override
    public void onCertificationImageReady(String certificationImgUrl) {
        this.certificationImageUrl = certificationImgUrl;

        submitCertification();
    }

    // 提交头像和认证照片进行审核
    public void submitCertification() {
        // 头像或照片被标记为不合格时禁止提交并提示
        if (unqualifiedLeftIv.getVisibility() == View.VISIBLE) {
            // Checks run in order: avatar marker, photo marker, avatar URL, photo URL. Each one
            // clears the spinner started by the submit click.
            hideLoading();
            ToastUtils.showShort("请重新上传头像");
            return;
        }

        if (unqualifiedRightIv.getVisibility() == View.VISIBLE) {
            hideLoading();
            ToastUtils.showShort("请重新上传认证图片");
            return;
        }

        if (TextUtils.isEmpty(headImageUrl)) {
            hideLoading();
            ToastUtils.showShort("头像为空");
            return;
        }

        if (TextUtils.isEmpty(certificationImageUrl)) {
            hideLoading();
            ToastUtils.showShort("认证图片为空");
            return;
        }

        // Request body: authContent carries the certification photo URL, and headImgUrl carries
        // the avatar URL.
        ArrayMap<String, Object> arrayMap = new ArrayMap<>();
        arrayMap.put("authContent", certificationImageUrl);
        arrayMap.put("headImgUrl", headImageUrl);
        presenter.submit(this, arrayMap);
    }

    /**
     * 审核结果，认证成功时关闭页面，否则显示原因
     *
     * @param json 审核结果，包含 authStatus、reason、reasonImg
     */
    @Override
    public void onCertificationResult(String json) {
        String message = "";
        // Missing fields fall back to defaults: authStatus 0 takes the failure branch, and
        // reasonImg -1 leaves both markers unchanged.
        int authStatus = JsonUtils.getInt(json, "authStatus", 0);
        String reasonStr = JsonUtils.getString(json, "reason", "");
        int reasonImgType = JsonUtils.getInt(json, "reasonImg", -1);

        if (authStatus == 1) {
            message = "认证成功";
            ToastUtil.toastShortMessage(message);
            // Success finishes without setResult, unlike finishWithResult.
            finish();
        } else {
            hideLoading();
            message = reasonStr;
            ToastUtil.toastShortMessage(message);
            unqualifiedReasonTv.setText(message);

            // Only type 1 re-marks the avatar; the photo marker is never set from this result.
            if (reasonImgType == 1) {
                unqualifiedLeftIv.setVisibility(View.VISIBLE);
            }
        }
    }

    // 在主线程上传人脸信息
    public final void uploadHeadImageOnUiThread() {
        // Posts uploadHeadImage to the main thread because it touches the spinner and toasts;
        // onHeadImageUrl calls it through here.
        ThreadUtils.runOnUiThread(() -> {
            uploadHeadImage();
        });
    }

    /**
     * 处理点击事件
     *
     * @param view 点击的view
     */
    @Override
    public void onClick(View view) {

        int id = view.getId();

        if (id == R.id.toolbar_back_all) {
            finishWithResult();
        } else if (id == R.id.head_img || id == R.id.change_head) {// 头像区域改变
            // Avatar area: ask for camera and storage permission, then open the cropping picker.
            requestStoragePermission();
        } else if (id == R.id.certification_img || id == R.id.change_certification_pic) {// 照片蒙版区域改变

            // In face mode, tapping the image does the same as the submit button: upload the local
            // avatar file if there is one, otherwise upload the face base64.
            if (realityAuthType == 2) {
                if (headImageFile != null && headImageFile.exists()) { // 本地已存在头像文件，先上传头像文件
                    presenter.uploadHeadFile(headImageFile);
                } else {
                    uploadHeadImageOnUiThread();
                }
                return;
            }

            openCamera();
        } else if (id == R.id.submit_btn) {
            if (realityAuthType == 2) {// 直接走刷脸流程
                if (headImageFile != null && headImageFile.exists()) { // 本地已存在头像文件，先上传头像文件
                    presenter.uploadHeadFile(headImageFile);
                } else {
                    uploadHeadImageOnUiThread();
                }
                return;
            }

            // && binds tighter than ||, so submission is blocked when (the repeat marker is set
            // and no new avatar file exists) or the photo marker is visible. For example,
            // errorCode is the marker, headImageFile is set and the right marker is hidden: this
            // passes.
            if (!TextUtils.isEmpty(errorCode) && errorCode.equals("error_repeat_certification_image") && headImageFile == null || unqualifiedRightIv.getVisibility() == View.VISIBLE) { // 重复认证图片且未更换头像，或认证图片不合格时禁止提交
                ToastUtils.showShort("请根据提示重新上传图片");
                return;
            }

            // Every branch below must end in hideLoading, either directly or through the presenter
            // callbacks.
            showLoading("上传中");

            // 优先取本地File文件进行上传
            if (headImageFile != null && headImageFile.exists()) {
                // The avatar goes first; onHeadImageUrl then chains the photo upload and the
                // submit.
                presenter.uploadHeadFile(headImageFile);
            } else if (!TextUtils.isEmpty(headImageUrl) && headImageUrl.contains("default")) {
                ToastUtils.showShort("请点击左侧头像区域上传本人照片");
                hideLoading();
                return;
            } else if (certificationFile != null && FileUtils.isFileExists(certificationFile)) {
                // The avatar URL is already on the server, so only the photo is uploaded, and
                // onCertificationImageReady then submits.
                presenter.uploadCertificationFile(certificationFile);
            } else {
                submitCertification();
            }
        } else if (id == R.id.go_certification_btn) {
            // The camera flow is refused while live viewing or a voice room is active.
            if (LiveConstants.isInLive) {
                ToastUtil.toastShortMessage("正在观看直播中，暂无法使用");
                return;
            }

            if (Router.INSTANCE.isInTalkLiveRoom()) {
                ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
                return;
            }

            requestCameraPermission();
        }
    }

    /**
     * 显示提示信息
     *
     * @param message 提示信息
     */
    @Override
    public void onShowMessage(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * 提交认证资料成功
     */
    @Override
    public void onFaceVerifySuccess() {
        // Switches to the checking panel and sets hasSubmitted, so a later back press returns
        // status 2.
        hasSubmitted = true;
        certificationStep.setVisibility(View.GONE);
        certificationCompared.setVisibility(View.GONE);
        certificationChecking.setVisibility(View.VISIBLE);
        hideLoading();
    }

    /**
     * 验证失败回调
     *
     * @param code    code码
     * @param tip     验证失败后的提示词，并用于Toast显示
     */
    @Override
    public void onFaceVerifyFail(int code, String tip) {
        hideLoading();
        ToastUtils.showShort(tip);

        // 重复检测错误码操作
        if (code == 1002) {
            // Code 1002 marks the certification photo as rejected and sets the repeat marker. Both
            // are cleared only when a newly shot photo finishes compressing.
            unqualifiedRightIv.setVisibility(View.VISIBLE);
            unqualifiedReasonTv.setText(tip);
            errorCode = "error_repeat_certification_image";
        }
    }

    /**
     * 提交认证失败
     *
     * @param reason 失败理由
     */
    @Override
    public void onSubmitFail(String reason) {
        ToastUtils.showShort(reason);
        hideLoading();
    }

    /**
     * 返回按键事件
     */
    @Override
    public void onBackPressed() {
        // finishWithResult sets the result and finishes before the default back handling runs.
        finishWithResult();
        super.onBackPressed();
    }

    /**
     * 启动腾讯刷脸认证
     *
     * @param verifyResult 刷脸包含信息 { key: value }
     */
    @Override
    public void startFaceVerify(String verifyResult) {
        // SDK parameters are read from the presenter's JSON under faceId, orderNo, sign and nonce.
        String faceId = JsonUtils.getString(verifyResult, "faceId");
        String orderNo = JsonUtils.getString(verifyResult, "orderNo");
        String sign = JsonUtils.getString(verifyResult, "sign");
        String nonce = JsonUtils.getString(verifyResult, "nonce");

        TIMFaceVerifyHelper.Companion.getInstance().startFaceVerify(RealWomenCertificationActivity.this, orderNo, faceId, sign, nonce, new ArgAction<WbFaceVerifyResult, Unit>() {
            @Override
            public Unit invoke(WbFaceVerifyResult wbFaceVerifyResult) {

                // A null SDK result only shows a toast; the spinner is not hidden here.
                if (wbFaceVerifyResult == null) {
                    ToastUtil.toastShortMessage("刷脸失败");
                    return null;
                }

                // Sends the SDK result together with the faceId, the orderNo and the avatar URL
                // stored by onHeadImageUrl.
                presenter.postFaceVerifyResult(RealWomenCertificationActivity.this, wbFaceVerifyResult, faceId, orderNo, headImageUrl);

                return null;
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Every result is logged, including ones that no branch below handles.
        AppLogger.appendLog(TAG + "/onActivityResult requestCode " + requestCode + "   resultCode   " + resultCode);

        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {  // 更换头像

            final Uri resultUri = UCrop.getOutput(data);
            // The cropped file is recompressed for display and becomes the pending avatar upload.
            // Clearing the left marker lifts the avatar block in submitCertification.
            headImageFile = ImageCompressor.compressForDisplay(RealWomenCertificationActivity.this, UriUtils.uri2File(resultUri));
            GlideImageLoader.loadRoundedImage(RealWomenCertificationActivity.this, resultUri, headImg, 5, true);
            unqualifiedLeftIv.setVisibility(View.GONE);

        } else if (resultCode == UCrop.RESULT_ERROR) { //裁切失败

            // Any request ending with UCrop.RESULT_ERROR lands here; only a log entry is written.
            LogUtils.e("裁切失败");

        } else if (resultCode == Activity.RESULT_OK && requestCode == ShootingActivity.REQUEST_CODE) { // 更换照片

            // 显示拍摄的照片并进行压缩
            certificationStep.setVisibility(View.GONE);
            // A photo is taken, so the compared panel replaces the step panel even before the path
            // is checked.
            certificationCompared.setVisibility(View.VISIBLE);

            String path = data.getStringExtra("path");
            if (!StringUtils.isEmpty(path)) {
                GlideImageLoader.loadRoundedImage(this, path, certificationImg, 5, true);

                // The raw file is set at once, so a submit made before compression finishes still
                // has a file to upload.
                certificationFile = new File(path);
                ImageCompressor.compressImageHigh(this, new File(path), new ImageCompressor.CompressListener() {

                    @Override
                    public void OnDone(List<File> list) {

                    }

                    @Override
                    public void OnDone(File file) {
                        // Swaps in the compressed file. Writing its path into errorCode ends the
                        // repeat-marker match; the reason text and the photo marker are reset.
                        certificationFile = file;
                        errorCode = file.getPath();
                        unqualifiedReasonTv.setText("使用本人真实头像，更好交到知心朋友");
                        unqualifiedReasonTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                        unqualifiedRightIv.setVisibility(View.GONE);
                    }

                    @Override
                    public void OnFail() {

                    }
                });
            }
        }
    }

    // 请求存储和相机权限，用于更换头像
    public void requestStoragePermission() {
        // 权限名称，权限说明、申请的权限数组（可以传入多个权限）
        DialogHelper.getInstance().showPermissionDesDialog(
                RealWomenCertificationActivity.this,
                "存储，相机权限说明",
                "需要开启存储和相机权限，以保证您能正常的拍照和存储照片。",
                PermissionUtils2.cameraStorage);

        // Only onRequestSuccess acts, by opening the picker; a failed or explained request does
        // nothing further.
        PermissionUtils2.requestPermissions(RealWomenCertificationActivity.this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onForwardToSettings(List<String> deniedList) {
                // Builds the list of denied permissions for the settings dialog. For denied
                // [CAMERA, WRITE_EXTERNAL_STORAGE]: " 相机 存储 " is trimmed to "相机 存储", then its
                // spaces become "、", giving "相机、存储". A single denial keeps no separator.
                String content = " ";
                for (String deny : deniedList) {
                    if (deny.equals(Manifest.permission.CAMERA)) {
                        content = content + "相机 ";
                    }

                    if (deny.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        content = content + "存储 ";
                    }
                }

                content = content.trim();

                if (content.contains(" ")) {
                    content = content.replaceAll(" ", "、");
                }

                DialogHelper.getInstance().showPermissionDialog(RealWomenCertificationActivity.this, content);
            }

            @Override
            public void onExplainResult(List<String> shouldExplainResultList) {
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onRequestSuccess() {
                openImagePicker();
            }
        }, PermissionUtils2.cameraStorage);
    }

    // 请求存储和相机权限，用于拍摄认证照片
    public void requestCameraPermission() {
        // 权限名称，权限说明、申请的权限数组（可以传入多个权限）
        DialogHelper.getInstance().showPermissionDesDialog(
                this,
                "存储，相机权限说明",
                "需要开启存储和相机权限，以保证您能正常的拍照和存储照片。",
                PermissionUtils2.cameraStorage);

        // Same request as for the avatar, but success opens the shooting page instead of the
        // picker.
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onForwardToSettings(List<String> deniedList) {
                String content = " ";
                for (String deny : deniedList) {
                    if (deny.equals(Manifest.permission.CAMERA)) {
                        content = content + "相机 ";
                    }

                    if (deny.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        content = content + "存储 ";
                    }
                }

                content = content.trim();

                if (content.contains(" ")) {
                    content = content.replaceAll(" ", "、");
                }

                DialogHelper.getInstance().showPermissionDialog(RealWomenCertificationActivity.this, content);
            }

            @Override
            public void onExplainResult(List<String> shouldExplainResultList) {
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onRequestSuccess() {
                // The page-show event is recorded only once permission is granted, just before the
                // camera opens.
                PointReporter.INSTANCE.recordSimpleEvent("auth_real_face_page_show");
                openCamera();
            }
        }, PermissionUtils2.cameraStorage);
    }
}
