/*
 * Fills each album grid cell from its Photo, or from null for the camera cell, and sends taps on
 * the picture, the camera frame and the mark to the adapter's child-click listener.
 */
package com.zy.gamapp.ui.photo;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.R;

/** The album grid of the publish screen; a null item is the camera cell, a picked item shows its mark. */
public class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    public PhotoAdapter() {
        super(R.layout.item_album_photo);
        addChildClickViewIds(R.id.iv_photo, R.id.fl_camera, R.id.v_selector);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Photo item) {
        boolean camera = item == null;
        holder.getView(R.id.fl_camera).setVisibility(camera ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_photo).setVisibility(camera ? View.GONE : View.VISIBLE);
        holder.getView(R.id.v_selector).setVisibility(camera ? View.GONE : View.VISIBLE);
        // All three visibilities are set before this return because holders are reused: a recycled
        // photo cell must lose its camera frame, and a camera cell has no item to read below.
        if (camera) return;
        holder.getView(R.id.v_selector).setSelected(item.selected);
        Glide.with(holder.itemView).load(item.path).into(holder.<android.widget.ImageView>getView(R.id.iv_photo));
    }
}
