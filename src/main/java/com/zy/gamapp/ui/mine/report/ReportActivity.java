/*
 * Runs the report screen. It reads the reported user, the report type, the scene id and the source
 * from the launching intent. It asks ReportPresenter for the list of report reasons, shows them in
 * a single-choice list, and keeps a grid of up to four photos. On submit it checks that a
 * description, a reason and at least one photo are present, compresses the photo files with
 * ImageCompressor, uploads them through CosUploader and passes the returned URL list to
 * submitReport. The grid's data list also holds state: a trailing null entry is the add tile, and
 * every other entry is a picked Photo.
 */
package com.zy.gamapp.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.R;
import com.zy.gamapp.ReportDataBinding;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.ReportResponse;
import com.zy.gamapp.ui.adapter.ReportAdapter;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import photo.PhotoPickerHelper;

import presenter.ReportView;
import presenter.ReportPresenter;

import app.media.PhotoListCallback;
import app.analytics.CosUploader;

public class ReportActivity extends BaseActivity<ReportDataBinding, ReportPresenter> implements ReportView {

    public static final String TAG = "ReportActivity";
    public ReportAdapter reportAdapter;
    public ReportPhotosAdapter photosAdapter;
    /**
     * Taken from the intent in onCreate and passed unchanged to submitReport.
     */
    public String targetUserId;


    // 来源场景说明
    public static String SOURCE_OPTION_1 = "家族消息";
    public static int REPORT_TYPE_1 = 111;
    public static String SOURCE_OPTION_2 = "用户资料";
    public static int REPORT_TYPE_2 = 114;
    public static String SOURCE_OPTION_3 = "语音房消息";
    public static int REPORT_TYPE_3 = 116;
    public static String SOURCE_OPTION_4 = "公屏消息";
    public static int REPORT_TYPE_4 = 113;
    public static String SOURCE_OPTION_5 = "直播间内容";
    public static String SOURCE_OPTION_6 = "用户消息";
    public static int REPORT_TYPE_5 = 112;
    public static int REPORT_TYPE_6 = 115;
    public static String SOURCE_OPTION_7 = "动态评论";
    public static int REPORT_TYPE_7 = 117;
    /**
     * Of these source labels, only SOURCE_OPTION_8 is compared in this class: a source equal to it
     * makes onCreate pass true to loadReportConfig, and any other source, null included, passes
     * false.
     */
    public static String SOURCE_OPTION_8 = "家族资料";

    /**
     * The caller's type code from the intent, 0 when the extra is absent; it is sent next to the
     * user-picked selectedReportType, not replaced by it.
     */
    public int reportType;
    public String source;

    public String sceneId;

    public TextView titleView;

    /**
     * The four extra keys must match the keys read in onCreate, or those fields come back null or
     * 0.
     */
    public static Intent createIntent(Context from, String targetUserId, int reportType, String sceneId, String source) {
        Intent intent = new Intent(from, ReportActivity.class);
        intent.putExtra("targetUserId", targetUserId);
        intent.putExtra("reportType", reportType);
        intent.putExtra("sceneId", sceneId);
        intent.putExtra("source", source);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindViews();
        bindClickListeners();

        titleView.setText("举报");

        targetUserId = getIntent().getStringExtra("targetUserId");
        reportType = getIntent().getIntExtra("reportType", 0);
        sceneId = getIntent().getStringExtra("sceneId");
        source = getIntent().getStringExtra("source");

        // Both adapters are built before loadReportConfig runs, so showReportConfig has a
        // reportAdapter to fill when the presenter answers.
        initReportRecycler();
        initPhotoRecycler();

        if (Objects.equals(source, SOURCE_OPTION_8)) {
            presenter.loadReportConfig(this, true);
        } else {
            presenter.loadReportConfig(this, false);
        }

    }

    public final void bindViews() {
        titleView = findViewById(R.id.toolbar_title);
    }

    public final void bindClickListeners() {

        findViewById(R.id.toolbar_back_all).setOnClickListener(this::onBackBtnClicked);
        findViewById(R.id.submit_btn).setOnClickListener(this::onBtnSubmitClicked);
    }

    public final void initReportRecycler() {

        reportAdapter = new ReportAdapter();
        binding.reportRcv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.reportRcv.setAdapter(reportAdapter);

        // A tap stores that row's reportType as the chosen reason and moves the adapter's selected
        // position; notifyDataSetChanged rebinds every row against the new position.
        reportAdapter.setOnItemClickListener((adapter, view, position) -> {
            selectedReportType = reportAdapter.getData().get(position).getReportType();
            reportAdapter.setPosition(position);
            reportAdapter.notifyDataSetChanged();
        });

    }

    /**
     * -1 means no reason has been chosen yet, and onBtnSubmitClicked refuses to submit while it
     * holds this value.
     */
    public int selectedReportType = -1;

    @Override
    public void showReportConfig(ReportResponse response) {
        // A null response or config list leaves the list as it was, so if it was empty no reason
        // can be picked and submit stays blocked.
        if (null == response || null == response.getConfigList()) {
            return;
        }

        reportAdapter.setList(response.getConfigList());

    }

