/*
 * Lets the user write a self-introduction and attach one picture, then saves both into the base
 * profile. The caller passes the current profile under the "data" extra, and onCreate fills the
 * form from it. A new picture goes through a permission request, a square cropping picker and
 * onActivityResult, which stores it in selectedPhoto. On submit the text and picture are checked.
 * A local picture is compressed and uploaded with CosUploader before the profile is sent;
 * otherwise the existing introduceUrl is sent as it is. The presenter's success callback,
 * onBaseUpdated, hands the URL and text back to the caller. Shared state lives in changed,
 * selectedPhoto, introduceUrl and syncToMoment.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.IntroduceYourselfDataBiding;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.PermissionUtils2;

import java.io.File;
import java.util.List;

import photo.PhotoPickerHelper;

import album.SelectedPhotoList;

import app.analytics.CosUploader;

import introduce.mvp.UserProfilePresenter;
import introduce.mvp.UserProfileView;

import me.jessyan.autosize.utils.AutoSizeUtils;

/**
 * Acts as the UserProfileView for UserProfilePresenter: the presenter is created and attached in
 * createPresenter, and it reports a successful save through onBaseUpdated.
 */
public class IntroduceYourselfActivity extends BaseActivity<IntroduceYourselfDataBiding, UserProfilePresenter> implements UserProfileView {

    public static final int REQUEST_CODE_PHOTO = 10005;

    public TextView titleTv;
    public TextView menuTv;
    /**
     * Set to true when the text differs from the saved introduction or a cropped picture arrives,
     * and nothing here sets it back to false; while it is false, tapping submit just closes the
     * screen without a request.
     */
    public boolean changed;
    /**
     * Mirrors the sync checkbox through its change listener and is sent to the server as 1 or 0.
     */
    public boolean syncToMoment = true;

    /**
     * Read from the "data" extra in onCreate and may be null; submitIntroduce checks it and closes
     * the screen instead of sending a request.
     */
    public UserProfileInfoResponse userProfile;

    /**
     * The extra key "data" must match the one read with getSerializableExtra in onCreate.
     */
    public static Intent createIntent(Context context, UserProfileInfoResponse userProfileInfoResponse) {
        Intent intent = new Intent(context, IntroduceYourselfActivity.class);
        intent.putExtra("data", userProfileInfoResponse);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce_youself;
    }

    /**
     * Must run before titleTv or menuTv is used; onCreate calls it first for this reason.
     */
    public final void initViews() {
        titleTv = findViewById(R.id.toolbar_title);
        menuTv = findViewById(R.id.toolbar_tv_menu);

    }

    /**
     * selectedPhoto is a local picture waiting for upload, and introduceUrl is an already uploaded
     * URL; either one satisfies the picture requirement on submit.
     */
    public Photo selectedPhoto;
    public String introduceUrl;

