/*
 * Screen where the user views, replaces, deletes and submits a profile cover video. An existing
 * cover comes in as an intent extra. It plays in a looping view while the page is resumed, and the
 * player is released on pause. Picking a new video goes through an explanation dialog, a storage
 * permission request and the album picker, and the result is kept as a local file. Submitting
 * either compresses that file or uploads it directly through the presenter. The presenter's
 * callbacks update the shared fields and the uploading flag. The back paths return the current
 * cover and a changed flag to the caller.
 */
package com.zy.gamapp.ui.mine.covervideo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.Nullable;

import com.blankj.utilcode.util.ThreadUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.lxj.xpopup.XPopup;
import com.zy.gamapp.CoverVideoDataBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.UserProfileInfoResponse;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;
import com.zy.gamapp.ui.dynamic.dynamic.VideoDetailsActivity;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.CommonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.analytics.UploadScheduler;

import cover.CoverVideoView;
import cover.CoverPopupListener;
import cover.CoverVideoPresenter;

import app.media.PhotoListCallback;

import photo.PhotoPickerHelper;

import me.jessyan.autosize.AutoSizeCompat;
import me.jessyan.autosize.internal.CustomAdapt;

/**
 * Implements CustomAdapt so the screen density is adapted by height rather than width, as
 * configured by isBaseOnWidth and getSizeInDp at the end of the class.
 */
public class CoverVideoActivity extends BaseActivity<CoverVideoDataBinding, CoverVideoPresenter> implements CoverVideoView, CustomAdapt {

    public static final String TAG = "CoverVideoActivity";

    /**
     * Passed to startActivityForResult in start, so the calling activity can match the result that
     * finishWithResult sets.
     */
    public static final int REQUEST_CODE_COVER_VIDEO = 1003;

    /**
     * Holds either the remote address of the published cover or, after pickVideo, a local file
     * path. deleteCover tells the two apart by the http prefix.
     */
    public String videoUrl ;

    /**
     * Set only by pickVideo and read by submitCover. It is null for a published cover, so that
     * cover cannot be resubmitted without picking again.
     */
    public File localVideoFile;

    public UserProfileInfoResponse.UserBaseBean.CoverVideo coverVideo;

    public String egVideoUrl1 = "https://cdn.example/samples/sample_video_1.mp4";
    public String egVideoUrl2 = "https://cdn.example/samples/sample_video_2.mp4";

    public String egCoverUrl1 = "http://cdn.example/samples/sample_cover_1.jpg";
    public String egCoverUrl2 = "http://cdn.example/samples/sample_cover_2.jpg";

    public String coverUrl;

    /**
     * -1 means no server-side cover. onCreate needs both a non-empty videoUrl and an id other than
     * -1 before it shows the published layout.
     */
    public int coverVideoId = -1;

    /**
     * Set by submit and delete success and returned to the caller under the key cover_has_change.
     */
    public boolean coverHasChanged;

    //启动当前activity
    public static void start(Activity context, UserProfileInfoResponse.UserBaseBean.CoverVideo coverVideo){
        Intent intent = new Intent(context, CoverVideoActivity.class);
        if (coverVideo!=null) {
            intent.putExtra("coverVideo", coverVideo);
        }
        context.startActivityForResult(intent, REQUEST_CODE_COVER_VIDEO);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_cover_video_layout;
    }

