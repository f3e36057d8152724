// Stand-in: the TRTC calling / live-room kit (ShowAudienceFunctionView).
package com.tencent.liteav.showlive.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayout;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.bean.VerticallyScrollBean;
import com.tencent.qcloud.tuikit.tuigift.listener.OnFunctionListener;

import java.util.List;
import java.util.function.Consumer;

/** The audience's overlay in a live room: it keeps what the room sets, shows the anchor's name, hot value, viewers and level, the PK label and time, and a row of controls that call the room's listener. */
public class ShowAudienceFunctionView extends FrameLayout {
    public final LinearLayout content;
    public final TextView tvPkPlay;
    public final TextView tvPkTime;
    public final View linkView;
    public OnFunctionListener listener;
    public View.OnClickListener expClick;
    public String coverUrl, liveName, anchorId, fansLevel, hotValue, likeNum, viewerNum, richUsers, freeGiftIcon, toolsUrl;
    public int roomId, level, expDistance, toolsNum, newGiftVisibility = GONE, actionBannerVisibility = GONE;
    public String expValue;
    public boolean dataSet, liked, pkFollowed, pkMode, viewMicOpen, playbillVisible, freeGiftNumberShown, heartBeat;
    public int fansStatus, heartCount, pkPlayBackground;
    public float lightProgress;
    public PkGroupAttributeBean pkInfo;
    public List<VerticallyScrollBean> popularityRankList;
    private final TextView tvName, tvHot, tvViewers, tvLevel;
    private final FlexboxLayout controls;
    private final Button followBtn, linkBtn, playbillBtn, toolsBtn, pkFollowBtn, levelBtn;

    public ShowAudienceFunctionView(Context context) {
        this(context, null);
    }

    public ShowAudienceFunctionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        tvPkPlay = new TextView(context);
        tvPkTime = new TextView(context);
        linkView = new FrameLayout(context);
        tvPkPlay.setVisibility(GONE);
        tvPkTime.setVisibility(GONE);
        tvPkPlay.setTextColor(Color.WHITE); // readable over the dark video
        tvPkTime.setTextColor(Color.WHITE);
        content.addView(tvPkPlay);
        content.addView(tvPkTime);
        content.addView(linkView);
        addView(content);
        LinearLayout info = new LinearLayout(context);
        tvName = text(info);
        tvName.setOnClickListener(v -> { if (listener != null) listener.showAnchor(anchorId, true); });
        tvHot = text(info);
        tvViewers = text(info);
        tvLevel = text(info);
        content.addView(info, 0);
        controls = new FlexboxLayout(context);
        controls.setFlexWrap(FlexWrap.WRAP);
        addView(controls, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        control("关闭", OnFunctionListener::onClose);
        followBtn = control("关注", OnFunctionListener::followTheAnchor);
        control("粉丝团", OnFunctionListener::unFollowTheAnchor);
        control("礼物", OnFunctionListener::showGiftDialog);
        control("小心心", l -> clickFreeLoveGift());
        control("私信", OnFunctionListener::goChat);
        control("分享", l -> l.onShare(String.valueOf(roomId)));
        control("热度", l -> l.showPopularityListPanel(0));
        control("观众", OnFunctionListener::showRankAudienceDialog);
        linkBtn = control("连麦", OnFunctionListener::onLink);
        playbillBtn = control("节目单", OnFunctionListener::showPlayBillDialog);
        toolsBtn = control("任务", l -> l.goWeb(toolsUrl));
        control("贵宾席", OnFunctionListener::showRichSeatsGuide);
        pkFollowBtn = control("关注对手", l -> l.followPkUser(true, pkInfo.getPkUserID(anchorId)));
        levelBtn = control("等级", l -> expClick.onClick(this));
        update();
    }

    private TextView text(LinearLayout row) {
        TextView t = new TextView(getContext());
        t.setTextColor(Color.WHITE);
        t.setPadding(dp(6), dp(4), dp(6), dp(4));
        row.addView(t);
        return t;
    }

    /** A small white-text button that hands its tap to the room's listener. */
    private Button control(String word, Consumer<OnFunctionListener> action) {
        Button b = new Button(getContext());
        b.setText(word);
        b.setTextColor(Color.WHITE);
        b.setTextSize(12);
        b.setMinWidth(0);
        b.setMinimumWidth(0);
        b.setMinHeight(0);
        b.setMinimumHeight(0);
        b.setPadding(dp(8), dp(6), dp(8), dp(6));
        b.setBackgroundColor(0x40FFFFFF);
        b.setOnClickListener(v -> { if (listener != null) action.accept(listener); });
        FlexboxLayout.LayoutParams lp = new FlexboxLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.setMargins(dp(3), dp(3), dp(3), dp(3));
        controls.addView(b, lp);
        return b;
    }

    private int dp(int v) { return Math.round(v * getResources().getDisplayMetrics().density); }

