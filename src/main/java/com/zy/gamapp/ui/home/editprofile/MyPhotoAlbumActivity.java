/*
 * Lists the user's album in a three-column grid and adds one picked photo at a time. The picker
 * yields a photo, which is uploaded to storage. The returned URL is registered through the
 * presenter as a user resource, and onResourceUpdated then reloads the album. The grid's data
 * doubles as the album handed back on finish.
 */
package com.zy.gamapp.ui.home.editprofile;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.UriUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.databinding.MyPhotoAlbunViewDataBinding;
import com.zy.gamapp.model.responseBean.PhotoAlbumResponse;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

import app.analytics.CosUploader;
import app.media.PhotoListCallback;
import introduce.mvp.AlbumView;
import introduce.mvp.UserAlbumPresenter;
import photo.PhotoPickerHelper;

/**
 * The own photo album, opened from profile editing and the user detail screen; it takes no extras.
 * Lists the album from the server, adds a picked photo (uploaded, then saved as a user resource) and
 * hands back the album and whether it changed, as NewEditProfileActivity reads them.
 */
public class MyPhotoAlbumActivity extends BaseActivity<MyPhotoAlbunViewDataBinding, UserAlbumPresenter> implements AlbumView {
    /**
     * Set only in onResourceUpdated; finish reports it so the caller knows whether to refresh.
     */
    public boolean changed;
    /**
     * Each cell loads the album image rounded, with a placeholder. The adapter's data list is also
     * what finish returns.
     */
    public final BaseQuickAdapter<PhotoAlbumResponse.PhotoAlbum, BaseViewHolder> adapter =
            new BaseQuickAdapter<PhotoAlbumResponse.PhotoAlbum, BaseViewHolder>(R.layout.item_photo_album_rv) {
                @Override
                protected void convert(BaseViewHolder holder, PhotoAlbumResponse.PhotoAlbum photo) {
                    GlideImageLoader.loadRoundedWithPlaceholder(holder.itemView, photo.getImageUrl(), (ImageView) holder.getView(R.id.image_view), 10);
                }
            };

    /**
     * Both factories build the same bare intent with no extras.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, MyPhotoAlbumActivity.class);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MyPhotoAlbumActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_photo_album;
    }

    @Override
    public void createPresenter() {
        presenter = new UserAlbumPresenter();
        presenter.onAttach(this);
    }

    @Override
    public void onActivityInit() {
        RecyclerView list = findViewById(R.id.photo_album_rcv);
        list.setLayoutManager(new GridLayoutManager(this, 3));
        list.setAdapter(adapter);
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
        // Single select, so only the first photo is uploaded; an empty pick uploads nothing.
        findViewById(R.id.add_photo_tv).setOnClickListener(v -> PhotoPickerHelper.getInstance().openSingleSelect(this, new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> photos, boolean isOrigin) {
                if (!photos.isEmpty()) upload(photos.get(0));
            }
        }));
        presenter.loadPhotoAlbum(this);
    }

    private void upload(Photo photo) {
        // The picked photo's URI is turned into a File for the uploader.
        CosUploader.getInstance().uploadFile(UriUtils.uri2File(photo.uri), new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                ArrayMap<String, Object> resource = new ArrayMap<>();
                resource.put("resourceUrl", url);
                presenter.loadUserResource(MyPhotoAlbumActivity.this, resource);
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                // The list form forwards only the first URL, so one resource is registered per
                // upload.
                cosUploadSuccess(urls.get(0));
            }

            @Override
            public void cosUploadFail() {
                ToastUtil.toastShortMessage("照片上传失败");
            }
        });
    }

    @Override
    public void onResourceUpdated() {
        changed = true;
        presenter.loadPhotoAlbum(this);
    }

    @Override
    public void onBaseUpdated() {
    }

    @Override
    public void showAlbum(PhotoAlbumResponse responseBean) {
        // setList replaces the whole grid with the server's album.
        adapter.setList(responseBean.getUserAlbum());
    }

    @Override
    public void onError(String message) {
        ToastUtil.toastShortMessage(message);
    }

    @Override
    public void finish() {
        // The result is set before super.finish so the caller receives it. Both iv_back and the
        // default back path end here. The adapter's data is copied into an ArrayList so it can
        // travel as an extra.
        setResult(RESULT_OK, new Intent().putExtra(NewEditProfileActivity.extraAlbumChanged, changed)
                .putExtra("album", new ArrayList<>(adapter.getData())));
        super.finish();
    }
}
