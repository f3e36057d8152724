// Stand-in: the TRTC calling / live-room kit (ShowAudienceFunctionView).
package com.tencent.liteav.showlive.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.bean.VerticallyScrollBean;
import com.tencent.qcloud.tuikit.tuigift.listener.OnFunctionListener;

import java.util.List;

/** The audience's overlay in a live room: it keeps what the room sets and shows the PK label and time. */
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
        content.addView(tvPkPlay);
        content.addView(tvPkTime);
        content.addView(linkView);
        addView(content);
    }

    public void setListener(OnFunctionListener listener) { this.listener = listener; }

    public void setAnchorInfo(String coverUrl, String name, int roomId, String anchorId) {
        this.coverUrl = coverUrl;
        this.liveName = name;
        this.roomId = roomId;
        this.anchorId = anchorId;
        dataSet = true;
    }

    public boolean isSetDataed() { return dataSet; }
    public void setIsLike(boolean liked, int fansStatus) { this.liked = liked; this.fansStatus = fansStatus; }
    public void updatePkFollow(boolean followed) { pkFollowed = followed; }
    public void updatePkUserFollow(boolean inRoom, boolean inBackground, String userId) { pkFollowed = inRoom && !inBackground; }
    public void setFansLevel(String level) { fansLevel = level; }
    public void setHotValue(String hot) { hotValue = hot; }
    public void setHotValue(long hot) { hotValue = String.valueOf(hot); }
    public void setExpDistance(int distance, String exp) { expDistance = distance; expValue = exp; }
    public void setExpDistance(int distance, int exp) { setExpDistance(distance, String.valueOf(exp)); }
    public void setLevel(int level) { this.level = level; }
    public void setLoopValue(String likeNum, String viewerNum) { this.likeNum = likeNum; this.viewerNum = viewerNum; }
    public void setRichUser(String json) { richUsers = json; }
    public void setLiveName(String name) { liveName = name; }
    public void setLiveCoverUrl(String url) { coverUrl = url; }
    public void setViewMicOpen(boolean open) { viewMicOpen = open; }
    public void setPlaybillVisible(boolean visible) { playbillVisible = visible; }
    public void setToolsNum(int num, String url) { toolsNum = num; toolsUrl = url; }
    public void setLlExpClick(View.OnClickListener l) { expClick = l; }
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
    public void setPkPlayText(String text) { tvPkPlay.setText(text); tvPkPlay.setVisibility(VISIBLE); }
    public void setPkPlayBackground(int res) { pkPlayBackground = res; tvPkPlay.setBackgroundResource(res); }
    public void setPkTime(String time) { tvPkTime.setText(time); }
    public void showPkTime() { tvPkTime.setVisibility(VISIBLE); }
    public void startLightAnima(float progress) { lightProgress = progress; }
    public void showCountdownHeartBeat() { heartBeat = true; }
    public void hideCountdownHeartBeat() { heartBeat = false; }
    public void changePkViewState(boolean pk) { pkMode = pk; tvPkTime.setVisibility(pk ? VISIBLE : GONE); }
    public void updatePkView(PkGroupAttributeBean info, boolean thanks) { pkInfo = info; }
    public void updatePkViewToThank(PkGroupAttributeBean info) { pkInfo = info; }
    public void updatePKAudio(PkGroupAttributeBean info) { pkInfo = info; }

    public void restartPKView() {
        pkInfo = null;
        heartBeat = false;
        tvPkTime.setText("");
    }

    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
