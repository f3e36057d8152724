/*
 * Binds one feed post (a MomentData) into a list row of a multi-type adapter: author name, avatar,
 * age and gender badge, VIP and verification marks, live or party status, a collapsible
 * description, topic labels and counts. The full convert fills every view, then hands the row to
 * the subclass's bindExtra. The payload convert repaints only counts and selection states after a
 * partial change. Subclasses supply the layout and view type ids, and itemType and layoutMode, set
 * before binding, change the time line and the greeting button. The description's expanded state
 * is kept on the data item, so it survives rebinding.
 */
package app.moment;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.provider.BaseItemProvider;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.ui.dynamic.topic.TopicDetailsActivity;
import com.zy.gamapp.utils.DateUtils2;
import com.zy.gamapp.utils.GlideKtxUtils;
import com.zy.gamapp.widgets.ExpandableTextView;
import com.zy.gamapp.widgets.LabelsView;
import com.zy.gamlib.base.ktx.ImageUrlKt;
import com.zy.gamapp.R;

import java.util.List;

import me.jessyan.autosize.utils.AutoSizeUtils;

import annotations.NonNull2;

public abstract class MomentProvider extends BaseItemProvider<MomentData> {

    /**
     * Read during full binding: 2 and 4 drop the "interval 发布·" prefix from the time line, and
     * every other value keeps it.
     */
    public int itemType;
    /**
     * Only 1 changes binding, where it hides llWomenHi; the default -1 and any other value leave
     * that view as it is.
     */
    public int layoutMode = -1;

    /**
     * 手动通知适配器发起Item点击回调，通常用于ItemView的子view点击事件
     */
    private void dispatchItemClick(MomentData data, View view) {
        // Does nothing unless an adapter is attached and has a listener. The position is looked up
        // from the data, so the listener gets the row's current index.
        if (null != getAdapter() && null != getAdapter().getOnItemClickListener()) {
            getAdapter().getOnItemClickListener().onItemClick(getAdapter(), view, getAdapter().getItemPosition(data));
        }
    }

    /**
     * Partial refresh path. A "like" or "unlike" string payload updates only the like icon and
     * count and returns at once, skipping every later step. Any other payload list, including an
     * empty one, falls through to refresh the greeting state, the online label and the three
     * counts.
     */
    @Override
    public void convert(@NonNull2 BaseViewHolder helper, MomentData data, @NonNull2 List<?> payloads) {
        super.convert(helper, data, payloads);
        for (Object payload : payloads) {
            if (payload instanceof String && (payload.equals("unlike") || payload.equals("like"))) {
                ((ImageView) helper.getView(R.id.ivLike)).setSelected(data.getLikeFlag() == 1);
                helper.setText(R.id.tvLikeNum, data.getLikeCntStr());
                return;
            }
        }
        // The selected state of both the greeting container and its icon follows firstSendMsg;
        // only 1 selects them.
        if (data.getFirstSendMsg() == 1) {
            helper.getView(R.id.llWomenHi).setSelected(true);
            helper.getView(R.id.iv_like).setSelected(true);
        } else {
            helper.getView(R.id.llWomenHi).setSelected(false);
            helper.getView(R.id.iv_like).setSelected(false);
        }
        // The online label shows for status 1 or 2 and hides for anything else, matching the full
        // bind.
        if (data.getOnline() != 1 && data.getOnline() != 2) {
            helper.setGone(R.id.online_state_tv, true);
        } else {
            helper.setGone(R.id.online_state_tv, false);
        }
        helper.setText(R.id.tvCommentNum, data.getCommentCntStr());
        helper.setText(R.id.tvLikeNum, data.getLikeCntStr());
        // A gift count of 0 shows the fixed label "礼物" instead of a number; any other count uses
        // the preformatted string.
        helper.setText(R.id.tvGift, data.getGiftCnt() == 0 ? "礼物" : data.getGiftCntStr());
    }

