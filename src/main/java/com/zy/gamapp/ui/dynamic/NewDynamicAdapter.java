/*
 * Binds MomentData rows on item_user_dynamic_image; the recommend feed creates it with userMoments
 * false. A full bind sets the text, the counters, the own-row labels and the cover. A payload
 * bind, which a notifyItemChanged with a payload triggers, redraws only the counters through
 * bindCounts. The cover's click listener is set again on each full bind, and momentType decides
 * whether a tap goes to the video listener or the photo listener.
 */
package com.zy.gamapp.ui.dynamic;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.BaseLoadMoreModule;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.R;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.List;

import callback.DynamicVideoPresenter;

/**
 * Moments: text, first picture (a video's cover), gift, like and comment counts; a tap on the
 * picture opens the photos (or the video), gift, like and comment are the rows' child clicks.
 */
public class NewDynamicAdapter extends BaseQuickAdapter<MomentData, BaseViewHolder> implements LoadMoreModule {
    public interface OnPhotoClickListener {
        void onPhotoClick(View view, int position, String currentUrl, List<ImageBean> imageBeans, MomentData item);
    }

    public final OnPhotoClickListener photoClickListener;
    /** A user's moments page: the signed-in user's own rows show their review state and delete. */
    public final boolean userMoments;
    /**
     * Set after construction through setOnVideoClickListener; while it is null, a tap on a video
     * cover does nothing.
     */
    public DynamicVideoPresenter videoClickListener;

    public NewDynamicAdapter(boolean userMoments, OnPhotoClickListener photoClickListener) {
        super(R.layout.item_user_dynamic_image);
        this.photoClickListener = photoClickListener;
        this.userMoments = userMoments;
        // Taps on these three views reach the host's item child listener.
        addChildClickViewIds(R.id.llGift, R.id.llLike, R.id.llComment);
    }

    public void setOnVideoClickListener(DynamicVideoPresenter listener) {
        videoClickListener = listener;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MomentData item) {
        holder.setText(R.id.tvTitle, item.getDescription());
        // Hidden when the text is null or empty, so no blank line is left.
        holder.setGone(R.id.tvTitle, item.getDescription() == null || item.getDescription().isEmpty());
        bindCounts(holder, item);
        // A row counts as own only on a user's moments page and only when its author id equals the
        // signed-in id; a null author id is never own.
        boolean own = userMoments && item.getUserId() != null && item.getUserId().equals(UserInfo.getInstance().getUserId());
        // The state label shows only on own rows with a non-empty status other than 已发布. Example:
        // an own row with any other status shows it, and an own 已发布 row hides it.
        holder.setGone(R.id.tvDynamicState, !own || item.getMomentStatus() == null || item.getMomentStatus().isEmpty() || "已发布".equals(item.getMomentStatus()));
        holder.setGone(R.id.tvDynamicDelete, !own);
        List<ImageBean> photos = item.getNewPhotos();
        ImageView cover = holder.getView(R.id.ivPic);
        boolean hasPhoto = photos != null && !photos.isEmpty();
        holder.setGone(R.id.ivPic, !hasPhoto);
        // Rows without pictures stop here, with the cover hidden.
        if (!hasPhoto) return;
        GlideImageLoader.loadThumbnail(getContext(), cover, photos.get(0).getUrl());
        // Set on every full bind because rows are recycled; the lambda captures this row's item
        // and photos.
        cover.setOnClickListener(v -> {
            if ("2".equals(item.getMomentType())) {
                if (videoClickListener != null) videoClickListener.onVideoClick(item);
            } else if (photoClickListener != null) {
                // Always opens at index 0, because only the first picture is shown on the row.
                photoClickListener.onPhotoClick(v, 0, photos.get(0).getUrl(), photos, item);
            }
        });
    }

    /** A payload ("gift", "like", "comment", ...) rebinds only the counters. */
    @Override
    protected void convert(@NonNull BaseViewHolder holder, MomentData item, @NonNull List<?> payloads) {
        // The payloads' content is not read: any payload redraws the four counter views.
        bindCounts(holder, item);
    }

    private void bindCounts(BaseViewHolder holder, MomentData item) {
        holder.setText(R.id.tv_gift, String.valueOf(item.getGiftCnt()));
        holder.setText(R.id.tv_like, String.valueOf(item.getLikeCnt()));
        holder.setText(R.id.tv_comment, item.getCommentCntStr());
        // The like icon is selected exactly when likeFlag is 1.
        holder.getView(R.id.iv_like).setSelected(item.getLikeFlag() == 1);
    }

    @Override
    public BaseLoadMoreModule addLoadMoreModule(BaseQuickAdapter<?, ?> adapter) {
        // Supplies the module that getLoadMoreModule hands to the host.
        return new BaseLoadMoreModule(adapter);
    }
}
