// Stand-in: EasyPhotos' album grid adapter (camera cell, photos with their pick marks).
package com.huantansheng.easyphotos.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.util.ArrayList;

import album.SelectedPhotoList;
import setting.ImageLoaderConfig;

/**
 * Items: null is the camera cell, a Photo a photo cell (tap: preview; its mark, child 1: pick or
 * unpick), a View an ad. Videos outside the duration bounds can't be picked.
 */
public class PhotosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface mlMlMlmml_2 {
        void Mmm11(@Nullable Integer currentPickedCount);

        void mm111m();

        void M1Mm1(int albumIndex, int photoIndex);

        void mmlll();
    }

    private final Context context;
    private final ArrayList<Object> items;
    private final mlMlMlmml_2 listener;
    private long maxDuration = Long.MAX_VALUE, minDuration;

    public PhotosAdapter(Context context, ArrayList<Object> items, mlMlMlmml_2 listener) {
        this.context = context;
        this.items = items;
        this.listener = listener;
    }

    public void MM1MlllM(long max) { maxDuration = max; }

    public void l1mM(long min) { minDuration = min; }

    /** The picks changed elsewhere: redraws the marks. */
    public void l1lll() { notifyDataSetChanged(); }

    public void mMlm() { notifyDataSetChanged(); }

    @Override
    public int getItemCount() { return items.size(); }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout cell = new FrameLayout(context);
        int side = parent.getWidth() > 0 ? parent.getWidth() / 4 : 200;
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(-1, -1));
        TextView mark = new TextView(context);
        cell.addView(mark, new FrameLayout.LayoutParams(-2, -2, Gravity.END | Gravity.TOP));
        return new RecyclerView.ViewHolder(cell) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        FrameLayout cell = (FrameLayout) holder.itemView;
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView mark = (TextView) cell.getChildAt(1);
        if (item == null) {
            mark.setText("拍照");
            cell.setOnClickListener(v -> listener.mmlll());
            return;
        }
        // An ad item (a View) is not put into the cell here, only its mark cleared; EasyPhotos'
        // adapter shows the ad view in the grid.
        if (!(item instanceof Photo)) {
            mark.setText("");
            return;
        }
        Photo photo = (Photo) item;
        int index = SelectedPhotoList.photos.indexOf(photo);
        mark.setText(index >= 0 ? String.valueOf(index + 1) : "○");
        Uri uri = photo.uri;
        if (ImageLoaderConfig.imageEngine != null) ImageLoaderConfig.imageEngine.loadPhoto(context, uri, image);
        cell.setOnClickListener(v -> listener.M1Mm1(0, photoIndex(holder.getBindingAdapterPosition())));
        mark.setOnClickListener(v -> toggle(photo));
    }

    private int photoIndex(int position) {
        int n = 0;
        for (int i = 0; i < position; i++) if (items.get(i) instanceof Photo) n++;
        return n;
    }

    private void toggle(Photo photo) {
        if (photo.selected) {
            SelectedPhotoList.removePhoto(photo);
        } else if (SelectedPhotoList.count() >= ImageLoaderConfig.count) {
            listener.Mmm11(null);
            return;
        } else if (photo.type != null && photo.type.startsWith("video") && (photo.duration < minDuration || photo.duration > maxDuration)) {
            ToastUtils.showShort(String.format("请选择%d-%d秒的视频", minDuration / 1000, maxDuration / 1000));
            return;
        } else {
            int result = SelectedPhotoList.addPhoto(photo);
            if (result != 0) {
                listener.Mmm11(result);
                return;
            }
        }
        notifyDataSetChanged();
        listener.mm111m();
    }
}
