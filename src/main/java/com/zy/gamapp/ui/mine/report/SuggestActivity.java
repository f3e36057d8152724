/*
 * Runs the complaints-and-suggestions screen: a text field plus the same grid of up to four
 * photos, where a trailing null entry is the add tile. Submitting checks the network and the text,
 * then requires at least one picked photo whose file still exists. It then compresses those files,
 * uploads them through CosUploader and calls ReportPresenter.submitFeedback with the current user
 * id and the URL list. The presenter reaches back through ReportView: getDescription returns the
 * typed text and closeActivity ends the screen.
 */
package com.zy.gamapp.ui.mine.report;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.databinding.SuggestViewBinding;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.ReportResponse;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import photo.PhotoPickerHelper;

import presenter.ReportView;
import presenter.ReportPresenter;

import app.media.PhotoListCallback;
import app.analytics.CosUploader;

public class SuggestActivity extends BaseActivity<SuggestViewBinding, ReportPresenter> implements ReportView {


    public RecyclerView photosRecycler;

    public EditText detailsEdit;
    public Button submitButton;
    public ImageView backButton;

    public ReportPhotosAdapter photosAdapter;

    public TextView titleView;


    /**
     * Takes no extras, and nothing in this class reads the intent.
     */
    public static Intent createIntent(Context from) {
        Intent intent = new Intent(from, SuggestActivity.class);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_suggest;
    }


    @Override
    public void createPresenter() {
        if (presenter == null) {
            presenter = new ReportPresenter();
            presenter.onAttach(this);
        }
    }

    public final void bindViews() {
        photosRecycler = findViewById(R.id.report_photos);
        detailsEdit = findViewById(R.id.dec_details_text);
        submitButton = findViewById(R.id.btn_submit);
        backButton = (ImageView) findViewById(R.id.toolbar_back_all);
        titleView = findViewById(R.id.toolbar_title);
    }

    @Override
    public void showReportConfig(ReportResponse response) {
        //Suggest 页面暂不需要实现
    }

    public final void bindSubmitButton() {
        findViewById(R.id.btn_submit).setOnClickListener(new ViewClickListener(this::onSubmitClick));
    }

    private void onSubmitClick(View click) {
        submitFeedback();
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Must run first, because backButton, titleView and photosRecycler stay null until
        // bindViews sets them, and the following lines use all three.
        bindViews();

        bindSubmitButton();

        backButton.setOnClickListener(v -> {
            finish();
        });

        titleView.setText("投诉与建议");

        initPhotoRecycler();
    }

    @Override
    public String getDescription() {
        return detailsEdit.getText().toString();
    }

    public final void initPhotoRecycler() {

        GridLayoutManager photoManager = new GridLayoutManager(this, 2);

        photosAdapter = new ReportPhotosAdapter();
        photosRecycler.setLayoutManager(photoManager);
        photosRecycler.setAdapter(photosAdapter);

        // Starts with one null entry, so the grid opens showing only the add tile.
        photosAdapter.getData().add(null);
        photosAdapter.notifyDataSetChanged();


        photosAdapter.setOnItemChildClickListener((adapter, view, position) -> {

            // Delete uses the same sequence as the report screen: drop the trailing null, remove
            // the photo at the clicked index, then append a null so the add tile returns. Here
            // only add_img opens the picker, and add_layout is not checked.
            if (view.getId() == R.id.iv_delete) {
                //点击了删除按钮
                photosAdapter.getData().remove(null);
                photosAdapter.getData().remove(position);
                photosAdapter.getData().add(null);
                photosAdapter.notifyDataSetChanged();
            } else if (view.getId() == R.id.add_img) {
                //点击了添加图片。 打开图库
                requestStoragePermission();
            }

        });

    }

    /**
     * Passes the current photos, minus the placeholder, to the picker as preselected, with a cap
     * of 4, and replaces the grid with the result.
     */
    public final void choosePhotos() {
        ArrayList<Photo> selectedPhotos = new ArrayList<>();
        selectedPhotos.addAll(photosAdapter.getData());
        selectedPhotos.remove(null);
        PhotoPickerHelper.getInstance().openAlbumWithSelected(this, selectedPhotos, 4, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {

                List<Photo> addPhotos = new ArrayList<>();
                addPhotos.addAll(resultPhotos);
                // Example: 2 picked photos become [p1, p2, null]; 4 picked photos become four
                // entries with no add tile.
                if (addPhotos.size() < 4) {
                    addPhotos.add(null);
                }
                photosAdapter.setList(addPhotos);

            }
        });

    }

    /**
     * The network is checked before the text; either failure shows a short message and nothing is
     * compressed or uploaded.
     */
    public void submitFeedback() {
        if (NetworkUtils.isConnected()) {
            //有网络连接，
            if (TextUtils.isEmpty(detailsEdit.getText().toString())) {
                showMessage("请先填写投诉或者建议内容");
                return;
            }
            submitWithPhotos();
        } else {
            ToastUtils.showShort("请检查网络连接");
        }
    }

    /**
     * Unlike the report screen, feedback is never sent without photos: if no non-null entry points
     * to an existing file, a toast asks for an image and the method returns.
     */
    public final void submitWithPhotos() {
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

        if (compressFiles.isEmpty()) {
            ToastUtils.showShort("请上传图片");
            return;
        }

        // Compression and upload are chained through callbacks, so submitFeedback is reached only
        // from the upload success callback; a failure at either step calls hideLoading.
        ImageCompressor.compressImageBatchFiltered(this, compressFiles, new ImageCompressor.CompressListener() {

            @Override
            public void OnDone(List<File> fileList) {
                uploadPhotosToCos(fileList);
            }

            @Override
            public void OnDone(File file) {

            }

            @Override
            public void OnFail() {
                hideLoading();
            }
        });
    }

    /**
     * The explanation dialog is shown before the request. A grant opens choosePhotos, and a
     * permanent denial shows the dialog that points to settings.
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
                choosePhotos();
            }

            @Override
            public void onRequestFail() {
            }

            @Override
            public void onForwardToSettings(List<String> deniedForeverList) {
                DialogHelper.getInstance().showPermissionDialog(SuggestActivity.this, "存储");
            }
        };

        PermissionHelper.requestPermissionsSafely(this, aaaCallback, PermissionHelper.storagePermissions);
    }

    //把图片上传到cos上面去
    public final void uploadPhotosToCos(List<File> fileList) {
        CosUploader.getInstance().upload(fileList, new CosUploader.CosUploadCallback() {

            @Override
            public void cosUploadSuccess(String url) {

            }

            @Override
            public void cosUploadSuccess(List<String> url) {
                // The user id comes from the UserInfo singleton at upload time, not from the
                // intent.
                presenter.submitFeedback(SuggestActivity.this, UserInfo.getInstance().getUserId(), url);
            }

            @Override
            public void cosUploadFail() {
                hideLoading();
            }

        });
    }


    /**
     * ReportView hook the presenter can call to close this screen.
     */
    @Override
    public void closeActivity() {
        finish();
    }
}
