/*
 * Fetches visitor pages for VisitorsActivity and returns them through VisitorsView, and sets the
 * chat kit's current chat. Each request carries the current user id, a list type and the page as
 * startRow. Success passes the response bean to showVisitors, and failure passes the message to
 * showMessage.
 */
package com.zy.gamapp.ui.mine.wholookme;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.NewGetTargetUsersResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.Map;

public class VisitorsPresenter extends BasePresenter<VisitorsView> {

    public VisitorsPresenter() {
    }

    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * 加载谁来看我
     */
    public void loadVisitors(LifecycleOwner lifecycleOwner, int page) {
        // This overload always asks for list type 1.
        loadVisitors(lifecycleOwner, 1, page);
    }

    /** One page of visitors of one list (1: the last 30 days, 5: frequent visitors). */
    public void loadVisitors(LifecycleOwner lifecycleOwner, int listType, int page) {
        Map<Object, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("listType", listType);
        params.put("startRow", page);
        // The lifecycle owner is passed along with the request. 212 and "userLike" are passed as
        // given.
        NetUtils.requestSync(lifecycleOwner, 212, "userLike", params, NewGetTargetUsersResponse.class, new HttpCallback<NewGetTargetUsersResponse>() {
            @Override
            public void onSuccess(NewGetTargetUsersResponse result) {
                // The inner response bean is sent to the view, not the result object itself.
                mvpView.showVisitors(result.getResponseBean());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });

    }

    public void setCurrentChat(ChatInfo chatInfo){
        // A null chat is ignored, so the chat kit's current chat stays unchanged.
        if (chatInfo == null) return;
        C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
    }
}
