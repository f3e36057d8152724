/*
 * Runs a beauty-settings screen that shows the front-camera preview through TRTC and passes each
 * frame through the face-beauty processor before it is drawn. onCreate sets up views and asks for
 * camera permission. When permission is granted, loadBeautyResources checks the beauty files and
 * then builds faceProcessor and beautyData. After that, startTrtcPreview hooks the processor into
 * TRTC's GL frame callbacks. Teardown goes through releaseResources, which saves the beauty
 * settings, frees face resources, detaches TRTC and stamps the static lastExitTime. onCreate reads
 * that stamp to refuse a reopen within 1500 ms.
 */
package com.zy.gamapp.ui.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.faceunity.core.enumeration.CameraFacingEnum;
import com.faceunity.core.enumeration.FUAIProcessorEnum;
import com.faceunity.nama.data.FaceBeautyAndFilterDataFactory;
import com.faceunity.nama.data.Mml1MM1MM_2;
import com.faceunity.nama.data.m1m11M_2;
import com.faceunity.nama.data.ml11_2;
import com.faceunity.nama.profile.CSVUtils;
import com.faceunity.nama.ui.FaceUnityView;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCCloudListener;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.PermissionDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamlib.base.download.DynamicFileCheck;

import java.util.List;

import beauty.FaceResources;

import beautycache.BeautyStore;

import facebeauty.Events;
import facebeauty.FaceBeautyModule;

import listener.DynamicVideoPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import zalletia.AlbumItem;

public class XXBeautySettingActivity extends BaseActivity {

    public FaceUnityView faceUnityView;
    public FaceBeautyModule faceProcessor;
    public TXCloudVideoView videoView;
    public TextView trackingText;
    /**
     * Set in loadBeautyResources before the preview starts, because onGLContextCreated calls into
     * it.
     */
    public ml11_2 beautyData;
    /**
     * Reset to false when the GL context is created and set to true by the processor's onRelease
     * callback.
     */
    public boolean beautyReleased;
    public long pendingTimestamp = 0;
    /**
     * Static, so it is shared by every instance and outlives the activity; only releaseResources
     * writes it, and only when videoView is non-null.
     */
    public static long lastExitTime = 0;
    /**
     * Guards releaseResources so the calls from onPause and onDestroy do their work only once.
     */
    public boolean isReleased = false;//当前界面是否被释放
    public PermissionDialog permissionDialog;
    public CSVUtils csvUtils;
    /**
     * 自定义视频采集和渲染部分
     */
    public ITRTCAVCall avCall;
    public TRTCCloud trtcCloud;
    /**
     * Kept so releaseTrtcCapture can drop it after clearing the listener in TRTC.
     */
    public TRTCCloudListener.TRTCVideoFrameListener frameListener;


    @Override
    public int getLayoutId() {
        return R.layout.activity_beauty_women1;
    }

    @Override
    public boolean enableImmersion() {
        return true;
    }


    public static Intent createIntent(Context context) {
        return new Intent(context, XXBeautySettingActivity.class);
    }


    @Override
    public void initData() {

    }


    public void closePage() {
        this.finish();
    }

    public final void initView() {
        videoView = (TXCloudVideoView) findViewById(R.id.tXCloudVideoView);
        trackingText = findViewById(R.id.tv_tracking);
        faceUnityView = findViewById(R.id.fu_view);
        findViewById(R.id.ivBack).setOnClickListener(this::onBackClicked);
    }

    private void onBackClicked(View view) {
        closePage();
    }

