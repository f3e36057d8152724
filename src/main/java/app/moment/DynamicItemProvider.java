/*
 * Renders one moment row of view type 1 in a multi-type list: counters, like icon, date,
 * emoji-aware description, photo grid and topic tags. A full bind goes through convert(helper,
 * item), while a bind with payloads refreshes only the counters and the like icon. Photo taps go
 * to the listener given to the constructor, and tapping a topic tag opens the topic detail screen.
 * The static isManageMode flag is read on every full bind and shared by all instances, so rows
 * switch mode only when they are rebound.
 */
package app.moment;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.modules.bean.ImageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.tencent.qcloud.tim.uikit.utils.ColorTextUtils;
import com.zy.gamapp.ui.dynamic.NewDynamicAdapter;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamapp.widgets.assninegridview.AssNineGridViewClickAdapter;
import com.zy.gamapp.widgets.assninegridview.AssNineGridView;
import com.zy.gamapp.R;

import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import annotations.NonNull2;

public class DynamicItemProvider extends BaseItemProvider<MomentData> {
    public NewDynamicAdapter.OnPhotoClickListener photoClickListener;
    /**
     * Static, so one value governs every instance of this provider; a change shows only on rows
     * that are bound after it.
     */
    public static boolean isManageMode = false;

    public DynamicItemProvider(NewDynamicAdapter.OnPhotoClickListener momentClick) {
        this.photoClickListener = momentClick;
    }

    @Override
    public int getItemViewType() {
        return 1;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_user_dynamic_image;
    }


    /**
     * Partial refresh: after the superclass call, only the gift, like and comment counters and the
     * like icon are rewritten, and photos, topics and date are left as they were. A likeFlag of 1
     * selects the highlighted like drawable; any other value selects the plain one.
     */
    @Override
    public void convert(@NonNull2 BaseViewHolder helper, MomentData item, @NonNull2 List<?> payloads) {
        super.convert(helper, item, payloads);
        helper.setText(R.id.tv_gift,item.getGiftCntStr());
        helper.setText(R.id.tv_like,item.getLikeCntStr());
        helper.setText(R.id.tv_comment,item.getCommentCntStr());
        helper.setImageResource(R.id.iv_like,item.getLikeFlag() == 1?R.drawable.zentetec_ic_find_dynamic_like_sel:R.drawable.zentetec_ic_find_dynamic_like);
    }

