/*
 * Manages photo greeting presets in a three-column grid. The presenter is attached in onCreate
 * before the first load and detached in onDestroy; its callbacks either show the list or trigger a
 * reload of it. Adding runs album picker, then upload of the chosen file, then a presenter call
 * with the returned url; deleting goes through the shared long-press menu without rename.
 */
package com.zy.gamapp.ui.chat.greet;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.GreetPhotoViewDataBinding;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.utils.CommonUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import album.AlbumBuilderFactory;
import app.analytics.CosUploader;
import app.chat.mvp.PhotoVoicePresenter;
import app.chat.mvp.RecordSummaryView;
import app.media.PhotoListCallback;

/**
 * Where the user adds photo greetings (opened from the greeting dialog's footer); it takes no extras. The photos
 * come through PhotoVoicePresenter (59 lists, 57 deletes from a cell's long press); the add button picks a picture,
 * uploads it and adds it (56, messageType 3).
 */
public class GreetPhotoActivity extends AppCompatActivity implements RecordSummaryView {
    public final PhotoVoicePresenter presenter = new PhotoVoicePresenter();
    public final GreetPhotoAdapter adapter = new GreetPhotoAdapter();

    public static Intent newIntent(Context context) {
        return new Intent(context, GreetPhotoActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(GreetPhotoViewDataBinding.inflate(getLayoutInflater()).getRoot());
        // Attached before loadRecords at the end of onCreate, so the first result has a view to
        // report to.
        presenter.onAttach(this);
        RecyclerView grid = findViewById(R.id.rv_greet);
        grid.setLayoutManager(new GridLayoutManager(this, 3));
        grid.setAdapter(adapter);
        // Passing null for rename leaves only delete in the menu; the item's id string is parsed
        // to an int for the presenter.
        adapter.setOnItemLongClickListener((a, cell, position) -> GreetEditActivity.showPresetMenu(cell, adapter.getItem(position), null,
                () -> presenter.resendVoice(this, CommonUtils2.parseIntSafe(adapter.getItem(position).getId()))));
        // The picker is limited to one photo with setCount(1), so only the first entry of the
        // result is used; an empty result uploads nothing.
        findViewById(R.id.tv_greet_add).setOnClickListener(v -> AlbumBuilderFactory.create(this, false, null).setCount(1).m1mlM1(new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean isOrigin) {
                if (!photos.isEmpty()) upload(new File(photos.get(0).path));
            }
        }));
        presenter.loadRecords(this);
    }

    private void upload(File photo) {
        CosUploader.getInstance().upload(photo, new CosUploader.UploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                // The same single url fills both lists the presenter takes.
                presenter.sendPhotoMessage(GreetPhotoActivity.this, Collections.singletonList(url), Collections.singletonList(url));
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
            }

            @Override
            public void cosUploadFail() {
                ToastUtil.toastShortMessage("上传图片失败，请重试");
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Pairs with the attach in onCreate.
        presenter.onDetach();
        super.onDestroy();
    }

    @Override
    public void showMessage(String message) {
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void showSummary(RecordResponse recordResponse) {
        // A null response passes null to setList, which empties the grid.
        adapter.setList(recordResponse == null ? null : recordResponse.getUserSendPhotos());
    }

    /** The photo was deleted: the grid is loaded again. */
    @Override
    public void setDefaultPhotoSetting(int default_setting) {
        presenter.loadRecords(this);
    }

    /** A photo was added: the grid is loaded again. */
    @Override
    public void showPhotosEmpty() {
        presenter.loadRecords(this);
    }
}