    @Override
    public void initPresenter() {
        if (presenter==null) {
            presenter = new CoverVideoPresenter();
        }
        presenter.onAttach(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding.toolBar.toolbarTitle.setText("封面视频");
        this.coverVideo = (UserProfileInfoResponse.UserBaseBean.CoverVideo) getIntent().getSerializableExtra("coverVideo");
        if (coverVideo!=null){
            this.videoUrl = coverVideo.getVideoUrl();
            this.coverUrl = coverVideo.getCoverUrl();
            this.coverVideoId = coverVideo.getId();
            binding.coverVideoView.loadCoverImage(coverUrl,R.mipmap.zentetec_ic_loading_square);
            binding.coverPlayIv.setVisibility(View.VISIBLE);
        }

        //示例视频封面
        GlideKtxUtils.loadCornerImg(this,egCoverUrl1,binding.egVideo1,0);
        GlideKtxUtils.loadCornerImg(this,egCoverUrl2,binding.egVideo2,0);

        UploadScheduler.getInstance().init();

        // A published cover hides the add icon and swaps the submit button for the republish
        // button; a local pick later reverses this in pickVideo.
        if (!TextUtils.isEmpty(videoUrl) && coverVideoId!=-1){
            binding.coverVideoView.setVisibility(View.VISIBLE);
            binding.coverDeleteIv.setVisibility(View.VISIBLE);
            binding.coverAddIv.setVisibility(View.GONE);

            binding.submitBtn.setVisibility(View.GONE);
            binding.republishBtn.setVisibility(View.VISIBLE);
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder("3.视频时长8-15秒，画面清晰，视频优质，审核成功率越高哦；");
        // Span indices 6 to 11 (end exclusive) color the characters "8-15" and the unit after them
        // red, marking the duration range in the requirement text.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#ED0C0C")),6,11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.requireTv2.setText(ssb);

        // The result arrives in onProfileLoaded, which only replaces the coverVideo field and
        // leaves the shown video and the URL fields as they are.
        presenter.loadUserProfile(this);

        setClickIds(new int[]{R.id.toolbar_back_all, R.id.eg_video1, R.id.eg_video2, R.id.cover_add_iv, R.id.cover_delete_iv,R.id.submit_btn,R.id.republish_btn,R.id.cover_video_rl});

    }

    @Override
    public void onResume() {
        super.onResume();
        // The density conversion runs only on the main thread, matching the getResources override
        // below.
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 759, false);
        }
        // playCoverVideo returns at once when videoUrl is empty, so a page with no cover, or one
        // whose cover was just deleted, starts no playback.
        playCoverVideo(videoUrl);
    }

