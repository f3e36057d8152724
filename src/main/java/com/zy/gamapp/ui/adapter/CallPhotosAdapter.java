/*
 * Supplies the banner with one ImageView per photo, built in code rather than inflated, and fills
 * it through Glide from the photo's URL. The banner asks onCreateHolder for page views and then
 * binds each page through onBindView; the holder keeps nothing beyond its image view.
 */
package com.zy.gamapp.ui.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zy.banner.adapter.BannerAdapter;
import com.zy.gamapp.ui.dynamic.PhotoInfo;

import java.util.List;

/** The call screen's banner of the peer's album photos. */
public class CallPhotosAdapter extends BannerAdapter<PhotoInfo, CallPhotosAdapter.PhotoHolder> {
    /**
     * The holder's root view is the image itself, so binding needs no view lookup.
     */
    public static class PhotoHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public PhotoHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }
    }

    public CallPhotosAdapter(List<PhotoInfo> photos) {
        super(photos);
    }

    @Override
    public PhotoHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // MATCH_PARENT on both axes makes each photo fill its banner page, and CENTER_CROP crops
        // the overflow instead of leaving bars.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new PhotoHolder(imageView);
    }

    @Override
    public void onBindView(PhotoHolder holder, PhotoInfo data, int position, int size) {
        Glide.with(holder.imageView).load(data.getUrl()).into(holder.imageView);
    }
}
