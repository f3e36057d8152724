/*
 * Runs the camera beauty-filter settings page. When the page is created it asks for camera
 * permission. Once permission is granted it starts a TRTC local preview and applies the smoothing,
 * whiteness and ruddiness levels saved in SharedPreferences. Three seek bars with range 0–99 map
 * to levels from 0 to 9.9 by dividing by ten; each new level is applied and saved when the user
 * stops dragging. startLocalPreview must run before initBeautyParams because it assigns
 * beautyManager. Preview and audio stop in onPause only when the page is finishing.
 */
package com.zy.gamapp.ui.mine.setting;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.beauty.TXBeautyManager;
import com.tencent.trtc.TRTCCloud;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.databinding.ActivityBeautyBinding;
import com.zy.gamapp.dialogs.PermissionDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.utils.PermissionUtils2;

import java.util.List;

/**
 * 美颜设置
 */
public class BeautySettingActivity extends BaseActivity<ActivityBeautyBinding, BasePresenter> {

    /**
     * Obtained in startLocalPreview; it stays null if permission is never granted, so onPause
     * checks it.
     */
    public TRTCCloud     trtcCloud;          //TRTC SDK 实例对象
    public TXBeautyManager beautyManager;    //美颜管理
    /**
     * Created on first use in onForwardToSettings and reused afterwards.
     */
    public PermissionDialog     permissionDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // The preview and beauty setup start only from the permission success callback.
        requestCameraPermission();

        binding.ivBack.setOnClickListener(view -> closePage());
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public ViewDataBinding inflateDataBinding() {
        return ActivityBeautyBinding.inflate(getLayoutInflater());
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    // 申请相机权限
    public final void requestCameraPermission() {
        // The explanation dialog is shown together with the system request, not in place of it.
        String[] permissions = PermissionUtils2.camera;
        DialogHelper.getInstance().showPermissionDesDialog(BeautySettingActivity.this, "相机权限说明",
                "需要开启相机权限，以保证您能正常使用美颜功能。", permissions);
        PermissionUtils2.requestPermissions(this, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onForwardToSettings(List<String> forwardList) {
                // Stays a single space unless the forwarded list contains CAMERA, in which case
                // the camera label is shown.
                String permissionStr = " ";
                for (String per : forwardList) {
                    if (per.equals(Manifest.permission.CAMERA)) {
                        permissionStr = "相机";
                    }
                }
                if (permissionDialog == null) {
                    // Creates the dialog once; later denials reuse it.
                    setPermissionDialog(BeautySettingActivity.this, new PermissionDialog(BeautySettingActivity.this));
                }
                getPermissionDialog(BeautySettingActivity.this).setPermissionText(permissionStr);
                // Passes 3 * 1000, that is 3000, to delayDismiss.
                getPermissionDialog(BeautySettingActivity.this).delayDismiss(3 * 1000);
                // Skips showing when the dialog is already visible, so repeated callbacks do not
                // stack popups.
                if (!getPermissionDialog(BeautySettingActivity.this).isShow()) {
                    new XPopup.Builder(BeautySettingActivity.this)
                            .m1mlM1(false)
                            .mmMllM(false)
                            .mMlM1(0xFF000000)
                            .Mm1Mlm1m1(getPermissionDialog(BeautySettingActivity.this)).show();
                }
            }

            @Override
            public void onRequestSuccess() {
                // This order is required: the preview sets beautyManager, which the setup call
                // uses straight away.
                startPreviewFor(BeautySettingActivity.this);
                setupBeauty(BeautySettingActivity.this);
            }

            @Override
            public void onExplainResult(List<String> forwardList) {
                // The page closes when this callback fires.
                BeautySettingActivity.this.finish();
            }

            @Override
            public void onRequestFail() {
            }
        }, permissions);

    }

    // 开启本地预览
    public final void startLocalPreview() {
        // Uses the application context for the shared instance rather than this activity.
        trtcCloud = TRTCCloud.sharedInstance(getApplicationContext());
        trtcCloud.startLocalAudio(2);
        trtcCloud.startLocalPreview(true, binding.txCloudVideoView);
        // Valid only after the cloud instance exists; initBeautyParams dereferences it.
        beautyManager = trtcCloud.getBeautyManager();
    }

