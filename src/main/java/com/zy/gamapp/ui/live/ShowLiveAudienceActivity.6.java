package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.tencent.liteav.showlive.ui.bean.VerticallyScrollBean;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.business.GiftWrapper;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.LiveWishGiftResponse;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import com.zy.gamapp.ui.live.dialog.LiveRichSeatsGuideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {

    public static final String TAG;
    public String currentRoomId = "";
    public String liveId = "";
    public int liveState ;
    public ShowAudienceFunctionView functionView ;
    public String liveShareUrl ;
    public String pkPlayViewTag;
    public LiveTaskImageAdapter taskImageAdapter2;
    public List<PkGroupAttributeBean.LivePKPlayConfig> pkPlayConfigList;
    public boolean hasLeft = false;
    public PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig ;
    public String anchorId ;
    public String anchorAvatar ;
    public String anchorName2;
    public String anchorName3;
    public boolean hideProgram ;
    public boolean isFirstLoad = false ;
    public int expLevel ;
    public boolean isLiked ;
    public int age ;
    public int userGender;
    // 贵宾席引导弹窗
    public LiveRichSeatsGuideDialog richSeatsGuideDialog;
    // 按群组缓存心愿礼物ID
    public Map<String, List<Integer>> giftCountsByUser = new HashMap<>();

    // 人气榜滚动列表
    public List<VerticallyScrollBean> rankScrollList ;
    // 任务栏轮播列表
    public List<BannerBean> bannerItems = new ArrayList<>();

    public Handler handler;
    public Runnable checkPlayRunnable;


    @Override
    public synchronized void onCustomGiftsSent(Map<String, String> groupAttributeMap, String groupId, boolean shouldNotifyUi) {
        LogUtils.e(TAG + "==groupAttributeMap==groupId==" + groupId + " " + currentRoomId + " " + groupAttributeMap.toString());
        // Only attributes of the current room are applied; updates for any other group are
        // ignored.
        if (!groupId.equals(currentRoomId)) {
            return;
        }
        String live_hot = groupAttributeMap.get("live_hot");
        String stopKey = groupAttributeMap.get("stop");
        String warnValue = groupAttributeMap.get("warn");
        String mUserLevel = groupAttributeMap.get("live_anchor_level");
        String mExp = groupAttributeMap.get("live_exp");
        String mExpDistance = groupAttributeMap.get("live_exp_distance");
        String topRichUsers = groupAttributeMap.get("live_top_rich_users");
        String viewerNum = groupAttributeMap.get("live_viewer_num");
        String likeNum = groupAttributeMap.get("live_like_num");
        String pkRecord = groupAttributeMap.get("live_pk_record");
        String liveWishGift = groupAttributeMap.get("live_wish_gift");
        String rankInfo = groupAttributeMap.get("rankInfo");
        String giftExhibit = groupAttributeMap.get("live_gift_exhibit");
        String updateLiveData = groupAttributeMap.get("update_live_data");
        String linkMicRecord = groupAttributeMap.get("live_mic_record");

        // Without the function view nothing is applied, so expLevel and hideProgram keep their old
        // values until it exists.
        if (null == functionView) {
            return;
        }
        if (!TextUtils.isEmpty(rankInfo)) {
            updatePopularityRank(GsonUtils.fromJson(rankInfo, LiveInfoResponse.RankInfo.class));
        }
        if (!TextUtils.isEmpty(updateLiveData)) {
            // Each key is read only when its name appears in the raw JSON, so a payload carrying
            // one setting leaves the other untouched.
            if (updateLiveData.contains("viewMicOpen")) {
                int viewMicOpen = JsonUtils.getInt(updateLiveData, "viewMicOpen");
                // Only 1 opens viewer mic; any other number closes it.
                functionView.setViewMicOpen(viewMicOpen == 1);
            }

            if (updateLiveData.contains("hideProgram")) {
                hideProgram = JsonUtils.getBoolean(updateLiveData, "hideProgram");
                functionView.setPlaybillVisible(hideProgram);
            }
        }
        // The hot value is passed on even when the key is absent.
        functionView.setHotValue(live_hot);
        // The distance must be a decimal integer string; Integer.parseInt throws
        // NumberFormatException otherwise.
        if(!StringUtils.isEmpty(mExpDistance)){
            functionView.setExpDistance(Integer.parseInt(mExpDistance),mExp);
        }

        // The level is kept for the leave screen launched from exitLiveRoom.
        if(!StringUtils.isEmpty(mUserLevel)){
            expLevel = Integer.parseInt(mUserLevel);
        }
        if(!StringUtils.isEmpty(mUserLevel)){
            functionView.setLevel(Integer.parseInt(mUserLevel));
        }
        functionView.setLoopValue(likeNum, viewerNum);
        functionView.setRichUser(topRichUsers);
        updateWishAndExhibit(groupId, liveWishGift, giftExhibit);
        handlePkState(pkRecord);
        updateLinkData(linkMicRecord);
    }

    private static final String FREE_LOVE_GUIDE_TIMER_KEY = "freeLove";
    private static final int FREE_LOVE_GUIDE_INTERVAL = 2 * 60; // 2分钟
    private static final String FREE_LOVE_GUIDE_SHOWN = "sp_watch_live_free_love_gift_guide";

    /**
     * 开始免费送爱心引导定时器
     * 进入直播间超过2分钟后检查
     */
    public void startFreeLoveGuideTimer() {
        // 已经展示过免费送爱心引导则不再处理
        boolean hasShown = SPUtils.getInstance().getBoolean(FREE_LOVE_GUIDE_SHOWN);
        if (hasShown) {
            return;
        }
        // 添加一个2分钟的定时器
        TimerDispatchHelper.getInstance().addTimer(FREE_LOVE_GUIDE_TIMER_KEY,
                FREE_LOVE_GUIDE_INTERVAL, new TimerDispatchHelper.OnTimerDispatchListener() {
                    @Override
                    public void onTimeEnd(String key) {
                        if (canShowFreeLoveGuide(ShowLiveAudienceActivity.this)) {
                            setFreeLoveGuideVisible(ShowLiveAudienceActivity.this, true);
                        }
                    }

                    @Override
                    public void onExecution(String key, int second) {
                        // 不需要处理
                    }
                });
    }

    @Override
    public void onPkConfigChanged(PkGroupAttributeBean.LivePKPlayConfig config) {
        pkPlayConfig = config ;
        replacePkPlayConfig(pkPlayConfigList ,pkPlayConfig);
    }

    public final void exitLiveRoom( TUIPlayerView tuiPlayerView) {

        // hasLeft makes exit run once; timers are released before the leave screen opens.
        if (!hasLeft) {
            releaseTimers();
            hasLeft = true ;
            // No leave screen is launched while CallConfig.isToAnswer is set.
            if(!CallConfig.isToAnswer){
                AnchorLeaveActivity.launch(
                        this,
                        liveId,
                        currentRoomId,
                        anchorAvatar,
                        anchorName3,
                        age,
                        userGender,
                        expLevel,
                        isLiked);
            }

            // Cleared only after the launch, so the leave screen still receives the live id.
            liveId = "";
            ShowLiveAudienceActivity.this.finish();
        }
    }

    /**
     * 开始关注主播提示定时器
     * 进入直播间超过1分钟后检查
     */
    public void startFollowTipsTimer(String anchorUserId) {
        // 移除之前的定时器
        TimerDispatchHelper.getInstance().removeTimer(anchorName2);
        anchorName2 = "followTips_" + anchorUserId;

        // 添加一个1分钟的定时器
        TimerDispatchHelper.getInstance().addTimer(anchorName2, 60, new TimerDispatchHelper.OnTimerDispatchListener() {
            @Override
            public void onTimeEnd(String key) {
                // PK 进行中不处理
                if (isPkActive(ShowLiveAudienceActivity.this)) {
                    return;
                }

                // Activity finish或销毁不处理
                if (isFinishing() || isDestroyed()) {
                    return;
                }

                // 弹幕发送框显示中
                if (null != getBarrageSendView(ShowLiveAudienceActivity.this)
                        && getBarrageSendView(ShowLiveAudienceActivity.this).isShow()) {
                    // 弹幕发送框关闭后再弹关注窗口
                    getBarrageSendView(ShowLiveAudienceActivity.this).dismissWith(this::showFollowPopup);
                    return;
                }

                // 直接显示关注主播窗口
                ((LiveRoomPresenter) getPresenter(ShowLiveAudienceActivity.this)).showFollowAnchorPopup(ShowLiveAudienceActivity.this,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this),
                        getAnchorAvatar(ShowLiveAudienceActivity.this),
                        getAnchorId(ShowLiveAudienceActivity.this),
                        getAnchorNickname(ShowLiveAudienceActivity.this));
            }

            @Override
            public void onExecution(String key, int second) {
                // 不需要处理
            }

            private void showFollowPopup() {
                ((LiveRoomPresenter) getFallbackPresenter(ShowLiveAudienceActivity.this)).showFollowAnchorPopup(ShowLiveAudienceActivity.this,
                        getAnchorUserId(ShowLiveAudienceActivity.this),
                        getCurrentUserId(ShowLiveAudienceActivity.this),
                        getAnchorAvatar(ShowLiveAudienceActivity.this),
                        getAnchorId(ShowLiveAudienceActivity.this),
                        getAnchorNickname(ShowLiveAudienceActivity.this));
            }
        });
    }

    public final void handleBackPress() {
        if (isFirstLoad && !isFinishing()){
            onLiveFinishing();
        } else {
            // After leaving, back ends the room with these arguments and finishes directly instead
            // of going through finishLive.
            if (hasLeft) {
                LiveRoomUtils.endLive(liveId, currentRoomId, 3, false);
                finish();
            } else {
                finishLive();
            }
        }
    }

    @Override
    public void onBannerLoaded(BannerResponse response) {
        // A null or empty list only hides the banner; bannerItems keeps its previous entries.
        if (null == response.getActList() || response.getActList().isEmpty()) {
            if(null != functionView){
                functionView.actionBannerVisible(View.GONE);
            }
            return;
        }
        bannerItems.clear();
        for (int i = 0; i < response.getActList().size(); i++) {
            BannerResponse.ActionBean item = response.getActList().get(i);
            BannerBean bannerBean = new BannerBean(item.getIcon(), item.getH5url(),item.getTips());
            // The gif item is matched by its exact tips text.
            if(item.getTips().equals("惊喜转盘")){
                //惊喜转盘是gif图，需要设置为true
                bannerBean.setGif(true);
            }
            bannerItems.add(bannerBean);
        }
        if(null != functionView){
            functionView.actionBannerVisible(View.VISIBLE);
        }
        // 刷新轮播图适配器
        if (taskImageAdapter2 != null) {
            taskImageAdapter2.setDatas(bannerItems);
            taskImageAdapter2.notifyDataSetChanged();
        }
    }

    /**
     * 处理倒计时免费礼物
     * 每2分钟将 freeNum +1，直到达到默认数量
     */
    public final void handleCountdownFreeGift(GiftListBean bean) {
        int interval = 2 * 60; // 每2分钟刷新一次
        int diffCount = bean.getDefaultFreeNum() - bean.getFreeNum();
        int totalDeltaCount = diffCount * interval;
        // countdownEnd is the moment of the last increment, so remaining = (missing count × 120) −
        // seconds since then. Example: default 5, free 2, 50 s elapsed gives 3 × 120 − 50 = 310 s.
        int remainingSeconds = totalDeltaCount - (int) ((System.currentTimeMillis() - bean.getCountdownEnd()) / 1000);

        int howMinutes = remainingSeconds / interval;
        int lastSeconds = remainingSeconds % interval;
        // howMinutes counts whole 120 s intervals, not minutes. 310 s gives 2 intervals and 70 s,
        // so the timer runs 70 s. 240 s gives 2 and 0, so it runs a full 120 s. Zero or negative
        // remaining starts no timer.
        int mCountSec = (howMinutes > 0 && lastSeconds == 0) ? interval : lastSeconds;
        // mCountSec <= 0 时倒计时已结束，不再开启计时器
        if (mCountSec > 0) {
            // The old timer under the same key is dropped first, so only one free-gift countdown
            // runs at a time.
            TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("update_flower_gift_time");
            TimerDispatchHelper.getInstance().addTimer("update_flower_gift_time", mCountSec, new TimerDispatchHelper.OnTimerDispatchListener() {
                @Override
                public void onTimeEnd(String key) {
                    if (!key.equals("update_flower_gift_time")) {
                        return;
                    }

                    bean.getDefaultFreeNum();
                    int freeNum = bean.getFreeNum();
                    int newFreeNum = freeNum + 1;
                    bean.setFreeNum(newFreeNum);

                    int newDiffCount = bean.getDefaultFreeNum() - bean.getFreeNum();
                    // Restarting countdownEnd at now makes the next handleGiftBean measure from
                    // this increment. Once free reaches the default it is reset to 0 and no
                    // further countdown is scheduled.
                    bean.setCountdownEnd(System.currentTimeMillis());
                    if (newDiffCount > 0) {
                        handleGiftBean(ShowLiveAudienceActivity.this, bean);
                    } else {
                        bean.setCountdownEnd(0L);
                    }

                    // 同步新的免费送礼数量给后台
                    ((LiveRoomPresenter) getGiftPresenter(ShowLiveAudienceActivity.this))
                            .updateFreeGiftNum(bean.getId(), getCurrentUserId(ShowLiveAudienceActivity.this));

                    ShowLiveAudienceActivity.this.consumeFreeGift(bean, 0);
                }

                @Override
                public void onExecution(String key, int second) {
                }
            });
        }
    }

    /**
     * 加载指定礼物详情
     * 从 BusinessViewModel 请求礼物详情
     */
    public final void loadGiftDetail(int giftId) {
        // Gift id 0 means no gift and is not requested.
        if (giftId == 0) {
            return;
        }

        BusinessViewModel giftViewModel = getBusinessViewModel();
        if (null == giftViewModel) {
            return;
        }

        giftViewModel.getGiftDetail(giftId, new LifecycleResponseCallback<GiftWrapper>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<GiftWrapper> response) {
                super.onSuccessful(response);
            }
        });
    }

    /**
     * 用新的配置替换列表中同类型的 PK 玩法配置
     */
    public final void replacePkPlayConfig(List<PkGroupAttributeBean.LivePKPlayConfig> list,
            PkGroupAttributeBean.LivePKPlayConfig config) {
        // Only the first entry with the same type is replaced. With no match, or a null or empty
        // list or null config, the list is unchanged.
        if (list != null && !list.isEmpty() && config != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getType().equals(config.getType())) {
                    list.set(i, config);
                    return;
                }
            }
        }
    }

    /**
     * 显示贵宾席引导弹窗
     */
    public final void showRichSeatsGuide3(boolean action1) {
        // 弹窗已经显示时不重复显示
        if (richSeatsGuideDialog != null && richSeatsGuideDialog.isShow()) {
            return;
        }

        richSeatsGuideDialog = new LiveRichSeatsGuideDialog(this);
        richSeatsGuideDialog.setContent("每日礼物打赏前3名，可入座贵宾席，彰显尊贵身份");

        // 设置弹窗中的按钮点击回调
        richSeatsGuideDialog.setCallback(() -> {
            onRichSeatsGuideConfirmed();
        });

        // 打开弹窗
        new XPopup.Builder(this).mMlM1(Color.BLACK).asCustom(richSeatsGuideDialog).show();
    }

    /**
     * 缓存群组的心愿礼物ID列表
     */
    public final void cacheWishGiftIds(List<LiveWishGiftResponse.LiveWishGiftRecordDto> dtolist, String groupId) {

        List<Integer> flyGiftList = new ArrayList<>();

        // dtolist must not be null. Null entries and gift id 0 are skipped, and the group's
        // previous list is replaced, even by an empty one.
        for (int i = 0; i < dtolist.size(); i++) {
            if (dtolist.get(i) != null && dtolist.get(i).getGiftId() != 0) {
                flyGiftList.add(dtolist.get(i).getGiftId());
            }
        }

        giftCountsByUser.put(groupId, flyGiftList);
    }

    @Override
    public List<String> getUserIds(int role, boolean action, boolean mMutedUsers, boolean b4) {
        List<String> list = new ArrayList<>();

        // With b4 only the report entry is offered. Otherwise role 1 gets unmute and other roles
        // get mute, each followed by report.
        if (b4){
            list.add("举报");
            return list;
        }

        if (mMutedUsers){
            if (role == 1){
                list.add("取消禁言");
            } else {
                list.add("禁言");
            }
        }
        list.add("举报");
        return list;
    }

    /**
     * 更新 PK 助力/任务进度显示
     * 根据当前时间检查 PK 玩法配置并更新显示
     */
    public final void updatePkPlayView(int time) {
        if (null == pkPlayConfigList) {
            return;
        }
        if(pkPlayConfigList.isEmpty()){
            return;
        }
        // Nothing is updated while liveState is 0.
        if(liveState == 0){
            return;
        }

        // 遍历 PK 玩法配置列表
        for (int i = 0; i < pkPlayConfigList.size(); i++) {
            // triggerParam 不等于 "1" 的配置不处理
            if(!pkPlayConfigList.get(i).getTriggerParam().equals("1")){
                continue;
            }

            String type = pkPlayConfigList.get(i).getType();
            String target = pkPlayConfigList.get(i).getTarget();
            List<PkGroupAttributeBean.LiveUserDto> userList = pkPlayConfigList.get(i).getUserList();
            PkGroupAttributeBean.LiveUserDto hostLiveUserDto = null;
            if(userList != null){
                for(int j =0;j<userList.size();++j){
                    // The host entry is the user whose id equals anchorId; without one, the
                    // assist-task text and light animation are skipped.
                    if(userList.get(j).getUserId().equals(anchorId)){
                        hostLiveUserDto = userList.get(j);
                        break;
                    }
                }
            }

            PkGroupAttributeBean.LiveUserDto finalHostLiveUserDto = hostLiveUserDto;
            //获取下一个配置
            PkGroupAttributeBean.LivePKPlayConfig livePKPlayNextConfig = null;
            // The next config is simply the next list entry. For the last entry nextConfigTime
            // stays 0, so for any positive time the hide branch below never fires for it.
            if(i < pkPlayConfigList.size() - 1){
                livePKPlayNextConfig = pkPlayConfigList.get(i+1);
            }

            int startTime = pkPlayConfigList.get(i).getStartTime();
            int endTime = pkPlayConfigList.get(i).getEndTime();
            //获取下一个配置时间
            int nextConfigTime = 0 ;
            if (livePKPlayNextConfig != null){
                nextConfigTime = livePKPlayNextConfig.getStartTime();
            }
            // 当前 PK 助力配置开始
            if (startTime == time) {
                String text = pkPlayConfigList.get(i).getRichName();
                functionView.setPkPlayText(text);
                functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
            }

            // 任务时间已过、未显示完成状态且下一个任务未开始时隐藏
            if(endTime < time &&
                    !functionView.getTvPkPlayText().equals("已完成") &&
                    !functionView.getTvPkPlayText().equals("未完成")
                    && nextConfigTime >= time
            ){
                functionView.getTvPkPlay().setVisibility(View.GONE);
            }
            // The tag is per room so the timed hide targets this room's tip.
            pkPlayViewTag = "pk_play_view_" + currentRoomId;
            // 当前 PK 助力配置已完成
            if ((startTime < time && time <= endTime) && pkPlayConfigList.get(i).getFinishState() == 1) {
                if (!functionView.getTvPkPlayText().equals("已完成")) {
                    functionView.setPkPlayText("已完成");
                    functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
                    //展示并定时消失
                    LiveRoomUtils.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
                }
            } else {
                // 开始2秒后显示进行中状态
                if (startTime + 2 <= time && time < endTime) {

                    String pkPlayText = pkPlayConfigList.get(i).getContent();
                    int leftTime = endTime - time;
                    String timeText = leftTime + "s";
                    pkPlayText = pkPlayText + "> | " + timeText;
                    functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_nor);

                    if(type.equals("assist_task") && finalHostLiveUserDto != null && target.equals("anchor")){

                        int allNum = finalHostLiveUserDto.getAllNum();
                        int currentNum = finalHostLiveUserDto.getCurrentNum();

                        //富文本 = 任务内容> | <font color="#FFDE50">任务剩余时间</font>
                        pkPlayText = finalHostLiveUserDto.getContent() + "> | <font color=\"#FFDE50\">" + leftTime + "s</font>";

                        // 开始播放灯光动画
                        float progress = (float) currentNum / allNum; // 确保使用浮点数计算
                        functionView.startLightAnima(progress);
                    }

                    functionView.setPkPlayText(pkPlayText);
                }
                // 任务到达结束时间
                if (endTime == time) {
                    // 任务已完成且有完成背景色
                    if(pkPlayConfigList.get(i).getFinishState() == 1 && !TextUtils.isEmpty(pkPlayConfigList.get(i).getFinishBottomColor())){
                        functionView.setPkPlayText("已完成");
                        functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_sel);
                        // 任务未完成且有未完成背景色
                    } else {
                        if(!TextUtils.isEmpty(pkPlayConfigList.get(i).getFailBottomColor())){
                            functionView.setPkPlayText("未完成");
                            functionView.setPkPlayBackground(R.drawable.zentetec_liveplay_content_fail);
                        } else {
                            functionView.getTvPkPlay().setVisibility(View.GONE);
                        }
                    }
                    //展示并定时消失
                    LiveRoomUtils.showTimedView(functionView.getTvPkPlay(), pkPlayViewTag);
                }
            }
        }
    }

    /**
     * 更新人气榜显示
     * 根据 rankInfo 更新人气榜滚动列表
     */
    public final void updatePopularityRank(LiveInfoResponse.RankInfo rankInfo) {
        // 条件不满足时不展示人气榜
        if (rankInfo == null || rankInfo.getShowAnchorRank() != 1 || functionView == null) {
            functionView.setPopularityRankList(null);
            return;
        }

        String hourRank = rankInfo.getHourRank();
        String dayRank = rankInfo.getDayRank();
        String weekRank = rankInfo.getWeekRank();

        // 添加各种类型的排行榜数据到滚动列表
        rankScrollList.clear();
        if (!TextUtils.isEmpty(hourRank)) {
            rankScrollList.add(new VerticallyScrollBean(hourRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        if (!TextUtils.isEmpty(dayRank)) {
            rankScrollList.add(new VerticallyScrollBean(dayRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        if (!TextUtils.isEmpty(weekRank)) {
            rankScrollList.add(new VerticallyScrollBean(weekRank, R.drawable.zentetec_showlive_ic_popular_icon));
        }
        // When all three ranks are empty a placeholder entry is shown, so the list passed on is
        // never empty.
        if (rankScrollList.isEmpty()) {
            rankScrollList.add(new VerticallyScrollBean("人气榜", R.drawable.zentetec_showlive_ic_popular_icon));
        }

        functionView.setPopularityRankList(rankScrollList);
    }

    @Override
    public void onWarning(final String warningText) {
        // The handler is created on the first warning. Each warning posts another run 60 s later,
        // so repeated warnings queue several runs.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        this.handler.postDelayed(this.checkPlayRunnable, 60000L);
    }
}
