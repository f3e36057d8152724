package com.zy.gamapp.ui.live;

import live.room.presenter.LiveRoomPresenter;

import live.room.callback.LiveRoomCallback;
import android.util.ArrayMap;
import android.widget.Toast;
import androidx.databinding.ViewDataBinding;
import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.swipeplayer.ShowLiveAdapter;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.BannerResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.ui.live.adapter.LiveTaskImageAdapter;
import com.zy.gamapp.ui.live.bean.LiveInfoResponse;
import com.zy.gamapp.utils.PointReporter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import listener.ExitDialogClickListener;

public class ShowLiveAudienceActivity extends BaseActivity<ViewDataBinding, LiveRoomPresenter> implements LiveRoomCallback {

    public List<RoomInfo> roomList = new ArrayList<>();
    public ShowLiveAdapter liveAdapter;
    public int currentRoomIndex;

    public GiftResourceResponse giftResource;
    public String pkPlayViewTag;
    public ShowAudienceFunctionView functionView;
    public String liveShareUrl;
    public String liveRoomTitle;
    public int userGender;
    public String anchorName3;
    public int audienceCount;
    public String anchorAvatar;
    public int age;
    public int expLevel;
    public TUIPlayerView playerView;

    public final void finishLive() {
        // No exit dialog is shown once the activity is already finishing.
        if (isFinishing()) {
            return;
        }

        BaseXpopup confirmDialog = new BaseXpopup(this);
        confirmDialog.setConfirmText("离开");
        confirmDialog.setCancelText("返回");
        confirmDialog.setOnBtnClickListener(new ExitDialogClickListener(this));
        confirmDialog.setContent(getString(com.zy.gamapp.R.string.showlive_exit_room_tip));
        XPopup.Builder builder = new XPopup.Builder(this).mMlM1(com.zy.gamapp.R.color.black);
        builder
                .mmMllM(true)
                .m1mlM1(true)
                .asCustom(confirmDialog)
                .show();
    }

    @Override
    public void onPlayStateChanged(final boolean isAnchorEnterRoom, final boolean isAnchorInBackground, final String anchorByUserId) {
        // The update is dropped while functionView is null.
        if (functionView != null)
            functionView.updatePkUserFollow(isAnchorEnterRoom, isAnchorInBackground, anchorByUserId);
    }

    @Override
    public void onRequestFailed(final int errorCode, final String errorMsg) {
        // The count is reset and playback stopped for every error code, including ones not handled
        // below.
        audienceCount = 0;
        if (playerView != null) {
            playerView.stopPlay();
        }
        if (errorCode == 10007) {
            Toast.makeText(App.getApplicationInstance(), "你已被主播拉黑，拉黑期间无法进入直播间", Toast.LENGTH_SHORT).show();
            this.finish();
            return;
        }
        if (errorCode == 120009) {
            this.finish();
            return;
        }
        if(errorCode == 1008){
            liveAdapter.notifyItemRemoved(itemPosition);
            roomList.remove(currentRoomIndex);
            // The activity stays open while rooms remain and closes once the last one is removed.
            if(roomList.isEmpty()){
                ToastUtil.toastShortMessage("当前无在线直播间");
                finish();
            }
            return;
        }
        if(errorCode == 1006){
            try {
                // For 1006 errorMsg is parsed as JSON; if that throws, the raw text is shown and
                // the activity closes.
                LiveInfoResponse getLiveInfoResp = GsonUtils.fromJson(errorMsg, LiveInfoResponse.class);
                 anchorName3 = getLiveInfoResp.nickName;
                 anchorAvatar = getLiveInfoResp.liveCoverUrl;
                 expLevel = getLiveInfoResp.expLevel;
                 age = getLiveInfoResp.age;
                 userGender = getLiveInfoResp.userGender;
                exitLiveRoom(null);
            }catch (Exception ex){
                ToastUtil.toastShortMessage(errorMsg);
                finish();
            }
        }
    }