    /** Shows what the room has set: the texts, and the controls that apply now. */
    private void update() {
        tvName.setText(liveName);
        tvHot.setText(hotValue == null ? "" : "热度 " + hotValue);
        tvViewers.setText((viewerNum == null ? "" : "观众 " + viewerNum) + (likeNum == null ? "" : "  赞 " + likeNum));
        tvLevel.setText(level > 0 ? "Lv." + level : "");
        followBtn.setVisibility(liked ? GONE : VISIBLE);
        linkBtn.setVisibility(viewMicOpen ? VISIBLE : GONE);
        playbillBtn.setVisibility(playbillVisible ? VISIBLE : GONE);
        toolsBtn.setVisibility(toolsUrl == null || toolsUrl.isEmpty() ? GONE : VISIBLE);
        pkFollowBtn.setVisibility(pkMode && pkInfo != null ? VISIBLE : GONE);
        levelBtn.setVisibility(expClick == null ? GONE : VISIBLE);
    }

    public void setListener(OnFunctionListener listener) { this.listener = listener; }

    public void setAnchorInfo(String coverUrl, String name, int roomId, String anchorId) {
        this.coverUrl = coverUrl;
        this.liveName = name;
        this.roomId = roomId;
        this.anchorId = anchorId;
        dataSet = true;
        update();
    }

    public boolean isSetDataed() { return dataSet; }
    public void setIsLike(boolean liked, int fansStatus) { this.liked = liked; this.fansStatus = fansStatus; update(); }
    public void updatePkFollow(boolean followed) { pkFollowed = followed; }
    public void updatePkUserFollow(boolean inRoom, boolean inBackground, String userId) { pkFollowed = inRoom && !inBackground; }
    public void setFansLevel(String level) { fansLevel = level; }
    public void setHotValue(String hot) { hotValue = hot; update(); }
    public void setHotValue(long hot) { hotValue = String.valueOf(hot); }
    public void setExpDistance(int distance, String exp) { expDistance = distance; expValue = exp; }
    public void setExpDistance(int distance, int exp) { setExpDistance(distance, String.valueOf(exp)); }
    public void setLevel(int level) { this.level = level; update(); }
    public void setLoopValue(String likeNum, String viewerNum) { this.likeNum = likeNum; this.viewerNum = viewerNum; update(); }
    public void setRichUser(String json) { richUsers = json; }
    public void setLiveName(String name) { liveName = name; update(); }
    public void setLiveCoverUrl(String url) { coverUrl = url; }
    public void setViewMicOpen(boolean open) { viewMicOpen = open; update(); }
    public void setPlaybillVisible(boolean visible) { playbillVisible = visible; update(); }
    public void setToolsNum(int num, String url) { toolsNum = num; toolsUrl = url; update(); }
    public void setLlExpClick(View.OnClickListener l) { expClick = l; update(); }
    public void loadFreeGiftIcon(String url) { freeGiftIcon = url; }
    public void showFreeGiftNumberView(boolean show) { freeGiftNumberShown = show; }
    public void hasNewGift(int visibility) { newGiftVisibility = visibility; }
    public void addHeartView() { heartCount++; }
    public void clickFreeLoveGift() { if (listener != null) listener.sendFreeGift(); }
    public void setPopularityRankList(List<VerticallyScrollBean> list) { popularityRankList = list; }
    public void addWishBanner(View banner) { content.addView(banner); }
    public void addActionBanner(View banner) { content.addView(banner); }
    public void actionBannerVisible(int visibility) { actionBannerVisibility = visibility; }
    public View getLinkView() { return linkView; }
    public TextView getTvPkPlay() { return tvPkPlay; }
    public String getTvPkPlayText() { return tvPkPlay.getText().toString(); }
    public void setPkPlayText(String text) { tvPkPlay.setText(android.text.Html.fromHtml(text, 0)); tvPkPlay.setVisibility(VISIBLE); } // the room hands rich text
    public void setPkPlayBackground(int res) { pkPlayBackground = res; tvPkPlay.setBackgroundResource(res); }
    public void setPkTime(String time) { tvPkTime.setText(time); }
    public void showPkTime() { tvPkTime.setVisibility(VISIBLE); }
    public void startLightAnima(float progress) { lightProgress = progress; }
    public void showCountdownHeartBeat() { heartBeat = true; }
    public void hideCountdownHeartBeat() { heartBeat = false; }
    public void changePkViewState(boolean pk) { pkMode = pk; tvPkTime.setVisibility(pk ? VISIBLE : GONE); update(); }
    public void updatePkView(PkGroupAttributeBean info, boolean thanks) { pkInfo = info; update(); }
    public void updatePkViewToThank(PkGroupAttributeBean info) { pkInfo = info; }
    public void updatePKAudio(PkGroupAttributeBean info) { pkInfo = info; }

    public void restartPKView() {
        pkInfo = null;
        heartBeat = false;
        update();
        tvPkTime.setText("");
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
