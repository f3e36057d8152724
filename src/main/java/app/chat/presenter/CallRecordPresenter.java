package app.chat.presenter;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.dialogs.DeleteDialog;
import com.zy.gamapp.model.responseBean.CallRecordResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * 通话记录页面P层
 */
public class CallRecordPresenter extends BasePresenter<WebRouter> {

    /**
     * 加载通话记录列表
     */
    public void loadCallRecords(LifecycleOwner lifecycleOwner,int pageNum) {
        NetUtils.requestDiamondData(lifecycleOwner, 71, "pageNum", pageNum, CallRecordResponse.class, new HttpCallback<CallRecordResponse>() {
            @Override
            public void onSuccess(CallRecordResponse model) {
                // getResponseBean() is passed on unchecked. The failure path below passes null, so
                // showCallRecords must treat null as a failed load.
                mvpView.showCallRecords(model.getResponseBean());
            }

            @Override
            public void onFailure(int errorCode, String message) {
                // Null is the failure signal for the view, whatever the error code.
                mvpView.showCallRecords(null);
            }
        });
    }


    /**
     * 删除记录
     */
    public void deleteRecord(LifecycleOwner lifecycleOwner,CallRecordResponse.CallRecord record) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        // roomId is only added when it is non-empty. With no room the request is still sent, with
        // an empty map.
        if (!StringUtils.isEmpty(record.getRoomId())){
            map.put("roomId", record.getRoomId());
        }
        NetUtils.requestLiveOwner(lifecycleOwner, 99, "room", map, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                mvpView.showMessage("删除成功");
                // The view drops the record only after the server confirms. On failure the record
                // stays and the server's message is shown.
                mvpView.onRecordDeleted(record);
            }
            @Override
            public void onFailure(int errorCode, String message) {
                mvpView.showMessage(message);
            }
        });
    }

    /**
     * Kept so a second tap while the prompt is open does not stack another dialog.
     */
    public DeleteDialog dialog;

    /**
     * 显示解除拉黑二次提示
     */
    public void showRemoveBlackDialog(Context context, long userIdentify, CallRecordResponse.CallRecord record) {
        // A dialog that is already showing is reused; no new one is built.
        if (dialog != null && dialog.isShow()) {
            return;
        }
        dialog = new DeleteDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        dialog.setCancelTxt("否");
        dialog.setSureTxt("是");
        // The confirm callback runs the unblock request with the same user and record.
        dialog.setCallBack(() -> {
            confirmRemoveBlack(context, userIdentify, record);
        });
        new XPopup.Builder(context).mMlM1(Color.BLACK).asCustom(dialog).show();
    }

    /**
     * 将用户移出黑名单
     */
    public void removeFromBlacklist(LifecycleOwner lifecycleOwner, long userIdentify, CallRecordResponse.CallRecord record) {
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("targetUserId", userIdentify);
        map.put("likeType", 4);
        NetUtils.requestLiveResponse(lifecycleOwner, 19, "userLike", map, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse model) {
                mvpView.onLikeSuccess();
                // The local flag and the IM blacklist are changed only after the server succeeds.
                // On failure both stay as they were.
                record.setIsBlack(0);
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(userIdentify));
            }
            @Override
            public void onFailure(int errorCode, String message) {
                mvpView.showMessage(message);
            }
        });
    }


    private void confirmRemoveBlack(Context context, long userIdentify, CallRecordResponse.CallRecord record) {
        // The context given to showRemoveBlackDialog must also be a LifecycleOwner, or this cast
        // throws ClassCastException.
        removeFromBlacklist((LifecycleOwner) context, userIdentify, record);
    }

    @Override
    public void handleApiError(Exception e) {

    }
}