    @Override
    public void onPause() {
        super.onPause();
        // onResume sets the player up again from videoUrl.
        binding.coverVideoView.release();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.toolbar_back_all:
                finishWithResult();
                break;
            case R.id.eg_video1://示例封面视频1
                //播放视频
                CoverVideoPlayActivity.start(this,CoverVideoPlayActivity.TYPE_EXAMPLE,egVideoUrl1,egCoverUrl1);
                break;
            case R.id.eg_video2://示例封面视频2
                CoverVideoPlayActivity.start(this,CoverVideoPlayActivity.TYPE_EXAMPLE,egVideoUrl2,egCoverUrl2);
                break;
            // Republish and add fall through to the same path: storage permission, then the album
            // picker.
            case R.id.republish_btn://重新上传
            case R.id.cover_add_iv://添加封面视频
                //添加视频
                checkStoragePermission();
                break;
            case R.id.cover_delete_iv://删除封面视频
                showDeleteConfirm();
                break;
            case R.id.submit_btn://提交按钮
                //上传视频
                submitCover();
                break;
            // Tapping the video area opens the picker only while the add icon is visible, that is,
            // while no video is shown.
            case R.id.cover_video_rl:
                if (binding.coverAddIv.getVisibility()==View.VISIBLE) {
                    checkStoragePermission();
                }
                break;
        }
    }

    //提交封面
    public boolean uploading;
    public void submitCover(){
        if (uploading){
            ToastUtils.showShort("正在上传封面视频，请耐心等待");
            return;
        }

        if (localVideoFile==null || !localVideoFile.exists()){
            ToastUtils.showShort("视频不存在，请重新选择");
            return;
        }

        showLoading("发布中");

        uploading = true;

        // Compression runs when the file is larger than 50 * 1024 * 1024 = 52,428,800 bytes, or
        // when both the width and the height exceed 360. For example, a 5 MB 720x1280 clip is
        // compressed, while a 10 MB 360x640 clip is uploaded as is.
        if (localVideoFile.length() > 50 * 1024 * 1024 ||
                (CommonUtils.getVideoInfo(localVideoFile.getAbsolutePath()).width > 360 && CommonUtils.getVideoInfo(localVideoFile.getAbsolutePath()).height > 360)) {
            AppLogger.d("视频过大需要压缩");
            compressVideo(localVideoFile);
        } else {
            presenter.uploadCoverVideo(this, localVideoFile);
        }

    }

    //压缩视频
    public final void compressVideo(File file) {
        ImageCompressor.compressVideo(file, new ImageCompressor.CompressListener() {

            @Override
            public void OnDone(File file) {
                // The compressed file is uploaded in place of the picked one; localVideoFile still
                // points at the original.
                presenter.uploadCoverVideo(CoverVideoActivity.this, file);
            }

            @Override
            public void OnDone(List<File> file) {

            }

            @Override
            public void OnFail() {
                hideLoading();
                uploading = false;

            }
        });
    }

    public void showDeleteConfirm() {
        DeleteDialog dialog = new DeleteDialog(this);
        dialog.setContent("确定删除吗？");
        // Confirming the dialog runs deleteCover through onDeleteConfirmed.
        dialog.setCallBack(() -> onDeleteConfirmed());
        new XPopup.Builder(this).mMlM1(0xff000000).asCustom(dialog).show();
    }

    //删除当前封面，分两种情况，1是添加了未上传，而是是已经有了封面视频
    public void deleteCover(){
        //删除封面
        if (!TextUtils.isEmpty(videoUrl) && (videoUrl.startsWith("http") || videoUrl.startsWith("https"))){
            ArrayMap<String,Object> params = new ArrayMap<>();
            // The id must be read before it is reset to -1 a few lines below.
            params.put("id",coverVideoId);
            showLoading();
            presenter.deleteCoverVideo(this,params);
        }else {//未上传
            localVideoFile = null;
        }
        // The fields and views are reset at once, without waiting for onDeleteSuccess. coverVideo
        // itself is cleared only in onDeleteSuccess.
        coverVideoId = -1;
        videoUrl = "";
        coverUrl = "";

        binding.coverVideoView.setVisibility(View.GONE);
        binding.coverDeleteIv.setVisibility(View.GONE);
        binding.coverAddIv.setVisibility(View.VISIBLE);
        binding.coverPlayIv.setVisibility(View.GONE);

        // Submit stays grey and disabled until pickVideo picks a new file and re-enables it.
        binding.submitBtn.setTextColor(getResources().getColor(R.color.black_14));
        binding.submitBtn.setBackgroundResource(R.drawable.zentetec_bg_gray_delete_account_btn);
        binding.submitBtn.setEnabled(false);

    }

    //播放封面
    public void playCoverVideo(String videoUrl) {
        if (TextUtils.isEmpty(videoUrl)){
            return;
        }
        // Sets up a non-fullscreen, looping player whose taps do not stop playback. Each call
        // replaces the state listener and the click listener.
        binding.coverVideoView.setIfCurrentIsFullscreen(false);
        binding.coverVideoView.setLooping(true);
        binding.coverVideoView.setCanClickStop(false);
        binding.coverVideoView.setUp(videoUrl, true, "");
        binding.coverVideoView.startPlayLogic();
        binding.coverPlayIv.setVisibility(View.VISIBLE);
        binding.coverVideoView.setTXStateUiListener(state -> onTxStateChanged(state));
        if (!TextUtils.isEmpty(coverUrl)){
            binding.coverVideoView.loadCoverImage(coverUrl,R.mipmap.zentetec_ic_loading_square);
        }
        binding.coverVideoView.setVideoClickListener(new EmptyControlTxVideo.OnVideoClickListener() {
            @Override
            public void onVideoClick() {
                // Opens the detail player with the URL passed to this call, captured when the
                // listener was set.
                VideoDetailsActivity.start(CoverVideoActivity.this, videoUrl, null);
            }
        });
    }

    // Playback state changes need no handling on this page
    public static void onTxStateChanged(int state) {
    }

    @Override
    public void onBackPressed() {
        finishWithResult();
    }

    /**
     * Returns RESULT_OK with the current coverVideo, which is null after a server delete, and the
     * changed flag. The toolbar back button, the system back button and onSubmitSuccess all end
     * here.
     */
    public void finishWithResult() {
        localVideoFile = null;
        Intent intent = new Intent();
        intent.putExtra("coverVideo", coverVideo);
        intent.putExtra("cover_has_change", coverHasChanged);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    // Closes the page without setting a result
    public static void finishPage(CoverVideoActivity activity) {
        activity.closePage();
    }

    private void closePage() {
        finish();
    }

    @Override
    public void onProfileLoaded(UserProfileInfoResponse data) {
        // Replaces the cover with the server's copy. A status of 0 shows a notice popup whose
        // button is handled by CoverPopupListener.
        this.coverVideo = data.getUserBase().getUserCoverVideo();
        if (coverVideo!=null){
            if (coverVideo.getStatus() == 0){
                BaseXpopup baseXpopup = new BaseXpopup(this);
                baseXpopup.setTitle("温馨提示");
                baseXpopup.setContent("您的封面视频正在审核中，请耐心等待~");
                baseXpopup.setConfirmText("我知道了");
                baseXpopup.setOnBtnClickListener(new CoverPopupListener(this));
                XPopup.Builder builder = new XPopup.Builder(this);
                builder.m1mlM1(false).mmMllM(false).mMlM1(0xff000000).asCustom(baseXpopup).show();
            }
        }
    }

    private void onDeleteConfirmed() {
        //执行删除
        deleteCover();
    }

    @Override
    public void onSubmitSuccess(UserProfileInfoResponse.UserBaseBean.CoverVideo data) {
        hideLoading();
        ToastUtils.showShort("提交成功");
        this.coverVideo = data;
        this.coverHasChanged = true;
        uploading = false;
        finishWithResult();
    }

    @Override
    public void onDeleteSuccess() {
        hideLoading();
        this.coverHasChanged = true;
        this.coverVideo = null;
        ToastUtils.showShort("删除成功");
    }


    @Override
    public void onSubmitError(String errorMsg) {
        uploading = false;
        hideLoading();
        ToastUtils.showShort(errorMsg);
    }


    @Override
    public void onDeleteError(String errorMsg) {
        hideLoading();
        ToastUtils.showShort(errorMsg);
    }

    public void checkStoragePermission(){
        String desc = "需要开启存储权限，以保证您能正常的选取视频。";
        // The explanation dialog is shown before the system request. Only a successful request
        // leads on to pickVideo.
        DialogHelper.getInstance().showPermissionDesDialog(this,"存储权限说明",desc,PermissionUtils2.storagePermissions);
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback(){

            @Override
            public void onForwardToSettings(List<String> deniedList) {
                // Builds the label of denied permissions for the settings dialog; only
                // WRITE_EXTERNAL_STORAGE adds a word. Trimming drops the outer spaces, and inner
                // spaces become separators. With just the storage permission denied, the label is
                // the single storage word.
                String permissionStr = " ";
                for (String permission : deniedList) {
                    if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        permissionStr += "存储 ";
                    }
                }
                permissionStr = permissionStr.trim();
                if (permissionStr.contains(" ")){
                    permissionStr = permissionStr.replaceAll(" ","、");
                }
                DialogHelper.getInstance().showPermissionDialog(CoverVideoActivity.this,permissionStr);
            }

            @Override
            public void onExplainResult(List<String> explainDeniedList) {}

            @Override
            public void onRequestFail() {}

            @Override
            public void onRequestSuccess() {
                pickVideo();
            }
        }, PermissionUtils2.storagePermissions);
    }

    /**
     * Only the first picked item is used. Its path goes into videoUrl, so deleteCover later treats
     * it as an unsent local file. The submit button is shown and the republish button is hidden.
     */
    public void pickVideo(){
        PhotoPickerHelper.getInstance().openAlbumLimited(this, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                // An empty or null selection leaves the page unchanged.
                if (resultPhotos == null || resultPhotos.isEmpty()) {
                    return;
                }

                binding.coverVideoView.setVisibility(View.VISIBLE);
                binding.coverAddIv.setVisibility(View.GONE);
                binding.coverDeleteIv.setVisibility(View.VISIBLE);
                binding.submitBtn.setVisibility(View.VISIBLE);
                binding.republishBtn.setVisibility(View.GONE);
                binding.coverPlayIv.setVisibility(View.GONE);

                Photo photo = resultPhotos.get(0);
                //播放视频
                videoUrl = photo.path;
                localVideoFile = new File(photo.path);
                playCoverVideo(photo.path);

                binding.submitBtn.setBackgroundResource(R.drawable.zentetec_bg_add_recorder_btn);
                binding.submitBtn.setTextColor(getResources().getColor(R.color.btn_txt));
                binding.submitBtn.setEnabled(true);

            }
        });
    }

    @Override
    public Resources getResources() {
        if (ThreadUtils.isMainThread()) {
            AutoSizeCompat.autoConvertDensityOfGlobal(super.getResources());
            AutoSizeCompat.autoConvertDensity(super.getResources(), 759, false);
        }
        return super.getResources();
    }

    @Override
    public boolean isBaseOnWidth() {
        return false;
    }

    @Override
    public float getSizeInDp() {
        return 759;
    }
}
