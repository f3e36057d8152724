package bantalk;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** Loads the users banned in an anchor's room, a page at a time, and lifts a ban (type 2 of setBanTalk). */
public class EventBusHelper extends BasePresenter<AlbumItem> {

    public void loadBanTalkList(LifecycleOwner owner, String anchorId, int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorId);
        params.put("curPage", page);
        params.put("pageSize", 20);
        NetUtils.requestLiveStatus(owner, 17, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                mvpView.showBanTalkList(response.getResponseBean());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showBanTalkList(null);
                mvpView.showMessage(resultMsg);
            }
        });
    }

    public void cancelBanTalk(String toUserId, String anchorId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserId", toUserId);
        params.put("anchorUserId", anchorId);
        params.put("type", 2);
        NetUtils.requestLiveResponse("setBanTalk", 16, "requestParam", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.toastShortMessage("成功解除");
                mvpView.removeSelectedItem();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                mvpView.showMessage(resultMsg);
            }
        });
    }
}
