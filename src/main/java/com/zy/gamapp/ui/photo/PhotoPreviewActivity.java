package com.zy.gamapp.ui.photo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.PhotoPreviewDataBinding;

import photo.picker.PhotoPicker;

/**
 * Pages through PhotoPicker.cachedPhotos from the tapped one and picks or unpicks the shown item
 * (up to PhotoPicker.pickMode; a video only within the duration bounds). The camera entry (a
 * leading null) leaves the cache here; the caller puts it back on RESULT_OK, which every exit
 * returns.
 */
public class PhotoPreviewActivity extends AppCompatActivity {
    public static void start(Activity activity, int position, int albumMode, long maxDuration, long minDuration, int requestCode) {
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("position", position);
        intent.putExtra("albumMode", albumMode);
        intent.putExtra("maxDuration", maxDuration);
        intent.putExtra("minDuration", minDuration);
        activity.startActivityForResult(intent, requestCode);
    }

    private TextView selectTv;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PhotoPreviewDataBinding binding = PhotoPreviewDataBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setResult(RESULT_OK);
        int position = getIntent().getIntExtra("position", 0);
        if (!PhotoPicker.cachedPhotos.isEmpty() && PhotoPicker.cachedPhotos.get(0) == null) {
            PhotoPicker.cachedPhotos.remove(0);
            position--;
        }
        boolean video = getIntent().getIntExtra("albumMode", 0) == NewDynamicPublishActivity.VIDEO_ALBUM_TYPE;
        long max = getIntent().getLongExtra("maxDuration", Long.MAX_VALUE);
        long min = getIntent().getLongExtra("minDuration", 0);
        ViewPager2 pager = findViewById(R.id.preview_pager);
        selectTv = findViewById(R.id.preview_select_tv);
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                ImageView image = new ImageView(parent.getContext());
                image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return new RecyclerView.ViewHolder(image) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int pos) {
                Glide.with(holder.itemView).load(PhotoPicker.cachedPhotos.get(pos).path).into((ImageView) holder.itemView);
            }

            @Override
            public int getItemCount() {
                return PhotoPicker.cachedPhotos.size();
            }
        });
        pager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int pos) {
                showSelected(PhotoPicker.cachedPhotos.get(pos));
            }
        });
        pager.setCurrentItem(Math.max(position, 0), false);
        selectTv.setOnClickListener(v -> {
            Photo photo = PhotoPicker.cachedPhotos.get(pager.getCurrentItem());
            if (photo.selected) {
                PhotoPicker.removePhoto(photo);
            } else if (video && (photo.duration > max || photo.duration < min)) {
                ToastUtil.toastShortMessage("视频长度不符合");
            } else if (PhotoPicker.selectedPhotos.size() >= PhotoPicker.pickMode) {
                ToastUtil.toastShortMessage("到上限了哦~");
            } else {
                photo.selected = true;
                PhotoPicker.addPhoto(photo);
            }
            showSelected(photo);
        });
        findViewById(R.id.preview_done_tv).setOnClickListener(v -> finish());
    }

    private void showSelected(Photo photo) {
        selectTv.setText(photo.selected ? "已选择" : "选择");
    }
}
