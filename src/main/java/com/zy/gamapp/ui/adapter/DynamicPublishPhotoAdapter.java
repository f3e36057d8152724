/*
 * Shows the picked photos in a grid in which a null item stands for the add cell. The add, delete
 * and photo views are registered as child clicks, so the host handles them through the adapter's
 * child click listener and can tell the add cell by its null item.
 */
package com.zy.gamapp.ui.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.zy.gamapp.R;

/** The picked photos on the publish screen; a null item is the add cell. */
public class DynamicPublishPhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {
    public DynamicPublishPhotoAdapter() {
        super(R.layout.item_dynamic_publish_photo);
        addChildClickViewIds(R.id.add_iv, R.id.delete_iv, R.id.iv_photo);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Photo item) {
        boolean add = item == null;
        // All three views are set on every bind because a recycled row can switch between the add
        // cell and a photo cell.
        holder.getView(R.id.add_iv).setVisibility(add ? View.VISIBLE : View.GONE);
        holder.getView(R.id.iv_photo).setVisibility(add ? View.GONE : View.VISIBLE);
        holder.getView(R.id.delete_iv).setVisibility(add ? View.GONE : View.VISIBLE);
        if (!add) Glide.with(holder.itemView).load(item.path).into(holder.<android.widget.ImageView>getView(R.id.iv_photo));
    }
}
