/*
 * Centered popup that shows app update download progress and installs the package after the
 * download finishes. Progress and completion can arrive before onCreate has bound the views. For
 * that reason setContent keeps the value in progress, onDownloadComplete keeps the file in
 * apkFile, and onCreate applies both. Confirm opens a storage-permission explanation, requests
 * storage permissions, and installs apkFile when the request succeeds.
 */
package com.zy.gamapp.dialogs;

import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.animator.PopupAnimator;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.utils.PermissionUtils2;

import java.io.File;
import java.util.List;

public class UpdateAppDialog extends CenterPopupView {

    public TextView confirmButton;
    public TextView cancelButton;
    public TextView titleView;
    public TextView contentView;
    public ProgressBar progressBar;
    public File apkFile;
    public int progress = 0;
    public FragmentActivity activity;

    /**
     * Keeps the FragmentActivity because the permission request in onCreate needs an activity
     * rather than a plain context.
     */
    public UpdateAppDialog(@NonNull FragmentActivity context) {
        super(context);
        activity = context;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.update_popup;
    }

    @Override
    public int getMaxHeight() {
        return super.getMaxHeight();
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public PopupAnimator getPopupAnimator() {
        return super.getPopupAnimator();
    }

    @Override
    public int getPopupHeight() {
        return 0;
    }

    @Override
    public int getPopupWidth() {
        return 0;
    }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Makes the container background transparent, so only the inflated layout's own background
        // is drawn.
        centerPopupContainer.setBackgroundColor(getResources().getColor(R.color.transparent));
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        contentView = findViewById(R.id.tv_content);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.progressbar);
        cancelButton.setOnClickListener(v -> dismiss());
        confirmButton.setOnClickListener(v -> {
            // The explanation dialog opens in the same step as the permission request starts, not
            // after it returns.
            DialogHelper.getInstance().showPermissionDesDialog(getContext(), "存储权限说明", "用于下载新的app文件保存至手机，以保证app能正常更新。", PermissionUtils2.storagePermissions);
            PermissionUtils2.requestPermissions(activity, new PermissionUtils2.PermissionCallback() {
                @Override
                public void onRequestSuccess() {
                    // If permission is granted before the download has finished, nothing is
                    // installed and the user has to tap confirm again.
                    if (apkFile != null) {
                        AppUtils.installApp(apkFile);
                    }
                }

                @Override
                public void onExplainResult(List<String> permissionsRequest) {

                }

                @Override
                public void onForwardToSettings(List<String> deniedPermissions) {
                    // Runs when the denial can only be undone in system settings, and shows a
                    // dialog about the storage permission.
                    DialogHelper.getInstance().showPermissionDialog(getContext(), "存储");
                }

                @Override
                public void onRequestFail() {

                }
            }, PermissionUtils2.storagePermissions);
        });
        // A progress of 0 counts as no progress yet. Only the text is restored here, not the
        // progress bar.
        if (contentView != null && progress != 0) {
            contentView.setText("下载进度：" + progress + "%");
        }
        // Replays a completed download that arrived before the views were bound.
        if (apkFile != null) {
            contentView.setText("下载完成");
            confirmButton.setVisibility(VISIBLE);
        }
    }

    /**
     * Always stores the value. The text and bar change only when both views are bound and the
     * value is non-zero; for example, 45 sets the text to "下载进度：45%" and moves the bar to 45.
     */
    public void setContent(int progress) {
        this.progress = progress;
        if (contentView != null && progress != 0) {
            if (progressBar != null) {
                contentView.setText("下载进度：" + progress + "%");
                progressBar.setProgress(progress);
            }
        }
    }

    /**
     * An empty path leaves apkFile as it was, yet the text still switches to "下载完成" once the view
     * exists. A non-empty path is resolved to a File, and its size is logged.
     */
    public void onDownloadComplete(String path) {
        if (!StringUtils.isEmpty(path)) {
            apkFile = FileUtils.getFileByPath(path);
            LogUtils.e("安装包大小===" + apkFile.length());
        }
        if (contentView != null) {
            contentView.setText("下载完成");
        }
        // Before onCreate, the button is shown there instead.
        if (confirmButton != null) {
            confirmButton.setVisibility(VISIBLE);
        }
    }

}
