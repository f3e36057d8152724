package com.zy.gamapp.ui.home.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.PhotoInfo;

import java.util.List;

/** The photo banner of a profile: each page shows a photo, or a video's cover with a play mark. */
public class DetailPhotosAdapter extends BannerAdapter<PhotoInfo, DetailPhotosAdapter.Holder> {

    public DetailPhotosAdapter(List<PhotoInfo> datas) {
        super(datas);
    }

    private int position;

    /** The page the banner shows. */
    public void setPosition(int position) {
        this.position = position;
    }

    /** The banner shows a video's cover only (no player is held), so there is nothing to resume or release. */
    public void resumePlay() {
    }

    public void releasePlayer() {
    }

    @Override
    public Holder onCreateHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detail_photo, parent, false));
    }

    @Override
    public void onBindView(Holder holder, PhotoInfo data, int position, int size) {
        Glide.with(holder.image).load(data.getUrl()).into(holder.image);
        holder.play.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final ImageView image;
        final ImageView play;

        Holder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            play = itemView.findViewById(R.id.video_play_iv);
        }
    }
}