    public final void initBeautyParams() {
        // With a maximum of 99 and a divisor of ten, stored levels range from 0 to 9.9.
        binding.seekWhiteness.setMax(99); //设置最大值
        binding.seekBeauty.setMax(99); //设置最大值
        binding.seekRuddy.setMax(99); //设置最大值

        // -1 marks a level that was never saved.
        float video_beauty = SPUtils.getInstance().getFloat("sp_video_beauty", -1);
        float video_whiteness = SPUtils.getInstance().getFloat("sp_video_whiteness", -1);
        float video_ruddy = SPUtils.getInstance().getFloat("sp_video_ruddy", -1);

        LogUtils.e("video_whiteness==" + video_whiteness + "video_beauty==" + video_beauty + "video_ruddy==" + video_ruddy);

        if (video_beauty == -1) {
            binding.seekBeauty.setProgress(70);
        } else {
            // Saved level times ten gives the bar position, so a level of 5.5 becomes progress 55.
            binding.seekBeauty.setProgress((int) (video_beauty * 10));
        }

        if (video_whiteness == -1) {
            binding.seekWhiteness.setProgress(60);
        } else {
            binding.seekWhiteness.setProgress((int) (video_whiteness * 10));
        }
        if (video_ruddy == -1) {
            binding.seekRuddy.setProgress(30);
        } else {
            binding.seekRuddy.setProgress((int) (video_ruddy * 10));
        }

        //初始化美容：设置不同风格的美白 美颜 红润程度
        beautyManager.setBeautyStyle(0);
        // The defaults 7, 6 and 3 match the default bar positions 70, 60 and 30 divided by ten.
        beautyManager.setBeautyLevel(video_beauty == -1 ? 7 : video_beauty);
        beautyManager.setWhitenessLevel(video_whiteness == -1 ? 6 : video_whiteness);
        beautyManager.setRuddyLevel(video_ruddy == -1 ? 3 : video_ruddy);
        beautyManager.enableSharpnessEnhancement(true);
        beautyManager.setFilterStrength(0.8f);

        // onProgressChanged is empty, so nothing is applied while dragging; the value changes only
        // on release.
        binding.seekWhiteness.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            //触发操作，拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //结束拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Only the whiteness handler sets the beauty style again before applying its
                // level.
                beautyManager.setBeautyStyle(0);
                // Progress 63 gives 63 / 10.0 = 6.3; that value is converted to the float 6.3f,
                // applied, and saved under the same key that initBeautyParams reads.
                beautyManager.setWhitenessLevel(Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
                SPUtils.getInstance().put("sp_video_whiteness", Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
            }
        });

        binding.seekBeauty.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            //触发操作，拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //结束拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                beautyManager.setBeautyLevel(Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
                SPUtils.getInstance().put("sp_video_beauty", Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
            }
        });

        binding.seekRuddy.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            //触发操作，拖动
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            //结束拖动
            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                beautyManager.setRuddyLevel(Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
                SPUtils.getInstance().put("sp_video_ruddy", Float.parseFloat(String.valueOf(seekBar.getProgress() / 10.0)));
            }
        });
    }

    /**
     * 退出当前页面
     */
    public void closePage() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // While the page is only paused and not finishing, the preview keeps running.
        if (isFinishing()) {
            if (trtcCloud != null) {
                trtcCloud.stopLocalPreview();
                trtcCloud.stopAllRemoteView();
                trtcCloud.stopLocalAudio();
            }
        }
    }

    /**
     * Static wrappers around instance members, used from the anonymous permission callback.
     */
    public static void startPreviewFor(BeautySettingActivity instance) {
        instance.startLocalPreview();
    }

    public static PermissionDialog getPermissionDialog(BeautySettingActivity instance) {
        return instance.permissionDialog;
    }

    public static TXBeautyManager getBeautyManager(BeautySettingActivity instance) {
        return instance.beautyManager;
    }

    public static void setupBeauty(BeautySettingActivity instance) {
        instance.initBeautyParams();
    }

    public static void setPermissionDialog(BeautySettingActivity instance, PermissionDialog permissionDialog) {
        instance.permissionDialog = permissionDialog;
    }

    /**
     * Builds an explicit intent for this page and leaves starting it to the caller.
     */
    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, BeautySettingActivity.class);
        return intent;
    }
}
