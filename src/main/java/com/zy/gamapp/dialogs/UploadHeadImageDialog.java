/*
 * Bottom-sheet dialog asking the user to upload a profile picture. It shows four example images
 * chosen by the user's gender and reports a show event when created. Tapping upload reports a
 * click and is refused while LiveConstants.isInLive is set. Otherwise it shows a
 * storage-permission explanation and requests the permission. When the request succeeds, a square
 * crop is opened and the dialog closes.
 */
package com.zy.gamapp.dialogs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BottomDialog;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.PermissionUtils2;

import java.util.List;

import photo.PhotoPickerHelper;

import me.jessyan.autosize.utils.AutoSizeUtils;

public class UploadHeadImageDialog extends BottomDialog {

    public Button uploadButton, cancelButton;
    public ImageView headExample1,headExample2,headExample3,headExample4;
    /**
     * Kept because the permission request and the cropper both need the host activity rather than
     * the dialog's context.
     */
    public Activity activity;



    /**
     * Taking an AppCompatActivity guarantees that the later cast to FragmentActivity holds.
     */
    public UploadHeadImageDialog(@NonNull AppCompatActivity activity) {
        super(activity);
        this.activity = activity;
    }

    public final void bindViews() {
        uploadButton = findViewById(R.id.upload_head_btn);
        cancelButton = findViewById(R.id.cancel_btn);

        headExample1 = findViewById(R.id.ivHeadExample1);
        headExample2 = findViewById(R.id.ivHeadExample2);
        headExample3 = findViewById(R.id.ivHeadExample3);
        headExample4 = findViewById(R.id.ivHeadExample4);
        // Both branches use example4 for the first slot; only the other three images differ by
        // gender.
        if (UserInfo.getInstance().isMan()) {
            headExample1.setImageResource(R.mipmap.zentetec_ic_wrong_head_example4);
            headExample2.setImageResource(R.mipmap.zentetec_ic_wrong_head_example5);
            headExample3.setImageResource(R.mipmap.zentetec_ic_wrong_head_example6);
            headExample4.setImageResource(R.mipmap.zentetec_ic_wrong_head_example7);
        } else {
            headExample1.setImageResource(R.mipmap.zentetec_ic_wrong_head_example4);
            headExample2.setImageResource(R.mipmap.zentetec_ic_wrong_head_example1);
            headExample3.setImageResource(R.mipmap.zentetec_ic_wrong_head_example2);
            headExample4.setImageResource(R.mipmap.zentetec_ic_wrong_head_example3);
        }
    }


    public final void setListeners() {
        uploadButton.setOnClickListener(this::onHeadImageClicked);
        cancelButton.setOnClickListener(this::onCancelClicked);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // bindViews must come first, because setListeners uses the buttons it assigns.
        bindViews();
        setListeners();

        PointReporter.INSTANCE.recordSimpleEvent("headimg_poup_show");
    }

    private void onHeadImageClicked(View view) {
        PointReporter.INSTANCE.recordSimpleResult("headimg_poup_click");
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，暂无法使用");
        } else {
            requestStoragePermission();
        }
    }

    /**
     * 存储权限
     */
    public void requestStoragePermission() {

        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "存储权限说明", "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。", PermissionUtils2.storagePermissions);
        // The explanation dialog is shown just before the permission request is made, not after
        // the user responds to it.
        PermissionUtils2.requestPermissions((FragmentActivity) activity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                openImageCropper();
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onExplainResult(List<String> disableList) {
            }

            @Override
            public void onForwardToSettings(List<String> settingList) {
                DialogHelper.getInstance().showPermissionDialog(getContext(), "");
            }
        }, PermissionUtils2.storagePermissions);
    }


    public final void openImageCropper() {
        // Crops with a 1:1 aspect ratio to an output of 200 dp by 200 dp, converted to pixels; the
        // dialog then dismisses itself while cropping proceeds in the activity.
        PhotoPickerHelper.getInstance().startCropWithRatio(activity, 1, 1, AutoSizeUtils.dp2px(getContext(), 200), AutoSizeUtils.dp2px(getContext(), 200));
        dismiss();
    }

    private void onCancelClicked(View view) {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_upload_head_image;
    }
}
