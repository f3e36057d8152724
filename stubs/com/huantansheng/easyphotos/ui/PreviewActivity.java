// Stand-in: EasyPhotos' photo preview screen (one album photo, pick/unpick, done).
package com.huantansheng.easyphotos.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.List;

import album.AlbumRepository;
import album.SelectedPhotoList;
import setting.ImageLoaderConfig;

/** Answers request code 13 with RESULT_OK; "keyOfPreviewClickDone" tells whether done was tapped. */
public class PreviewActivity extends Activity {
    public static void MlM1M(Activity activity, int albumIndex, int photoIndex) {
        ll111lMm(activity, albumIndex, photoIndex, 0, Long.MAX_VALUE);
    }

    public static void ll111lMm(Activity activity, int albumIndex, int photoIndex, long minDuration, long maxDuration) {
        activity.startActivityForResult(new Intent(activity, PreviewActivity.class).putExtra("album", albumIndex)
                .putExtra("photo", photoIndex).putExtra("min", minDuration).putExtra("max", maxDuration), 13);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Photo> photos = AlbumRepository.getInstance().getPhotos(getIntent().getIntExtra("album", 0));
        Photo photo = photos.get(getIntent().getIntExtra("photo", 0));
        long min = getIntent().getLongExtra("min", 0), max = getIntent().getLongExtra("max", Long.MAX_VALUE);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        if (ImageLoaderConfig.imageEngine != null) ImageLoaderConfig.imageEngine.loadPhoto(this, photo.uri, image);
        TextView pick = new TextView(this);
        TextView done = new TextView(this);
        pick.setText(photo.selected ? "已选择" : "选择");
        pick.setOnClickListener(v -> {
            boolean video = photo.type != null && photo.type.startsWith("video");
            if (photo.selected) SelectedPhotoList.removePhoto(photo);
            else if (SelectedPhotoList.count() < ImageLoaderConfig.count && (!video || (photo.duration >= min && photo.duration <= max)))
                SelectedPhotoList.addPhoto(photo);
            pick.setText(photo.selected ? "已选择" : "选择");
        });
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("keyOfPreviewClickDone", true));
            finish();
        });
        root.addView(pick);
        root.addView(done);
        root.addView(image);
        setContentView(root);
        setResult(RESULT_OK, new Intent().putExtra("keyOfPreviewClickDone", false));
    }
}