    @Override
    public void convert(@NonNull2 BaseViewHolder helper, MomentData item) {
        // In this adapter library setGone(id, true) hides the view, so the delete label is hidden
        // while isManageMode is true and shown otherwise.
        if (isManageMode) {
            helper.setGone(R.id.tvDynamicDelete, true);
        } else {
            helper.setGone(R.id.tvDynamicDelete, false);
        }
        // On a full bind the gift, like and comment blocks are made visible every time.
        helper.setGone(R.id.llGift, false);
        helper.setGone(R.id.llLike, false);
        helper.setGone(R.id.llComment, false);
        // The status label shows only when the status is non-empty, differs from the published
        // status string and manage mode is off; a null or empty status hides it.
        if (!TextUtils.isEmpty(item.getMomentStatus()) && !item.getMomentStatus().equals("已发布") && !isManageMode) {
            helper.setGone(R.id.tvDynamicState, false);
        } else {
            helper.setGone(R.id.tvDynamicState, true);
        }

        helper.setText(R.id.tv_gift,item.getGiftCntStr());
        helper.setText(R.id.tv_like,item.getLikeCntStr());
        helper.setText(R.id.tv_comment,item.getCommentCntStr());


        // createDate is treated as epoch milliseconds. If getDayOfMonth gives 5 and getMonth gives
        // 3, time is "05 03月", and the "03月" part is styled with color #E6000000 at size 14.
        Date date = new Date(item.getCreateDate());
        String day = String.format("%02d", DateUtils2.getDayOfMonth(date));
        String month = String.format("%02d", DateUtils2.getMonth(date));
        String time = day + " " + month + "月";
        ((TextView) helper.getView(R.id.tvTime)).setText(ColorTextUtils.setSignalSpanClick(time, month + "月", "#E6000000", 14, null));


        // The title is hidden when the description is empty; handlerEmojiText still sets the text,
        // rendering emoji at size 20.
        helper.setGone(R.id.tvTitle, StringUtils.isEmpty(item.getDescription()));
        FaceManager.handlerEmojiText((TextView) helper.getView(R.id.tvTitle), item.getDescription(),20);
        helper.setText(R.id.tv_like,""+item.getLikeCnt());

        AssNineGridView ninegridimage = (AssNineGridView) helper.getView(R.id.dynamic_view);
        if (item.getNewPhotos() == null || item.getNewPhotos().size() <= 0) {
            ninegridimage.setVisibility(View.GONE);
        } else {
            ninegridimage.setVisibility(View.VISIBLE);

            // A new adapter on each bind makes the click lambda capture the current item, not one
            // from an earlier bind of this recycled view.
            AssNineGridViewClickAdapter mAdapter = new AssNineGridViewClickAdapter(getContext(), item.getNewPhotos());
            mAdapter.setOnPhotoItemClickListener((context, parent, position, imageBeanList) -> {
                onPhotoItemClick(item, context, parent, position, imageBeanList);
            });
            ninegridimage.setAdapter(mAdapter);
        }

        List<TopicBean> topicBeanList = item.getTopics();
        LabelsView labelsView = (LabelsView) helper.getView(R.id.talkLabelsView);
        // Each TopicBean label gets the same gray tag icon, 2 dp of drawable padding converted to
        // px, the same background and text color #474747. A null entry shows empty text.
        if (topicBeanList != null && topicBeanList.size() > 0) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(item.getTopics(), new LabelsView.LabelAdapter2<TopicBean>() {
                @Override
                public CharSequence getText(TextView label, int position, TopicBean data) {
                    return data == null ? "" : data.getTitle();
                }

                @Override
                public int getDrawableResId(TextView view, int position, TopicBean data) {
                    return R.drawable.zentetec_ic_find_head_tag_gray;
                }

                @Override
                public int getDirection(TextView view, int position, TopicBean data) {
                    return 3;
                }

                @Override
                public int getDrawablePadding(TextView view, int position, TopicBean data) {
                    return AutoSizeUtils.dp2px(getContext(), 2);
                }

                @Override
                public int getBackground(TextView view, int position, TopicBean data) {
                    return R.drawable.zentetec_select_man_perfect;
                }

                @Override
                public int getTextColor(TextView view, int position, TopicBean data) {
                    return Color.parseColor("#474747");
                }
            });
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // Set on every bind, even when the tag view is hidden.
        labelsView.setOnLabelClickListener((label, data, position) -> {
            onTopicClick(label, data, position);
        });
        helper.setImageResource(R.id.iv_like,item.getLikeFlag() == 1?R.drawable.zentetec_ic_find_dynamic_like_sel:R.drawable.zentetec_ic_find_dynamic_like);
    }

    /**
     * Passes the child view at the tapped position inside the grid parent, with the photo URL from
     * the same position.
     */
    private void onPhotoItemClick(MomentData item, Context context, ViewGroup parent, int position, List<ImageBean> imageBeanList) {
        if (photoClickListener != null) {
            photoClickListener.onPhotoClick(parent.getChildAt(position), position, imageBeanList.get(position).getUrl(), imageBeanList, item);
        }
    }

    private void onTopicClick(TextView view, Object data, int position) {
        // The cast relies on the labels having been set from getTopics, so each label's data is a
        // TopicBean.
        TopicBean currentBean = (TopicBean) data;

        TopicDetailsActivity.start(getContext(), currentBean);
    }
}