    public void updateGiftItem(GiftListBean stream) {
        List<GiftListBean> temp = giftResource.getResponseBean().getGiftList();
        int data = -1;
        for (int i = 0; i < temp.size(); i++) {
            // Only the entry with id 181 is replaced; if the list has none, nothing is stored and
            // no countdown is scheduled.
            if (temp.get(i).getId() == 181) {
                data = i;
                break;
            }
        }
        if (data == -1) return;

        int freeNumNow = stream.getFreeNum();

        // The countdown start is stamped once, when at least one free gift is used (default 3, now
        // 2 gives 1 > 0) and no value is set yet; an existing value is kept.
        if (stream.getDefaultFreeNum() - freeNumNow > 0 && stream.getCountdownEnd() == 0) {
            stream.setCountdownEnd(System.currentTimeMillis());
        }
        GiftResourceResponse data1 = giftResource.getResponseBean();
        List<GiftListBean> giftList1 = data1.getGiftList();
        giftList1.set(data, stream);
        data1.setGiftList(giftList1);
        // The list is serialised back into giftResource so its stored JSON matches the replaced
        // entry.
        String result = GsonUtils.toJson(data1);
        giftResource.setData(result);
        scheduleFreeGiftCountdown(stream);
    }

    public LiveTaskImageAdapter taskImageAdapter;
    public List<BannerBean> bannerList = new ArrayList<>();
    public Set<Integer> pendingIdSet = new HashSet<>();


    @Override
    public void showBanner(BannerResponse bannerResponse) {
        // A null or empty banner list leaves the current banners unchanged.
        if (bannerResponse.getAppBannerList() == null || bannerResponse.getAppBannerList().isEmpty()) {
            return;
        }
        bannerList.clear();
        bannerList.addAll(bannerResponse.getAppBannerList());
        if (taskImageAdapter != null) {
            taskImageAdapter.setDatas(bannerList);
            taskImageAdapter.notifyDataSetChanged();
            // A single banner is reported once per id via pendingIdSet; with several banners
            // nothing is reported here.
            if (bannerList.size() == 1) {
                //防止一条数据重复打点
                BannerBean item = bannerList.get(0);
                if (!pendingIdSet.contains(item.getId())) {
                    pendingIdSet.add(item.getId());
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("activityId", item.getId());
                    map.put("activityName", item.getTitle());
                    PointReporter.INSTANCE.recordEvent("live_gj_show", map);
                }
            }
        }
    }

    public int itemPosition;
    public int pageIndex = 1;

    @Override
    public void onRoomInfoLoaded(LiveRoomResponse bean) {
        // A null response, a null list and an empty list all count as no data.
        if (bean == null || bean.getLiveRecordList() == null || bean.getLiveRecordList().isEmpty()) {
            if (pageIndex > 1) {
                liveAdapter.getLoadMoreModule().MmMlmml1m1(true);
            } else {
                liveAdapter.getLoadMoreModule().mMMlMMlMMM();
            }
            return;
        }
        List<LiveRoomResponse.LiveRooms> liveRecordList = bean.getLiveRecordList();
        List<RoomInfo> dataItem = new ArrayList<>();
        for (int i = 0; i < liveRecordList.size(); i++) {
            LiveRoomResponse.LiveRooms liveRooms = liveRecordList.get(i);
            RoomInfo item = new RoomInfo();
            item.roomName = liveRooms.getNickName();
            item.roomId = liveRooms.getUserId();
            item.ownerName = liveRooms.getNickName();
            item.ownerId = liveRooms.getUserId();
            item.streamUrl = liveRooms.getLivePlayUrl();
            item.coverUrl = liveRooms.getHeadImgUrl();
            item.liveId = liveRooms.getId();
            item.ownerAvatar = liveRooms.getHeadImgUrl();
            // Rooms equal to one the adapter already holds are skipped, so a repeated page adds no
            // duplicates.
            if(liveAdapter.getData().contains(item)){//如何有更多的话，需要过滤一遍
                continue;
            }
            dataItem.add(item);
        }
        liveAdapter.addData(dataItem);
        // pageIndex advances only after a non-empty page, so an empty first page and an empty
        // later page take different load-more branches.
        pageIndex++;
        liveAdapter.getLoadMoreModule().mMMlMMlMMM();
        // From here roomList is what getData returns, and currentRoomIndex indexes it when a room
        // is removed on error.
        roomList = liveAdapter.getData();
    }

}
