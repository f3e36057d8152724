package com.zy.gamapp.ui.photo;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;

import app.album.Album;

/** The album list of the publish screen: each album's name and count; the chosen one is marked. */
public class PhotoAlbumItemAdapter extends BaseQuickAdapter<Album, BaseViewHolder> {
    public int selectedIndex;

    public PhotoAlbumItemAdapter() {
        super(R.layout.item_album_folder);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Album item) {
        holder.setText(R.id.tv_album_name, item.key + " (" + item.photos.size() + ")");
        holder.itemView.setSelected(getItemPosition(item) == selectedIndex);
    }
}
