/*
 * Plays a vertical, swipeable full-screen feed of video moments, one page per moment, with like,
 * gift, comment, follow, call, profile and report actions on each page. A launcher puts either a
 * moment object or a moment id and user id into the intent. onCreate reads them, builds the pager
 * when a moment is already at hand, and asks the presenter for the moment's details; that callback
 * builds the pager if it was not built yet. Swiping stays off until a moment list arrives while
 * hasNext holds, and the adapter's load-more asks the presenter for more moments. Each page change
 * pauses the old page's player, sets up the new one and preloads the next video, and the pause,
 * resume and stop handlers work on that same player field.
 */
package com.zy.gamapp.ui.dynamic.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.DynamicVideoDetailsDataBing;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.CommentNodeListDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.VideoDetailsResponse;
import com.zy.gamapp.ui.chat.chat.GiftFragment;
import com.zy.gamapp.ui.dynamic.adapter.DynamicVideoDetailsAdapter;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.ui.home.editprofile.ProfilePreviewActivity;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.ui.video.RecyclerItemNormalHolder;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.ui2.LoadMoreView;

import dynamicview.DynamicVideoView;

import preload.VideoPreloader;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DynamicVideoDetailsActivity extends BaseActivity<DynamicVideoDetailsDataBing,
        DynamicVideoPresenter> implements DynamicVideoView {

    public static final String EXTRA_VIDEO_BEAN = "video_bean";
    public static final String EXTRA_TOPIC_ID = "extra_topic_id";
    public static final String EXTRA_MOMENT_ID = "momentId";
    public static final String EXTRA_TARGET_USER_ID = "targetUserId";
    public static final String EXTRA_HAS_NEXT = "hasNext";

    /**
     * Backing list handed to the adapter in initView. readIntentExtras creates it holding only the
     * launch moment, if there is one, and onVideoDetailsLoaded moves the server's copy to its end.
     */
    public List<MomentData> momentList;
    /**
     * Player of the page last set up by playVideoAt. It stays null until a page is played and is
     * released and cleared in onStop when the activity is finishing.
     */
    public EmptyControlTxVideo videoPlayer;
    /**
     * Adapter position of the playing page, or -1 before any page is selected, so the first
     * selection has nothing to release.
     */
    public int currentPosition = -1;
    public VideoPreloader videoPreloader;
    /**
     * Playback position captured in onPause and used as the seek-on-start point when onResume
     * restarts the player.
     */
    public long savedPlayPosition;
    public String momentId;
    public String targetUserId;
    public String topicId;
    public static final String EXTRA_FIND_SHOW_TYPE = "find_show_type";

    public static final String EXTRA_USER_BEAN = "user_bean";

    public boolean blackListed;
    public int findShowType;
    /**
     * When false, requestMoments asks for nothing and the pager is never made swipeable. It
     * defaults to true unless the intent carries false.
     */
    public boolean hasNext = true;
    /**
     * Set by the first onViewPagerReady call that is skipped.
     */
    public boolean initialPending;
    /**
     * In-memory flag so the guide preference is written at most once per activity instance, on the
     * first swipe past page 0.
     */
    public boolean guideShown;

    /**
     * Moment the screen opened on. It comes from the intent, or from the server response when only
     * an id was given, and initView does nothing while it is null.
     */
    public MomentData startMoment;
    /**
     * Moment whose child view was tapped last; the like and unlike success callbacks update this
     * object, so it must be set before the presenter call.
     */
    public MomentData selectedMoment;
    public CommentNodeListDialog commentDialog;
    public DynamicVideoDetailsAdapter adapter;


    /**
     * Opens the player on a single moment object, so findShowType stays 0, topicId stays null and
     * hasNext stays true. Like the other launchers, it shows a toast and does nothing while a live
     * stream is being watched or a voice room is joined.
     */
    public static void startWithMoment(Activity activity,MomentData momentData){
        if (LiveConstants.isInLive){
            ToastUtil.toastShortMessage("正在观看直播，暂无法播放");
            return;
        }
        if (Router.INSTANCE.isJoinTalkLiveRoom()){
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        Intent intent = new Intent(activity, DynamicVideoDetailsActivity.class);
        intent.putExtra(DynamicVideoDetailsActivity.EXTRA_VIDEO_BEAN,momentData);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.image_pager_in_right, R.anim.image_pager_in_left);
    }

    /**
     * Same guard as startWithMoment, but also passes the show type and topic id that
     * requestMoments later forwards to the presenter's moment list request.
     */
    public static void startWithTopic(Activity activity, MomentData momentData, int findShowType, String topicId) {
        if (LiveConstants.isInLive){
            ToastUtil.toastShortMessage("正在观看直播，暂无法播放");
            return;
        }
        if (Router.INSTANCE.isJoinTalkLiveRoom()){
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        Intent intent = new Intent(activity, DynamicVideoDetailsActivity.class);
        intent.putExtra(EXTRA_VIDEO_BEAN,momentData);
        intent.putExtra(EXTRA_FIND_SHOW_TYPE, findShowType);
        intent.putExtra(EXTRA_TOPIC_ID, topicId);

        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.image_pager_in_right, R.anim.image_pager_in_left);

    }

    /**
     * Opens by id only, so no moment is in the intent: initView returns early in onCreate and the
     * pager is built when onVideoDetailsLoaded brings the moment. hasNext decides whether more
     * moments are loaded and swiping is enabled.
     */
    public static void startByMomentId(Activity activity, String momentId, String targetUserId, boolean hasNext) {
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播，暂无法播放");
            return;
        }
        if (Router.INSTANCE.isJoinTalkLiveRoom()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        Intent intent = new Intent(activity, DynamicVideoDetailsActivity.class);
        intent.putExtra(EXTRA_MOMENT_ID, momentId);
        intent.putExtra(EXTRA_TARGET_USER_ID, targetUserId);
        intent.putExtra(EXTRA_HAS_NEXT, hasNext);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.image_pager_in_right, R.anim.image_pager_in_left);
    }

    @Override
    public void createPresenter() {
        // The null check keeps a second call from replacing an attached presenter.
        if (presenter == null){
            presenter = new DynamicVideoPresenter();
            presenter.onAttach(this);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dynamic_video_details;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    @Override
    public void onLoadMore() {
        // Marks the current load-more round as failed on the adapter's load-more module.
        adapter.getLoadMoreModule().loadMoreFail();
    }

    @Override
    public void onVideoDetailsLoaded(VideoDetailsResponse response) {
        // The blacklist flag is kept for the comment dialog and the call button.
        blackListed = response.isBlackList();
        startMoment = response.getMomentObject();
        // Removing before adding keeps a single copy when the list already holds an equal moment,
        // and leaves the server's copy as the last entry. A moment opened by id ends up as the
        // only item.
        if (startMoment != null) {
            momentList.remove(startMoment);
            momentList.add(startMoment);
        }
        if (adapter == null) {
            initView();
        } else if (startMoment != null) {
            // Opened with the moment, the pages were set up in onCreate: its page takes the server's
            // copy (set up again, the list's load-more would stay off and each page change play twice).
            adapter.setData(0, startMoment);
        }
    }

    @Override
    public void onMomentListLoaded(CheckDynamicResponse response, boolean restart) {
        // The first branch fills an empty pager on a restart and posts playFromStart, so playback
        // waits until the pager has laid out the new pages.
        if (restart && response.getMomentList() != null && response.getMomentList().size() > 0 && adapter.getData().size() == 0) {
            adapter.setList(response.getMomentList());
            binding.viewPager2.post(this::playFromStart);
        } else if (response != null && response.getMomentList() != null && response.getMomentList().size() > 0) {
            List<MomentData> newMomentList;
            // With only the launch moment shown, the response is cut just after it so it is not
            // added twice. Example: showing B, response [A, B, C, D], indexOf gives 1 and [C, D]
            // is added. If B is absent, indexOf gives -1 and subList(0, 4) adds all four.
            if (adapter.getData().size() == 1) {
                MomentData momentData = adapter.getData().get(0);
                int index = response.getMomentList().indexOf(momentData);
                newMomentList = response.getMomentList().subList(index + 1, response.getMomentList().size());
            } else {
                newMomentList = response.getMomentList();
            }

            // This can only be empty in the single-item case, for example a response of just [B];
            // load-more is then ended.
            if (newMomentList.size() == 0) {
                adapter.getLoadMoreModule().loadMoreEnd(true);
            } else {
                adapter.addData(newMomentList);
            }

        }
        // initView turns user input off, and swiping becomes possible only here, once a list has
        // arrived and more moments are expected.
        if (hasNext) {
            binding.viewPager2.setUserInputEnabled(true);
        }

        // The swipe guide is shown only when there are at least two pages and the preference says
        // it was never seen. A "guide" timer then hides it, and onDestroy removes that timer by
        // the same name.
        if (adapter.getData().size() == 1 || SPUtils.getInstance().getBoolean("sp_is_see_dynamic_video_guide", false)) {
            hideNewUserGuide();
        } else {
            binding.svgaNewUserGuide.setVisibility(View.VISIBLE);

            TimerDispatchHelper.getInstance().addTimer("guide", 3, this::onGuideDismissed);
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .keyboardEnable(false)
                .fitsSystemWindows(false)
                .init();
        // Registering before readIntentExtras and initView means a sticky event can be delivered
        // while the adapter is still null, which is why onMessageEvent checks the adapter in its
        // loop.
        EventBus.getDefault().register(this);
        readIntentExtras();
        initView();
        // Both ids are set either straight from the intent or from the launch moment by
        // readIntentExtras.
        presenter.requestVideoDetails(this, momentId, targetUserId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        TimerDispatchHelper.getInstance().removeTimer("guide");
        EventBus.getDefault().unregister(this);
    }


    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        int eventCode = event.getType();
        switch (eventCode) {
            case 54:
                // Type 54 carries a map with a "targetId" string and a "like" boolean. Every page
                // whose author id, as a string, matches gets the flag and a partial refresh with
                // the "like" payload.
                Map  map  = (Map) event.getObjValue();
                String targetId = (String) map.get("targetId");
                boolean isLike = (boolean) map.get("like");

                for (int i = 0; adapter != null && i < adapter.getData().size(); i++) {
                    MomentData momentData = adapter.getData().get(i);
                    if (targetId.equals(momentData.getUserBase().getUserId() + "")) {
                        momentData.getUserBase().setMyLike(isLike);
                        adapter.notifyItemChanged(i, "like");
                    }
                }
                // Removing the sticky event keeps it from being delivered again on a later
                // registration.
                EventBus.getDefault().removeStickyEvent(event);
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // The player is released only when the activity is really finishing; a plain stop keeps
        // it, so onResume can restart it.
        if (isFinishing()) {
            if (videoPlayer != null) {
                videoPlayer.release();
                videoPlayer = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (videoPlayer != null){
            savedPlayPosition = videoPlayer.getCurrentPositionWhenPlaying();
            videoPlayer.pause();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Before any page has been played there is no player to resume.
        if (binding.viewPager2 == null || videoPlayer == null){
            return;
        }
        if (videoPlayer.isPlaying()){
            videoPlayer.setPlaying(false);
        }else {
            // A paused player restarts at the position saved in onPause, in non-fullscreen mode.
            videoPlayer.setSeekOnStart(savedPlayPosition);
            videoPlayer.setIfCurrentIsFullscreen(false);
            videoPlayer.startPlay();
        }
    }

    public final void initView() {
        if (startMoment == null) {
            return;
        }

        binding.ivBack.setOnClickListener(this::onBackClick);

        // The existing adapter is reused, and initView's body runs only once, because
        // onVideoDetailsLoaded calls it only while the adapter is null.
        if (adapter == null) {
            adapter = new DynamicVideoDetailsAdapter();
        }
        adapter.setList(momentList);
        adapter.getLoadMoreModule().setPreLoadNumber(10);
        binding.viewPager2.setOrientation(ViewPager2.ORIENTATION_VERTICAL);
        binding.viewPager2.setAdapter(adapter);
        binding.viewPager2.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                // The old page is released before playVideoAt runs, while videoPlayer still points
                // at the old page's player; the reverse order would pause the new one.
                if (currentPosition != -1 && position != currentPosition) {
                    releaseVideoAt(currentPosition);
                }
                currentPosition = position;
                super.onPageSelected(position);
                playVideoAt(position);
                if (position != 0 && position == adapter.getData().size() - 1) {
                    ToastUtil.toastShortMessage("已滑动至最后一条");
                }

                // The first swipe past page 0 counts as having seen the guide: it is stored in the
                // preference that onMomentListLoaded checks and the guide is hidden.
                if (!guideShown && position > 0) {
                    guideShown = true;
                    SPUtils.getInstance().put("sp_is_see_dynamic_video_guide", true);
                    hideNewUserGuide();
                }
            }
        });
        // Posting defers the first-play check until the pager has laid out its pages and holders
        // can be found.
        binding.viewPager2.post(this::onViewPagerReady);
        // One offscreen page keeps the next page's holder bound, so playVideoAt can find it by
        // adapter position for preloading.
        binding.viewPager2.setOffscreenPageLimit(1);
        binding.viewPager2.setUserInputEnabled(false);

        videoPreloader = VideoPreloader.getInstance(this);


        // Load-more does not fire while the pages do not fill the screen, and each trigger goes
        // through requestMoments, which does nothing once hasNext is false.
        adapter.getLoadMoreModule().setEnableLoadMoreIfNotFullPage(false);
        adapter.getLoadMoreModule().setLoadMoreView(new LoadMoreView());
        adapter.getLoadMoreModule().setOnLoadMoreListener(this::requestMoments);

        adapter.setOnItemChildClickListener(this::onItemChildClick);

        binding.ivMore.setOnClickListener(this::onMoreClick);

    }

    public final void readIntentExtras() {
        startMoment = (MomentData) getIntent().getSerializableExtra(EXTRA_VIDEO_BEAN);
        findShowType = getIntent().getIntExtra(EXTRA_FIND_SHOW_TYPE, 0);
        topicId = getIntent().getStringExtra(EXTRA_TOPIC_ID);
        momentId = getIntent().getStringExtra(EXTRA_MOMENT_ID);
        targetUserId = getIntent().getStringExtra(EXTRA_TARGET_USER_ID);
        // hasNext defaults to true when the extra is missing, as with the two moment-object
        // launchers.
        hasNext = getIntent().getBooleanExtra(EXTRA_HAS_NEXT, true);
        momentList = new ArrayList<>();
        // With a moment in the intent, its id and author override any id extras, and it becomes
        // the first page.
        if (startMoment != null) {
            momentList.add(startMoment);
            momentId = String.valueOf(startMoment.getMomentId());
            targetUserId = startMoment.getUserId();
        }
    }

    private void updateCommentCount(int position, int commentCount) {
        // Called from the comment dialog's callback with the dialog's count; the "dynamic" payload
        // limits the refresh to that part of the page.
        adapter.getItem(position).setCommentCnt(commentCount);
        adapter.notifyItemChanged(position, "dynamic");

    }

    private void requestMoments() {
        if (hasNext) {
            presenter.requestMomentList(this, targetUserId, findShowType, topicId);
        }
    }

    private void onViewPagerReady() {
        // The first call is skipped while more moments are still expected
        if (!initialPending && hasNext) {
            initialPending = true;
            return;
        }
        if (adapter.getData().size() > 0) {
            playFromStart();
        }
    }

    /**
     * Marks page 0 as current after setting it up, so the next page change releases it.
     */
    private void playFromStart() {
        playVideoAt(0);
        currentPosition = 0;
    }

    public final void playVideoAt(int position) {
        try {
            LogUtils.e("playPositionVideo:" + position);
            // A ViewPager2's first child is its internal RecyclerView, which is how bound page
            // holders are found by adapter position.
            RecyclerView recyclerView = (RecyclerView) binding.viewPager2.getChildAt(0);

            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            // Only a bound page of the video holder type supplies the player; otherwise
            // videoPlayer keeps its old value.
            if (holder != null && holder instanceof RecyclerItemNormalHolder) {
                RecyclerItemNormalHolder tempHolder = (RecyclerItemNormalHolder) holder;
                videoPlayer = tempHolder.getVideoPlayer();
                MomentData playMomentData = adapter.getData().get(position);
                videoPlayer.setUp(playMomentData.getVideoUrl());
            }

            // When a next moment exists, its video is handed to the preloader together with its
            // holder; the holder may be null if that page is not bound.
            if (adapter.getData().size() - 1 > position) {
                MomentData momentData2 = adapter.getData().get(position + 1);
                RecyclerView.ViewHolder viewHolder2 = recyclerView.findViewHolderForAdapterPosition(position + 1);
                videoPreloader.preload(momentData2.getVideoUrl(), position + 1, (RecyclerItemNormalHolder) viewHolder2);
            }
            MomentData item = adapter.getData().get(position);

            // The play is recorded for the moment at this position even when no holder was found.
            presenter.recordPlay(this, item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void releaseVideoAt(int position) {
        try {
            RecyclerView recyclerView = (RecyclerView) binding.viewPager2.getChildAt(0);
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(position);
            if (holder != null && holder instanceof RecyclerItemNormalHolder) {
                RecyclerItemNormalHolder tempHolder = (RecyclerItemNormalHolder) holder;
                // This pauses the shared videoPlayer field, not a player taken from the holder, so
                // it works only while the field still holds the old page's player.
                videoPlayer.pause();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showCommentDialog(int position, int showType) {
        // While a comment dialog is showing, further taps are ignored; otherwise a new dialog is
        // built for the tapped moment.
        if (commentDialog != null && commentDialog.isShow()) {
            return;
        }
        commentDialog = new CommentNodeListDialog(this);
        commentDialog.setShowPage(showType);
        commentDialog.setMomentData(adapter.getItem(position));
        commentDialog.setBlack(blackListed);
        // The position is captured, so the count update goes to the page the dialog was opened
        // from.
        commentDialog.setCallback(count -> updateCommentCount(position, count));

        new XPopup.Builder(this)
                .mMlM1(0xFF000000)
                .lmmm1Mm1(false)
                .Mmmm(false)
                .asCustom(commentDialog)
                .show();
    }

    @Override
    public void finishRefreshAndLoadMore(List<MomentData> datas) {
        // A null or empty batch ends load-more; any other batch completes the round so it can
        // trigger again.
        if (datas == null || datas.size() == 0) {
            adapter.getLoadMoreModule().loadMoreEnd(true);
        } else {
            adapter.getLoadMoreModule().loadMoreComplete();
        }
    }

    @Override
    public void markLikedAt(int position) {
        // Sets the author's liked flag on the given page and refreshes it with the "like" payload.
        adapter.getData().get(position).getUserBase().setMyLike(true);
        adapter.notifyItemChanged(position, "like");

    }

    @Override
    public void likeDynamicSuccess() {
        // The count goes up by one and the flag flips from 0 to 1, or from any other value to 0.
        // The sticky type 76 event carries the updated moment to subscribers, including ones
        // registered later.
        selectedMoment.setLikeCnt(selectedMoment.getLikeCnt() + 1);
        selectedMoment.setLikeFlag(selectedMoment.getLikeFlag() == 0 ? 1 : 0);
        int index = adapter.getData().indexOf(selectedMoment);
        adapter.notifyItemChanged(index, "like");
        MessageEvent messageEvent = new MessageEvent(76, selectedMoment);
        EventBus.getDefault().postSticky(messageEvent);
    }

    @Override
    public void unLikeDynamicSuccess() {
        // Mirror of likeDynamicSuccess: the count goes down by one and the flag flips the same way
        // before the same refresh and event.
        selectedMoment.setLikeCnt(selectedMoment.getLikeCnt() - 1);
        selectedMoment.setLikeFlag(selectedMoment.getLikeFlag() == 0 ? 1 : 0);
        int index = adapter.getData().indexOf(selectedMoment);
        adapter.notifyItemChanged(index, "like");
        MessageEvent messageEvent = new MessageEvent(76, selectedMoment);
        EventBus.getDefault().postSticky(messageEvent);
    }

    @Override
    public void onBlackListRemoved() {
        // Cleared after the presenter's remove-blacklist dialog succeeds, so the next call tap
        // places the call.
        blackListed = false;
    }

    @Override
    public void onFinishRequested() {
        finish();
    }

    private void onBackClick(View v) {
        finish();
    }

    private void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View v, int position) {
        final int id = v.getId();
        // Every child click records the tapped moment first, since the like callbacks and the gift
        // dialog work on it.
        selectedMoment = this.adapter.getItem(position);

        switch (id) {
            case R.id.ivLike://点赞
                if (!CommonUtils2.checkCanEnter(this)) {
                    return;
                }
                //自己作品
                if (selectedMoment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    // On the user's own moment the like button opens the comment dialog with page
                    // 1 instead of liking.
                    showCommentDialog(position, 1);
                    return;
                }
                // A flag of 1 means already liked, so the tap unlikes; any other value likes.
                if (selectedMoment.getLikeFlag() == 1) {
                    presenter.unLikeDynamic(selectedMoment.getMomentId() + "", selectedMoment.getUserId());
                } else {
                    presenter.likeDynamic(this, selectedMoment);
                }
                break;

            case R.id.tvGift://礼物
            {
                if (!CommonUtils2.checkCanEnter(this)) {
                    return;
                }
                //自己作品
                if (selectedMoment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    // On the user's own moment the gift button opens the comment dialog with page
                    // 2 instead of gifting.
                    showCommentDialog(position, 2);
                    return;
                }
                GiftAndBackpackDialog giftDialog = new GiftAndBackpackDialog(this, selectedMoment.getMomentId());
                giftDialog.setChatInfo(presenter.getCurrentChatInfo(selectedMoment.getUserId()));
                giftDialog.addTab(GiftFragment.class.getSimpleName(), "礼物");
                giftDialog.show(getSupportFragmentManager(), "gift");
                giftDialog.setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
                    @Override
                    public void onGiftSent(GiftListBean giftListBean, int count) {
                        // A sent gift adds its count to the moment's gift count at the clicked
                        // position and refreshes with the "gift" payload.
                        DynamicVideoDetailsActivity.this.adapter.getData().get(position).setGiftCnt(
                                DynamicVideoDetailsActivity.this.adapter.getData().get(position).getGiftCnt() + count);
                        DynamicVideoDetailsActivity.this.adapter.notifyItemChanged(position, "gift");
                    }

                    @Override
                    public void onGiftDismissed(GiftListBean giftListBean, int count) {

                    }

                    @Override
                    public void onGiftError(GiftListBean giftListBean, int count) {

                    }
                });
            }
            break;

            case R.id.ivUserHead:
            case R.id.tvNickName://头像
                // Another author opens that user's detail page, while the user's own moment opens
                // the profile preview.
                if (!selectedMoment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    NewUserDetailActivity.launch(this, Long.parseLong(selectedMoment.getUserId()));
                } else {
                    startActivity(ProfilePreviewActivity.getStartIntent(this));
                }
                break;

            case R.id.tvCall://打招呼
                // While blacklisted, the tap only offers to remove the blacklist;
                // onBlackListRemoved clears the flag when that succeeds.
                if (blackListed) {
                    presenter.showRemoveBlackListDialog(this,
                            CommonUtils2.parseLongSafe(selectedMoment.getUserId()));
                    return;
                }
                TRTCCallHelper.getInstance().startCallQuick(this, selectedMoment.getUserId(), 1);
                break;
            case R.id.tvComment://评论
                showCommentDialog(position, 0);
                break;
            case R.id.tvFollow://关注
                if (!CommonUtils2.checkCanEnter(this)) {
                    return;
                }
                //自己
                if (selectedMoment.getUserId().equals(UserInfo.getInstance().getUserId())) {
                    return;
                }
                // The position goes to the presenter with the follow request.
                presenter.follow(this, selectedMoment.getUserId(), position);
                break;
        }
    }

    private void onMoreClick(View v) {
        showMoreMenu();
    }

    public final void showMoreMenu() {
        // The menu acts on the page the pager shows at the moment of the tap, and that moment is
        // captured for the item callback.
        int currentItem = binding.viewPager2.getCurrentItem();
        MomentData momentData = adapter.getData().get(currentItem);

        BaseBottomPopup customPopup =new BaseBottomPopup(DynamicVideoDetailsActivity.this);
        List<String> strings = new ArrayList<>();
        // The menu has one entry, the report item, at index 0.
        strings.add("举报");
        customPopup.setList(strings);
        customPopup.setClickPosition(-1);
        customPopup.setBottomPopupItemClickListener(position ->
                onMoreMenuItemClick(momentData, position));

        new XPopup.Builder(this)
                .mMlM1(ContextCompat.getColor(this, R.color.black))
                .asCustom(customPopup)
                .show();
    }

    private void onMoreMenuItemClick(MomentData momentData, int position) {
        // Index 0 opens the report screen for the captured moment's author.
        if (position == 0) {
            startActivity(ReportActivity.createIntent(this,
                    momentData.getUserId(), ReportActivity.REPORT_TYPE_5, "",
                    ReportActivity.SOURCE_OPTION_6));
        }
    }

    /**
     * Callback of the "guide" timer; its string argument is not used.
     */
    private void onGuideDismissed(String unused) {
        hideNewUserGuide();
    }

    public final void hideNewUserGuide() {
        // Stops and clears the guide animation before hiding it; it is used both by the timer and
        // by the first swipe.
        binding.svgaNewUserGuide.stopAnimation();
        binding.svgaNewUserGuide.clear();
        binding.svgaNewUserGuide.setVisibility(View.GONE);

    }
}
