/*
 * Gives the banner one full-page ImageView per banner, loaded by Glide from the banner's image
 * URL, animated when the banner is marked a GIF. release empties the data and rebinds when the
 * room closes.
 */
package com.zy.gamapp.ui.live.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.model.responseBean.BannerBean;

import java.util.List;

/** The live room's activity banners: one image page per banner. */
public class LiveTaskImageAdapter extends BannerAdapter<BannerBean, LiveTaskImageAdapter.ImageHolder> {
    public static class ImageHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ImageHolder(@NonNull ImageView image) {
            super(image);
            this.image = image;
        }
    }

    public LiveTaskImageAdapter(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView image = new ImageView(parent.getContext());
        // Matching the parent fills the page; FIT_CENTER shows the whole image with its aspect
        // ratio kept.
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ImageHolder(image);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        // The GIF flag picks asGif so the animation plays; other banners load as still images.
        if (data.isGif()) {
            Glide.with(holder.image).asGif().load(data.getImageUrl()).into(holder.image);
        } else {
            Glide.with(holder.image).load(data.getImageUrl()).into(holder.image);
        }
    }

    /** Drops the pages' images when the room closes. */
    public void release() {
        setDatas(null);
        // The notify makes the banner rebind against the cleared data.
        notifyDataSetChanged();
    }
}
