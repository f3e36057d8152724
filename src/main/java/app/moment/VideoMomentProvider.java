/*
 * Binds a video post into a full detail row: author, counts, follow and call buttons, a
 * collapsible description, topic labels and an embedded video player. It creates its own holder
 * type, so convert can cast the holder and reach the player. It then wires player taps, state
 * changes and progress to the static helpers below. The payload convert repaints only the like
 * icon, the counts and the follow button. Both bind paths read the post's user base and the
 * current user's id, so each must be set before binding.
 */
package app.moment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.gamapp.ui.video.RecyclerItemNormalHolder;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.widgets.ExpandableTextView;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import annotations.NonNull2;

public class VideoMomentProvider extends BaseItemProvider<MomentData> {

    /**
     * Fixed view type 1 in the adapter.
     */
    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_dynamic_video_details;
    }

    @NonNull2
    @Override
    public RecyclerItemNormalHolder onCreateViewHolder(@NonNull2 ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.item_dynamic_video_details, parent, false);
        return new RecyclerItemNormalHolder(inflate);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder holder, MomentData momentData) {
        // Counts are shown as raw numbers, joined to an empty string.
        holder.setText(R.id.tvNickName, momentData.getUserBase().getNickName()).
                setText(R.id.tvLikeNum, "" + momentData.getLikeCnt()).
                setText(R.id.tvComment, "" + momentData.getCommentCnt()).
                setText(R.id.tvGift, "" + momentData.getGiftCnt()).
                setText(R.id.tvAddress, momentData.getLocation());
        // The address is hidden when the location is null or empty.
        holder.setGone(R.id.tvAddress, StringUtils.isEmpty(momentData.getLocation()));

        // On another author's post, follow shows only while the author is not yet liked, and the
        // call button shows. On the user's own post, both are hidden.
        if (!UserInfo.getInstance().getUserId().equals(momentData.getUserId())) {
            holder.setGone(R.id.tvFollow, momentData.getUserBase().isMyLike());
            holder.setGone(R.id.tvCall, false);
        } else {
            holder.setGone(R.id.tvFollow, true);
            holder.setGone(R.id.tvCall, true);
        }
        ((ImageView) holder.getView(R.id.ivLike)).setSelected(momentData.getLikeFlag() == 1);
        ExpandableTextView expandableTextView = (ExpandableTextView) holder.getView(R.id.tv_msg);

        // The description is laid out at screen width minus 60dp, animated, and capped at 11 lines
        // when opened by a click.
        expandableTextView.setContentWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(60));
        expandableTextView.setHasAnimation(true);
        expandableTextView.setOriginalText(momentData.getDescription());
        expandableTextView.setClickExpandable(true);
        expandableTextView.setMaxOpenLines(11);


        GlideImageLoader.loadCircleAvatar(holder.itemView, holder.getView(R.id.ivUserHead), momentData.getUserBase().getHeadImgUrl());

        List<TopicBean> topics = momentData.getTopics();
        LabelsView labelsView = (LabelsView) holder.getView(R.id.talkLabelsView);
        if (topics != null && topics.size() > 0) {
            labelsView.setVisibility(View.VISIBLE);
            // Same label rules as the feed list, styled for this screen: a white tag icon and
            // white text on a rounded background drawable.
            labelsView.setLabels(momentData.getTopics(), new LabelsView.LabelAdapter2<TopicBean>() {
                @Override
                public CharSequence getText(TextView label, int position, TopicBean data) {
                    return data == null ? "" : data.getTitle();
                }

                @Override
                public int getDrawableResId(TextView label, int position, TopicBean data) {
                    return R.drawable.zentetec_ic_find_head_tag_white;
                }

                @Override
                public int getDirection(TextView label, int position, TopicBean data) {
                    return 3;
                }

                @Override
                public int getDrawablePadding(TextView label, int position, TopicBean data) {
                    return AutoSizeUtils.dp2px(getContext(), 2);
                }

                @Override
                public int getBackground(TextView label, int position, TopicBean data) {
                    return R.drawable.zentetec_bg_find_dynamic_topics_r15;
                }

                @Override
                public int getTextColor(TextView label, int position, TopicBean data) {
                    return Color.parseColor("#ffffff");
                }
            });
        } else {
            labelsView.setVisibility(View.GONE);
        }

        labelsView.setOnLabelClickListener((label, data, position) -> {
            onTopicClick(label, data, position);
        });

        // This cast works only because onCreateViewHolder returns this holder type. The player is
        // then bound with the row's layout position, video URL and cover URL.
        RecyclerItemNormalHolder myHolder = (RecyclerItemNormalHolder) holder;
        //绑定
        myHolder.bindVideo(holder.getLayoutPosition(), momentData.getVideoUrl(), momentData.getVideoCoverUrl());

        // Taps on the player are handled by togglePlay.
        myHolder.getVideoPlayer().setCanClickStop(false);
        myHolder.getVideoPlayer().setVideoClickListener(() -> {
            togglePlay(myHolder);
        });

        // Player state codes and progress values are forwarded to the static handlers. The bar's
        // max of 100 means a progress of 25 fills a quarter of it.
        myHolder.getVideoPlayer().setTXStateUiListener((type) -> {
            onVideoStateChanged(holder, momentData, type);
        });
        ProgressBar progressBar = (ProgressBar) holder.getView(R.id.progressbar);
        progressBar.setMax(100);
        myHolder.getVideoPlayer().setTXVideoProgressListener((progress) -> {
            updateProgress(progressBar, progress);
        });
    }

    /**
     * Partial refresh: whatever the payload holds, it updates the like icon, the three counts and
     * follow visibility. The call button and everything else stay as last bound.
     */
    @Override
    public void convert(@NonNull2 BaseViewHolder holder, MomentData data, @NonNull2 List<?> payloads) {
        super.convert(holder, data, payloads);
        ((ImageView) holder.getView(R.id.ivLike)).setSelected(data.getLikeFlag() == 1);
        holder.setText(R.id.tvLikeNum, "" + data.getLikeCnt());
        holder.setText(R.id.tvComment, "" + data.getCommentCnt());
        holder.setText(R.id.tvGift, "" + data.getGiftCnt());

        if (!UserInfo.getInstance().getUserId().equals(data.getUserId())) {
            holder.setGone(R.id.tvFollow, data.getUserBase().isMyLike());
        } else {
            holder.setGone(R.id.tvFollow, true);
        }
    }

    /**
     * Pauses a playing video or resumes a paused one, then redraws the player controls to match
     * the new state.
     */
    public static void togglePlay(RecyclerItemNormalHolder myHolder) {
        if (myHolder.getVideoPlayer().isPlaying()) {
            myHolder.getVideoPlayer().pause(false);
        } else {
            myHolder.getVideoPlayer().resume();
        }
        myHolder.getVideoPlayer().refreshUi();
    }

    public static void updateProgress(ProgressBar progressBar, int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * Besides hiding the loading view, every state code is logged with the author's nickname.
     */
    public static void onVideoStateChanged(BaseViewHolder holder, MomentData momentData, int type) {
        // 收到 2004 状态时隐藏加载视图
        if (type == 2004) {
            holder.getView(R.id.loading).setVisibility(View.GONE);
        }
        LogUtils.e("video_player==当前视频详情状态==" + momentData.getUserBase().getNickName() + ":" + type);
    }

    /**
     * Casts the label data to TopicBean and opens its detail screen.
     */
    private void onTopicClick(TextView label, Object data, int position) {
        TopicDetailsActivity.start(getContext(), (TopicBean) data);
    }

}
