/*
 * Binds video moments to RecyclerItemNormalHolder pages. The full convert fills the author, the
 * text and the counts, then passes the video and its cover to the holder's player together with
 * the holder's layout position. The payload convert only reruns bindCounts. Taps on the seven
 * child click ids go to the host screen's listener.
 */
package com.zy.gamapp.ui.dynamic.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.video.RecyclerItemNormalHolder;
import com.zy.gamapp.utils.GlideImageLoader;

import java.util.List;

/** One full-screen page per video moment: author, text, counts and the player. */
public class DynamicVideoDetailsAdapter extends BaseQuickAdapter<MomentData, RecyclerItemNormalHolder> implements LoadMoreModule {
    public DynamicVideoDetailsAdapter() {
        super(R.layout.item_dynamic_video_details);
        addChildClickViewIds(R.id.ivLike, R.id.tvGift, R.id.ivUserHead, R.id.tvNickName, R.id.tvCall,
                R.id.tvComment, R.id.tvFollow);
    }

    @Override
    protected void convert(@NonNull RecyclerItemNormalHolder holder, MomentData item) {
        holder.setText(R.id.tvNickName, item.getUserBase().getNickName())
                .setText(R.id.tv_msg, item.getDescription());
        GlideImageLoader.loadCircleAvatar(holder.itemView, holder.getView(R.id.ivUserHead), item.getUserBase().getHeadImgUrl());
        // Every moment must carry a user id and a user base, because both are read directly here;
        // the call button hides on the signed-in user's own moments.
        holder.setGone(R.id.tvCall, item.getUserId().equals(UserInfo.getInstance().getUserId()));
        bindCounts(holder, item);
        // The holder receives its page position along with the two URLs.
        holder.bindVideo(holder.getLayoutPosition(), item.getVideoUrl(), item.getVideoCoverUrl());
    }

    /** The "like", "gift" and "dynamic" refreshes only redraw the counts and the follow button. */
    @Override
    protected void convert(@NonNull RecyclerItemNormalHolder holder, MomentData item, @NonNull List<?> payloads) {
        // The payloads' content is not read; every payload gives the same redraw.
        bindCounts(holder, item);
    }

    private void bindCounts(RecyclerItemNormalHolder holder, MomentData item) {
        holder.getView(R.id.ivLike).setSelected(item.getLikeFlag() == 1);
        holder.setText(R.id.tvLikeNum, String.valueOf(item.getLikeCnt()))
                .setText(R.id.tvComment, String.valueOf(item.getCommentCnt()))
                .setText(R.id.tvGift, String.valueOf(item.getGiftCnt()));
        boolean own = item.getUserId().equals(UserInfo.getInstance().getUserId());
        // Follow hides on the user's own moments and on authors whose user base has isMyLike true.
        holder.setGone(R.id.tvFollow, own || item.getUserBase().isMyLike());
    }
}