    /**
     * Full bind for a new or recycled row. It runs every step in order and ends with the subclass
     * hook and a final write of the counts.
     */
    @Override
    public void convert(@NonNull2 BaseViewHolder helper, MomentData data) {
        // Almost every step below reads the user base, so without one the method binds nothing and
        // the row keeps whatever its views held.
        if (data.getUserBase() == null) {

            return;
        }

        helper.setText(R.id.tvName, data.getUserBase().getNickName());

        ((ImageView) helper.getView(R.id.ivLike)).setSelected(data.getLikeFlag() == 1);

        // The avatar is requested at the 40 size variant of the head image URL and loaded as a
        // circle.
        GlideKtxUtils.loadCircleImg(helper.itemView, ImageUrlKt.withImageSize40(data.getUserBase().getHeadImgUrl()), helper.getView(R.id.ivHead));

        // This default is shown when no birthday is set; a non-empty birthday is converted to an
        // age string instead.
        String age = "未知";
        if (!TextUtils.isEmpty(data.getUserBase().getBirthday())) {
            age = DateUtils2.getAgeFromBirthday(data.getUserBase().getBirthday());
        }

        if (data.getOnline() == 1) {
            helper.setGone(R.id.online_state_tv, false);
        } else if (data.getOnline() == 2) {
            helper.setGone(R.id.online_state_tv, false);
        } else {
            helper.setGone(R.id.online_state_tv, true);
        }

        helper.setText(R.id.age_tv, age);
        // Only gender 2 gets the women icon, pink text and background; any other value, including
        // an unset one, gets the men style.
        if (data.getUserBase().getGender() == 2) {
            helper.setImageResource(R.id.ivAge, R.mipmap.zentetec_ic_women_5);
            helper.setTextColor(R.id.age_tv, Color.parseColor("#FD7DC4"));
            helper.setBackgroundResource(R.id.llAge, R.drawable.zentetec_bg_age_women_radius12);
        } else {
            helper.setImageResource(R.id.ivAge, R.mipmap.zentetec_ic_men_5);
            helper.setTextColor(R.id.age_tv, Color.parseColor("#57A4FF"));
            helper.setBackgroundResource(R.id.llAge, R.drawable.zentetec_bg_age_man_radius12);
        }
        if (data.getUserBase().isVipChecked()) {
            helper.setGone(R.id.iv_vip, false);
        } else {
            helper.setGone(R.id.iv_vip, true);
        }
        // The name color is written on both branches, so a recycled row from a VIP author does not
        // keep the highlighted color.
        helper.setTextColor(R.id.tvName, Color.parseColor(data.getUserBase().isVipChecked() ? "#DB1E44" : "#181818"));
        // An official account wins over real-person auth, so a user flagged with both shows only
        // the official badge. Having neither flag hides both badges.
        if (data.getUserBase() != null && data.getUserBase().getOfficialAccount() == 1) {
            helper.setGone(R.id.iv_official, false);
            helper.setGone(R.id.iv_real_person, true);
        } else if (data.getUserBase() != null && data.getUserBase().getRealityAuth() == 1) {
            helper.setGone(R.id.iv_real_person, false);
            helper.setGone(R.id.iv_official, true);
        } else {
            helper.setGone(R.id.iv_real_person, true);
            helper.setGone(R.id.iv_official, true);
        }

        // Uses setVisible rather than setGone, so an empty tag makes the label invisible while it
        // still holds its space.
        if (TextUtils.isEmpty(data.getTags())) {
            helper.setVisible(R.id.tv_top, false);
        } else {
            helper.setVisible(R.id.tv_top, true);
            helper.setText(R.id.tv_top, data.getTags());
        }

        // Party status is checked first, so a post that is both partying and living shows the
        // party text, background and avatar board.
        if (data.isParting()) {
            helper.setGone(R.id.tvLiving, false);
            helper.setGone(R.id.ivHeadBoard, false);
            helper.setText(R.id.tvLiving, "派对中");
            helper.setBackgroundResource(R.id.tvLiving, R.drawable.zentetec_bg_party_liker);
            helper.setImageResource(R.id.ivHeadBoard, R.mipmap.zentetec_ic_party_img_board);
        } else if (data.isLiving()) {
            helper.setGone(R.id.tvLiving, false);
            helper.setGone(R.id.ivHeadBoard, false);
            helper.setText(R.id.tvLiving, "直播中");
            helper.setBackgroundResource(R.id.tvLiving, R.drawable.zentetec_bg_live_liker);
            helper.setImageResource(R.id.ivHeadBoard, R.mipmap.zentetec_ic_living_img_board);
        } else {
            helper.setGone(R.id.tvLiving, true);
            helper.setGone(R.id.ivHeadBoard, true);
        }


        ExpandableTextView expandableTextView = (ExpandableTextView) helper.getView(R.id.tvMsg);

        // An item already expanded by the user is shown with up to 50 lines and skips the collapse
        // setup. Otherwise the text is laid out at screen width minus 90dp, cut at 4 lines, and
        // given a "展开" open suffix.
        if (data.isOpenState()) {
            expandableTextView.setMaxLines(50);
            expandableTextView.setOriginalText(data.getDescription());
        } else {
            expandableTextView.setContentWidth(ScreenUtils.getScreenWidth() - ConvertUtils.dp2px(90));
            expandableTextView.setHasAnimation(false);
            expandableTextView.setMaxLines(4);
            expandableTextView.setCloseSuffix("");
            expandableTextView.setOpenSuffix("展开");
            expandableTextView.setOpenSuffixColor(Color.parseColor("#A5A5A5"));
            expandableTextView.setOriginalText(data.getDescription());
            expandableTextView.setOpenAndCloseCallback(new ExpandableTextView.OpenCloseCallback() {
                @Override
                public void onOpen() {
                    // Stores the expansion on the data item, so when the row is rebound after
                    // scrolling, the first branch keeps it open.
                    data.setOpenState(true);
                }

                @Override
                public void onClose() {

                }
            });
        }
        expandableTextView.setMaxOpenLines(50);
        expandableTextView.setClickExpandable(true);
        // A click on the text is forwarded as an item click of the whole row.
        expandableTextView.setOnClickListener(view -> dispatchItemClick(data, view));
        // Hidden when the description is null or empty.
        helper.setGone(R.id.tvMsg, StringUtils.isEmpty(data.getDescription()));

        // Example: interval "1h", 12 views and location "X" give "1h发布·浏览12·X" for most types and
        // "浏览12·X" for types 2 and 4. An empty location drops the "·X" part.
        if (itemType != 2 && itemType != 4) {
            helper.setText(R.id.tvTime, (data.getTimeInterval() + "发布·浏览" + data.getViewCnt() + (StringUtils.isEmpty(data.getLocation()) ? "" : "·" + data.getLocation())));
        } else {
            helper.setText(R.id.tvTime, ("浏览" + data.getViewCnt() + (StringUtils.isEmpty(data.getLocation()) ? "" : "·" + data.getLocation())));
        }
        helper.setText(R.id.tvLikeNum, data.getLikeCntStr());
        helper.setText(R.id.tvCommentNum, data.getCommentCntStr());
        if (data.getFirstSendMsg() == 1) {
            helper.getView(R.id.llWomenHi).setSelected(true);
            helper.getView(R.id.iv_like).setSelected(true);
        } else {
            helper.getView(R.id.llWomenHi).setSelected(false);
            helper.getView(R.id.iv_like).setSelected(false);
        }
        if (layoutMode == 1) {
            helper.getView(R.id.llWomenHi).setVisibility(View.GONE);
        }

        List<TopicBean> topics = data.getTopics();
        LabelsView labelsView = (LabelsView) helper.getView(R.id.talkLabelsView);
        // Topic labels show only when the list is non-null and non-empty. Each label's text is the
        // topic title, or empty for a null entry.
        if (topics != null && topics.size() > 0) {
            labelsView.setVisibility(View.VISIBLE);
            labelsView.setLabels(data.getTopics(), new LabelsView.LabelAdapter2<TopicBean>() {
                @Override
                public CharSequence getText(TextView label, int position, TopicBean data) {
                    return data == null ? "" : data.getTitle();
                }

                @Override
                public int getDrawableResId(TextView label, int position, TopicBean data) {
                    return R.drawable.ic_find_head_tag_blue;
                }

                @Override
                public int getDirection(TextView label, int position, TopicBean data) {
                    return 3;
                }

                @Override
                public int getDrawablePadding(TextView label, int position, TopicBean data) {
                    // Icon padding of 2dp, converted to pixels for the current context.
                    return AutoSizeUtils.dp2px(getContext(), 2);
                }

                @Override
                public int getBackground(TextView label, int position, TopicBean data) {
                    return R.color.white; // a background resource (LabelsView sets it with setBackgroundResource)
                }

                @Override
                public int getTextColor(TextView label, int position, TopicBean data) {
                    return Color.parseColor("#8B6EFF");
                }
            });
        } else {
            labelsView.setVisibility(View.GONE);
        }

        // The listener is set even when the labels are hidden. A click opens the topic details for
        // the clicked label's data.
        labelsView.setOnLabelClickListener((label, data1, position) -> {
            onTopicClick(label, data1, position);
        });

        // Subclass hook for layout-specific views; it runs after the shared views are bound.
        bindExtra(helper, data);

        // The counts are written again after bindExtra, so these values win over anything the
        // subclass writes to the same views.
        helper.setText(R.id.tvCommentNum, data.getCommentCntStr());
        helper.setText(R.id.tvLikeNum, data.getLikeCntStr());
        helper.setText(R.id.tvGift, data.getGiftCnt() == 0 ? "礼物" : data.getGiftCntStr());
    }

    private void onTopicClick(TextView label, Object data, int position) {
        // Casts the label data to TopicBean; the labels here are filled only from the post's topic
        // list.
        TopicDetailsActivity.start(getContext(), (TopicBean) data);
    }


    /**
     * 绑定额外的UI
     */
    public abstract void bindExtra(BaseViewHolder helper, MomentData item);

    /**
     * The view type is the subclass's person layout id, so each subclass registers under its own
     * id, while getLayoutId inflates getLayoutRes.
     */
    @Override
    public int getItemViewType() {
        return getPersonLayoutRes();
    }

    /**
     * Set before binding; see the itemType field for its effect on the time line.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getLayoutId() {
        return getLayoutRes();
    }

    /**
     * 获取布局
     */
    public abstract int getLayoutRes();

    /**
     * Resource id used as this provider's view type in the adapter.
     */
    public abstract int getPersonLayoutRes();

}