    /**
     * Every listener routes through onViewClick, which tells the views apart by id.
     */
    public final void bindClickListeners() {
        findViewById(R.id.toolbar_back_all).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.toolbar_tv_menu).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.learn_others_tv).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.fqa_iv).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.photo_iv).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.sync_dynamic_tv).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.delete_iv).setOnClickListener(new ViewClickListener(this::onViewClick));
        findViewById(R.id.add_iv).setOnClickListener(new ViewClickListener(this::onViewClick));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            if (isFinishing()) {
                return;
            }
            // With no output URI, the first entry of SelectedPhotoList.photos is used, so that
            // list is expected to hold the picked picture.
            if (UCrop.getOutput(data) == null) {
                selectedPhoto = SelectedPhotoList.photos.get(0);
            } else {
                selectedPhoto = new Photo();
                selectedPhoto.path = UCrop.getOutput(data).getPath();
                selectedPhoto.width = UCrop.getOutputImageWidth(data);
                selectedPhoto.uri = UCrop.getOutput(data);
                selectedPhoto.height = UCrop.getOutputImageHeight(data);
                selectedPhoto.name = new File(selectedPhoto.path).getName();
            }
            binding.photoIv.setVisibility(View.VISIBLE);
            GlideKtxUtils.loadCornerImg(IntroduceYourselfActivity.this, selectedPhoto.path, binding.photoIv, 8);
            binding.deleteIv.setVisibility(View.VISIBLE);

            String content = binding.contentEt.getText().toString();
            // Recolors the submit label with the raw text length, spaces and newlines included,
            // whereas the text watcher counts the stripped length.
            if ((TextUtils.isEmpty(introduceUrl) && selectedPhoto == null) || content.length() < 60) {
                menuTv.setTextColor(Color.parseColor("#80141414"));
            } else {
                menuTv.setTextColor(Color.parseColor("#F7406B"));
            }
            // Scrolls to the bottom so that the newly shown picture is visible.
            ThreadUtils.runOnUiThread(this::scrollToBottom);
            changed = true;
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.e("裁切失败");
            ToastUtil.toastShortMessage("裁切失败，您可以换一张图片试试");
        }
    }

    private void scrollToBottom() {
        binding.nestScroll.fullScroll(View.FOCUS_DOWN);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        bindClickListeners();
        titleTv.setText("自我介绍");
        menuTv.setText("提交");
        menuTv.setTextSize(14f);
        menuTv.setTextColor(Color.parseColor("#80141414"));

        // Stays null when the extra is missing, and the prefill block below is skipped in that
        // case.
        userProfile = (UserProfileInfoResponse) getIntent().getSerializableExtra("data");


        binding.syncDynamicCb.setOnCheckedChangeListener((buttonView, isChecked) -> syncToMoment = isChecked);

        //设置输入的最大字数
        binding.contentEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        //添加输入监听
        binding.contentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                String content = binding.contentEt.getText().toString();
                // Only newlines and plain spaces are removed, so other whitespace such as tabs
                // still counts toward the 60-character minimum.
                String tempContent = content.replaceAll("\n", "").replaceAll(" ", "");
                //  字数的变化
                binding.contentLengthTv.setText(String.format("%d/200", tempContent.length()));
                // Runs on every edit once the raw length reaches the filter's cap, so the toast
                // repeats while the field stays full.
                if (s.length() >= 200) {
                    ToastUtils.showShort("最多200个字符");
                }
                //  确定按钮是否可以点

                if ((TextUtils.isEmpty(introduceUrl) && selectedPhoto == null) || tempContent.length() < 60) {
                    menuTv.setTextColor(Color.parseColor("#80141414"));
                } else {
                    menuTv.setTextColor(Color.parseColor("#F7406B"));
                }

                //  对保存的信息是否有改动

                if (userProfile != null && userProfile.getUserBase() != null && !content.equals(userProfile.getUserBase().getIntroduceContent())) {
                    changed = true;
                }
            }
        });

        // The form is prefilled only when saved text exists; a saved picture URL with empty text
        // is not shown.
        if (userProfile != null && userProfile.getUserBase() != null) {
            if (!TextUtils.isEmpty(userProfile.getUserBase().getIntroduceContent())) {
                menuTv.setTextColor(Color.parseColor("#F7406B"));

                binding.contentEt.setText(userProfile.getUserBase().getIntroduceContent());
                // Uses the same stripping rule as the watcher, so the counter matches what later
                // edits would show.
                binding.contentLengthTv.setText(String.format("%d/200", binding.contentEt.getText().toString().replaceAll("\n", "").replaceAll(" ", "").length()));

                introduceUrl = userProfile.getUserBase().getIntroduceUrl();
                binding.photoIv.setVisibility(View.VISIBLE);

                GlideImageLoader.loadCenterCropRounded(IntroduceYourselfActivity.this, userProfile.getUserBase().getIntroduceUrl(), binding.photoIv, 8);

                binding.deleteIv.setVisibility(View.VISIBLE);
            }
        }
    }

    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_all:
                finish();
                break;
            case R.id.toolbar_tv_menu:
                // An unchanged form closes without any network call, even if it would fail the
                // checks below.
                if (!changed) {
                    finish();
                    return;
                }

                // The picture check runs before the length check, so a form missing both gets only
                // the picture message.
                if (selectedPhoto == null && TextUtils.isEmpty(introduceUrl)) {
                    ToastUtil.toastShortMessage("请选择图片");
                    return;
                }
                String content = binding.contentEt.getText().toString();
                String tempContent = content.replaceAll("\n", "").replaceAll(" ", "");
                if (TextUtils.isEmpty(tempContent) || tempContent.length() < 60) {
                    ToastUtil.toastShortMessage("自我介绍不足60字");
                    return;
                }

                // A local picture takes precedence: it is uploaded first, and uploadToCos calls
                // submitIntroduce once the upload succeeds; otherwise the current introduceUrl is
                // submitted directly.
                if (selectedPhoto != null) {
                    uploadPhoto(selectedPhoto);
                } else {
                    submitIntroduce(content);
                }

                break;
            case R.id.learn_others_tv:
            case R.id.fqa_iv:
                WebActivity.start(this, H5UrlHelper.buildUrlWithChannel(H5UrlHelper.userIntroduce), "看看别人怎么写");
                break;
            case R.id.photo_iv:
            case R.id.add_iv:
                requestPermissions();

                break;
            case R.id.sync_dynamic_tv:
                // Changing the checkbox fires its listener, which updates syncToMoment, so the
                // flag is not written here.
                binding.syncDynamicCb.setChecked(!syncToMoment);
                break;
            case R.id.delete_iv:
                // Clearing both sources means submit rejects the form until a new picture is
                // picked.
                selectedPhoto = null;
                introduceUrl = null;
                binding.photoIv.setVisibility(View.INVISIBLE);
                binding.deleteIv.setVisibility(View.GONE);
                break;


            default:
                break;

        }
    }

    /**
     * Sends the new introduction fields together with every other base field copied from the
     * profile received at start, so the request carries the whole set of base fields.
     */
    public void submitIntroduce(String conent) {
        // Without base data the request cannot be built, so the screen closes after the toast.
        if (userProfile == null || userProfile.getUserBase() == null) {
            ToastUtil.toastShortMessage("数据异常，提交失败,建议您重新进入资料页");
            finish();
            return;
        }
        ArrayMap<String, Object> params = new ArrayMap<>();

        params.put("introduceContent", conent);
        params.put("introduceUrl", introduceUrl);
        params.put("introduceSyncMoment", syncToMoment ? 1 : 0);
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("headImgUrl", userProfile.getUserBase().getHeadImgUrl());
        params.put("nickName", userProfile.getUserBase().getNickName());
        params.put("birthday", userProfile.getUserBase().getBirthday());
        params.put("declaration", userProfile.getUserBase().getDeclaration());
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
        params.put("tag", userProfile.getUserBase().getTag());
        params.put("likeTag", userProfile.getUserBase().getLikeTag());
        params.put("likeMovement", userProfile.getUserBase().getLikeMovement());
        params.put("likeMusic", userProfile.getUserBase().getLikeMusic());
        params.put("likeEat", userProfile.getUserBase().getLikeEat());
        params.put("likeMovie", userProfile.getUserBase().getLikeMovie());
        params.put("hobby", userProfile.getUserBase().getHobby());

        presenter.saveUserBase(IntroduceYourselfActivity.this, params);
    }


    /**
     * Validates that the file exists, shows a loading indicator and compresses the picture. The
     * compressed file then goes to uploadToCos; the indicator is hidden on compression or upload
     * failure, or by onBaseUpdated after a save.
     */
    public final void uploadPhoto(final Photo selectedPhoto) {
        if (selectedPhoto == null || TextUtils.isEmpty(selectedPhoto.path)) {
            ToastUtil.toastShortMessage("图片不存在");
            return;
        }


        File file = new File(selectedPhoto.path);
        if (!file.exists()) {
            ToastUtil.toastShortMessage("图片不存在");
            return;
        }
        showLoading("图片上传中");
        ImageCompressor.compressImageLow(this, file, new ImageCompressor.CompressListener() {
            @Override
            public void OnDone(File out) {
                // A missing size falls back to 300; a picture reported as 0 by 355 gets the suffix
                // "#300_355".
                int width = selectedPhoto.width;
                if (width <= 0) {
                    width = 300;
                }
                int height = selectedPhoto.height;
                if (height <= 0) {
                    height = 300;
                }
                // Size suffix appended to the uploaded image url
                String suffix = "#" + width + "_" + height;
                uploadToCos(out, suffix);
            }

            // Only the single-file callback is used by this flow.
            @Override
            public void OnDone(List<File> out) {

            }

            @Override
            public void OnFail() {
                hideLoading();
            }
        });


    }

    /**
     * On success the URL plus its size suffix is stored and the text is read again at that moment,
     * so edits made during the upload are included.
     */
    public final void uploadToCos(File out, String suffix) {
        CosUploader.getInstance().uploadFile(out, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String imageUrl) {
                // For example, an uploaded "x.jpg" with suffix "#300_355" is stored as
                // "x.jpg#300_355" and sent as introduceUrl.
                introduceUrl = imageUrl + suffix;
                submitIntroduce(binding.contentEt.getText().toString());
            }

            @Override
            public void cosUploadSuccess(List<String> imageUrlList) {

            }


            @Override
            public void cosUploadFail() {
                // A failed upload only hides the loading indicator; selectedPhoto is kept, so
                // tapping submit again retries the upload.
                hideLoading();
            }
        });
    }


    //region --------------------------------------------  工具方法 ---------------------------------------------------

    public final void requestPermissions() {
        // The explanation dialog is shown before the request itself, for the same cameraStorage
        // permission group.
        DialogHelper.getInstance().showPermissionDesDialog(IntroduceYourselfActivity.this, "存储，相机权限说明", "需要开启存储和相机权限，以保证您能正常的拍照和获取相册图片。", PermissionUtils2.cameraStorage);
        PermissionUtils2.requestPermissionsSafely(IntroduceYourselfActivity.this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                openImagePicker();
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onForwardToSettings(List<String> deniedList) {
                // Builds a readable list of denied permissions: camera and storage give " 相机 存储 ",
                // which is trimmed to "相机 存储" and joined into "相机、存储"; a single denial has no
                // inner space and stays as it is.
                String n = " ";
                for (String s : deniedList) {
                    if (s.equals(Manifest.permission.CAMERA)) {
                        n += "相机 ";
                    }
                    if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        n += "存储 ";
                    }
                }
                n = n.trim();
                if (n.contains(" ")) {
                    n = n.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(IntroduceYourselfActivity.this, n);
            }

            @Override
            public void onExplainResult(List<String> explainList) {
            }
        }, PermissionUtils2.cameraStorage);

    }


    public final void openImagePicker() {
        // Opens the picker with a 1:1 crop and an output size converted from dp; the result comes
        // back to onActivityResult with UCrop.REQUEST_CROP.
        PhotoPickerHelper.getInstance().startCropWithRatio(this, 1, 1, AutoSizeUtils.dp2px(this, 335), AutoSizeUtils.dp2px(this, 355));
    }

    @Override
    public void createPresenter() {
        // An existing presenter is reused, but onAttach runs on every call.
        if (presenter == null) {
            presenter = new UserProfilePresenter();
        }
        presenter.onAttach(this);
    }

    //endregion --------------------------------------------------------------------------------------------------


    @Override
    public void showUserProfile(UserProfileInfoResponse userProfile) {

    }

    @Override
    public void onBaseUpdated() {
        hideLoading();
        Intent intent1 = new Intent();
        intent1.putExtra("introduceUrl", introduceUrl);
        intent1.putExtra("introduceContent", binding.contentEt.getText().toString());
        setResult(RESULT_OK, intent1);
        finish();
    }


}