    public final void initPhotoRecycler() {

        GridLayoutManager photoManager = new GridLayoutManager(this, 2);

        photosAdapter = new ReportPhotosAdapter();
        binding.reportPhotos.setLayoutManager(photoManager);
        binding.reportPhotos.setAdapter(photosAdapter);

        // The grid starts as a single null entry, which ReportPhotosAdapter draws as the add tile.
        photosAdapter.getData().add(null);
        photosAdapter.notifyDataSetChanged();


        photosAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Delete first drops the trailing null, then removes by index (position is an int, so
            // the index overload is used), then appends a fresh null. Photos sit before the
            // placeholder, so dropping it does not shift the clicked index. Example: with 4 photos
            // and no placeholder, remove(null) does nothing, index 2 goes, and the list becomes 3
            // photos plus the add tile.
            if (view.getId() == R.id.iv_delete) {
                //点击了删除按钮
                photosAdapter.getData().remove(null);
                photosAdapter.getData().remove(position);
                photosAdapter.getData().add(null);
                photosAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.add_img || view.getId() == R.id.add_layout) {
                //点击了添加图片。 打开图库
                requestStoragePermission();
            }

        });

    }

    @Override
    public String getDescription() {
        return binding.reasonEt.getText().toString();
    }

    /**
     * Hands the current photos, minus the placeholder, to the picker as already selected, with a
     * cap of 4; the result replaces the whole grid instead of being appended.
     */
    public final void openPhotoPicker() {
        ArrayList<Photo> selectedPhotos = new ArrayList<>();
        selectedPhotos.addAll(photosAdapter.getData());
        selectedPhotos.remove(null);
        PhotoPickerHelper.getInstance().openAlbumWithSelected(this, selectedPhotos, 4, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {

                List<Photo> addPhotos = new ArrayList<>();
                addPhotos.addAll(resultPhotos);
                // The add tile is appended only while fewer than 4 photos are chosen: 3 photos
                // give [p1, p2, p3, null], and 4 photos give four entries with no tile.
                if (addPhotos.size() < 4) {
                    addPhotos.add(null);
                }
                photosAdapter.setList(addPhotos);

            }
        });

    }

    /**
     * The explanation dialog is shown before the request. A grant opens the picker through
     * requestPhotoPicker, and a permanent denial shows the dialog that points to the system
     * settings.
     */
    public void requestStoragePermission() {

        DialogHelper.getInstance().showPermissionDesDialog(this, "存储权限说明",
                "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。",
                PermissionHelper.storagePermissions);

        PermissionHelper.PermissionCallback aaaCallback = new PermissionHelper.PermissionCallback() {

            @Override
            public void onExplainResult(List<String> deniedList) {
            }

            @Override
            public void onRequestSuccess() {
                requestPhotoPicker(ReportActivity.this);
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onForwardToSettings(List<String> deniedForeverList) {
                DialogHelper.getInstance().showPermissionDialog(ReportActivity.this, "存储");
            }
        };

        PermissionHelper.requestPermissionsSafely(this, aaaCallback, PermissionHelper.storagePermissions);
    }

    public static void requestPhotoPicker(ReportActivity activity) {
        activity.openPhotoPicker();
    }

    @Override
    public void closeActivity() {
        finish();
    }

    public void onBackBtnClicked(View view) {
        finish();
    }

    /**
     * Checks run in a fixed order (description, reason, photos), and the first one that fails
     * shows its message and stops before any loading or upload starts.
     */
    public void onBtnSubmitClicked(View view) {
        //点击了提交举报。
        //说明文字是否填写
        if (TextUtils.isEmpty(binding.reasonEt.getText().toString())) {
            showMessage("请先填写详细说明");
            return;
        }
        if (selectedReportType == -1) {
            showMessage("请选择举报类型");
            return;
        }
        //是否添加了图片
        if (photosAdapter.getData().size() == 1 && photosAdapter.getData().get(0) == null) {
            // Data that is exactly [null] means only the add tile is present, so no photo was
            // picked.
            showMessage("请上传图片");
            return;
        }

        //先把图片上传
        showLoading();
        // The loading indicator is shown before the asynchronous compress and upload chain, and
        // each failure callback in that chain hides it again.
        uploadPhotosThenSubmit();
    }

    /**
     * Keeps only non-null entries whose path still exists on disk; for example, [p1, p2, null]
     * where p2's file was removed yields only p1's file.
     */
    public final void uploadPhotosThenSubmit() {
        List<Photo> photos = photosAdapter.getData();
        List<File> compressFiles = new ArrayList<>();
        for (int i = 0; i < photos.size(); ++i) {
            if (null != photos.get(i)) {
                File file = new File(photos.get(i).path);
                if (file.exists()) {
                    compressFiles.add(file);
                }
            }
        }

        // If no file survives, the report is sent at once with a null URL list and nothing is
        // compressed or uploaded.
        if (compressFiles.isEmpty()) {
            presenter.submitReport(this, targetUserId, selectedReportType, reportType, null, sceneId, source);
            return;
        }
        ImageCompressor.compressImageBatchFiltered(this, compressFiles, new ImageCompressor.CompressListener() {
            @Override
            public void OnDone(List<File> fileList) {
                uploadPhotosToCos(fileList);
            }

            @Override
            public void OnDone(File file) {

            }

            // A compression failure only hides the loading indicator; the text, reason and photos
            // stay as they were, so the user can submit again.
            @Override
            public void OnFail() {
                hideLoading();
            }
        });
    }

    //把图片上传到cos上面去
    public final void uploadPhotosToCos(List<File> fileList) {
        // Only the list form of cosUploadSuccess leads on to submitReport, with the URLs for the
        // whole batch.
        CosUploader.getInstance().upload(fileList, new CosUploader.CosUploadCallback() {

            @Override
            public void cosUploadSuccess(String url) {

            }

            @Override
            public void cosUploadSuccess(List<String> url) {
                presenter.submitReport(ReportActivity.this, targetUserId, selectedReportType, reportType, url, sceneId, source);
            }

            @Override
            public void cosUploadFail() {
                // An upload failure, like a compression failure, only hides the loading indicator
                // and sends nothing.
                hideLoading();
            }

        });
    }
}
