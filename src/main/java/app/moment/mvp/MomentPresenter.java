/*
 * Requests a user's moment list and deletes moments through the "userMoment" service, and builds
 * chat targets from conversation ids. Both network calls send the current user id from UserInfo
 * and report results to the attached MomentCheckView through mvpView; failures show the server's
 * error text.
 */
package app.moment.mvp;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class MomentPresenter extends BasePresenter<MomentCheckView> {

    public static String TAG = "l1Mm1Mmml";

    /**
     * Returns null for a null or empty id, otherwise a chat info with that id, a blank name and
     * not pinned to the top.
     */
    public ChatInfo getCurrentChatInfo(String conversationId) {
        if (StringUtils.isEmpty(conversationId)) {
            return null;
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setId(conversationId);
        chatInfo.setChatName("");
        chatInfo.setTopChat(false);
        // single (C2C) chat
        chatInfo.setType(1);
        return chatInfo;
    }

    /**
     * Uses request code 13 with the page number; on success the view gets the inner bean from
     * getResponseBean, not the wrapper.
     */
    public void checkDynamic(LifecycleOwner owner, int currentPage) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("currentPage", currentPage);

        NetUtils.requestSync( owner, 13, "userMoment", param, CheckDynamicResponse.class, new HttpCallback<CheckDynamicResponse>() {
            @Override
            public void onSuccess(CheckDynamicResponse response) {
                mvpView.showCheckResult(response.getResponseBean());
            }

            @Override
            public void onFailure(int code, String error) {
                mvpView.showMessage(error);
            }
        });
    }

    /**
     * Uses request code 12; success only shows a fixed message, so the caller must refresh the
     * list itself.
     */
    public void deleteMoment(LifecycleOwner owner, String momentId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("userId", UserInfo.getInstance().getUserId());
        param.put("momentId", momentId);

        NetUtils.requestLiveResponse(owner, 12, "userMoment", param, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                mvpView.showMessage("删除成功");
            }

            @Override
            public void onFailure(int code, String error) {
                mvpView.showMessage(error);
            }
        });
    }

    @Override
    public void handleApiError(Exception e) {

    }
}