    /**
     * Starts audio and the local preview on the shared TRTC instance, then stops whatever instance
     * the field held before and replaces the field with the new one.
     */
    public final void startTrtcPreview() {
        TRTCCloud cloud = TRTCCloud.sharedInstance(getApplicationContext());
        cloud.startLocalAudio(2);
        cloud.startLocalPreview(true, videoView);
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAllRemoteView();
            trtcCloud.stopLocalAudio();
        }
        trtcCloud = cloud;
        // With the Texture_2D format and texture buffer type, frames arrive as GL texture ids
        // rather than byte buffers, so processing happens on TRTC's GL thread.
        cloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, frameListener = new TRTCCloudListener.TRTCVideoFrameListener() {
            @Override
            public void onGLContextCreated() {
                // faceProcessor is set in loadBeautyResources just before this method is called;
                // beautyData is assigned in the same step, so checking one covers the other.
                if (faceProcessor != null) {
                    beautyData.MlmmM();
                    beautyReleased = false;
                    faceProcessor.setCallback(new DynamicVideoPresenter() {
                        @Override
                        public void onReady() {
                        }

                        @Override
                        public void onRelease() {
                            beautyReleased = true;
                        }

                        @Override
                        public void onProgress(double current, double max) {

                        }

                        @Override
                        public void onProcessorStatus(FUAIProcessorEnum type, int status) {
                        }
                    });
                }
            }

            @Override
            public int onProcessVideoFrame(TRTCCloudDef.TRTCVideoFrame trtcVideoFrame, TRTCCloudDef.TRTCVideoFrame trtcVideoFrame1) {
                faceProcessor.setCameraFacing(CameraFacingEnum.CAMERA_FRONT);
                // Hands the input texture id and its size to the processor and writes the returned
                // texture id into the output frame; this is what makes the preview show the
                // beautified image.
                trtcVideoFrame1.texture.textureId = faceProcessor.processTexture(trtcVideoFrame.texture.textureId, trtcVideoFrame.width, trtcVideoFrame.height);
                return 0;
            }

            @Override
            public void onGLContextDestory() {
                // The processor is released on the GL thread when TRTC tears down its context.
                faceProcessor.release();
            }
        });
    }

    /**
     * Stops local preview, remote views and audio before leaving the room; does nothing when no
     * instance is held.
     */
    public final void exitTrtcRoom() {
        if (trtcCloud != null) {
            trtcCloud.stopLocalPreview();
            trtcCloud.stopAllRemoteView();
            trtcCloud.stopLocalAudio();
            trtcCloud.exitRoom();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        switch (event.getType()) {
            // Type 51 arrives on the main thread through EventBus and only exits the room; the
            // beauty resources stay loaded.
            case 51:
                exitTrtcRoom();
                break;
        }
    }

    /**
     * 释放当前界面资源
     */
    public final void releaseResources() {
        if (isReleased)
            return;
        isReleased = true;

        if (beautyData != null) {
            // The factory data is saved first and released after, so the stored settings are taken
            // before the resources go away.
            FaceBeautyAndFilterDataFactory dataFactory = beautyData.MlmmM;
            if (dataFactory != null) {
                BeautyStore.save(dataFactory.mM1Mm); // kept for the next visit and the next call, as the call screen keeps its own
                FaceResources.release(dataFactory.mM1Mm);
            }
        }

        if (beautyData != null) {
            m1m11M_2 faceModel = beautyData.mlMlMlmml;
            if (faceModel != null) {
                Mml1MM1MM_2 faceItem = faceModel.Mm11lml();
                if (faceItem != null) {
                    AlbumItem.release(faceItem);
                }
            }
        }

        // Detaches TRTC before the processor is released, so no more frames are handed to it.
        releaseTrtcCapture();

        if (faceProcessor != null) {
            faceProcessor.release();
        }

        if (videoView != null) {
            // Stamped before the view is destroyed; onCreate compares against it to block a quick
            // reopen.
            lastExitTime = SystemClock.elapsedRealtime();
            videoView.onDestroy();
            videoView.removeVideoView();
        }
    }


    /**
     * 释放腾讯TRTC采集和视频渲染组件
     */
    public final void releaseTrtcCapture() {
        // Turns off custom capture and clears the frame listener by passing null, so TRTC stops
        // calling back into this activity. The field is cleared even when it was already null.
        if (trtcCloud != null) {
            exitTrtcRoom();
            trtcCloud.enableCustomVideoCapture(false);
            trtcCloud.setLocalVideoProcessListener(TRTCCloudDef.TRTC_VIDEO_PIXEL_FORMAT_Texture_2D, TRTCCloudDef.TRTC_VIDEO_BUFFER_TYPE_TEXTURE, null);
            frameListener = null;
        }
        trtcCloud = null;
    }

    public final void requestCameraPermission() {
        // The explanation dialog is shown before the system request so the user sees why the
        // camera is needed.
        DialogHelper.getInstance().showPermissionDesDialog(XXBeautySettingActivity.this,
                "相机权限说明",
                "需要开启相机权限，以保证您能正常的设置您的美颜。",
                PermissionUtils2.camera);
        PermissionUtils2.requestPermissionsSafely(XXBeautySettingActivity.this,
                new PermissionUtils2.PermissionCallback() {

                    @Override
                    public void onRequestSuccess() {
                        loadBeautyResources();
                    }

                    @Override
                    public void onRequestFail() {
                    }

                    @Override
                    public void onExplainResult(List<String> missingPermission) {
                        // If the user declines after the explanation, the screen closes, since it
                        // cannot work without the camera.
                        finish();
                    }

                    @Override
                    public void onForwardToSettings(List<String> missingPermissions) {
                        // Builds a display name list, for example: camera and storage both missing
                        // gives " 相机 存储 ", which trim turns into "相机 存储" and the replace turns
                        // into "相机、存储". With only one permission there is no inner space and no
                        // replacement.
                        String permissionName = " ";
                        for (String permission : missingPermissions) {
                            if (permission.equals(Manifest.permission.CAMERA)) {
                                permissionName += "相机 ";
                            }
                            if (permission.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                permissionName += "存储 ";
                            }
                        }
                        permissionName = permissionName.trim();
                        if (permissionName.contains(" ")) {
                            permissionName = permissionName.replaceAll(" ", "、");
                        }
                        // Created lazily and reused, so repeated denials update the same dialog.
                        if (permissionDialog == null)
                            permissionDialog = new PermissionDialog(XXBeautySettingActivity.this);
                        permissionDialog.delayDismiss(3000);
                        permissionDialog.setPermissionText(permissionName);
                        permissionDialog.delayDismiss(3000);
                        // Dismissing the dialog finishes the activity.
                        permissionDialog.dismissWith(this::finishActivity);
                        // Shown through XPopup only when the dialog is not already on screen,
                        // which avoids stacking a second copy.
                        if (!permissionDialog.isShow()) {
                            new XPopup.Builder(XXBeautySettingActivity.this)
                                    .m1mlM1(false)
                                    .mmMllM(false)
                                    .mMlM1(0xFF000000)
                                    .Mm1Mlm1m1(permissionDialog)
                                    .show();
                        }
                    }

                    private void finishActivity() {
                        XXBeautySettingActivity.this.finish();
                    }
                }, PermissionUtils2.camera);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Example: if the last exit was stamped at 10000 ms and this runs at 11000 ms, the 1000 ms
        // gap is under 1500, so the activity finishes before building any views.
        if (SystemClock.elapsedRealtime() - lastExitTime < 1500) {
            finish();
            return;
        }
        ImmersionBar.with(this).fitsSystemWindows(false).transparentStatusBar().statusBarDarkFont(false).init();
        initView();
        requestCameraPermission();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after the superclass teardown; if onPause already released because the activity was
        // finishing, the isReleased guard makes this return at once.
        releaseResources();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releasing here when finishing frees the camera and TRTC earlier than onDestroy would.
        if (isFinishing()) {
            releaseResources();
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // 加载资源人脸识别及其回调
    ///////////////////////////////////////////////////////////////////////////////////////////

    public final void loadBeautyResources() {
        // 检测资源文件，完成后初始化美颜并开启预览
        FaceBeautyModule.getInstance().checkFiles(getApplicationContext(), new DynamicFileCheck.CheckCallback() {
            @Override
            public void onCheckFinished(boolean valid) {
                // The bus and processor are assigned before startTrtcPreview, because the GL
                // callbacks read faceProcessor and beautyData.
                Events.bus = EventBus.getDefault();
                faceProcessor = FaceBeautyModule.getInstance();
                beautyData = new ml11_2(0);

                // The view is bound to the new data object before it is shown and before frames
                // start flowing.
                faceUnityView.lMl11(beautyData);
                faceUnityView.setVisibility(View.VISIBLE);
                startTrtcPreview();
            }
        });
    }
}
