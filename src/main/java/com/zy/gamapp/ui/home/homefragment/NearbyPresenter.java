/*
 * Loads one page of nearby users and reports the outcome to the attached NearbyView. On success
 * the response bean goes to showNearbyUsers. A server-side failure goes to networkError, and any
 * other failure goes to onFailure.
 */
package com.zy.gamapp.ui.home.homefragment;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.NearByResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

public class NearbyPresenter extends BasePresenter<NearbyView> {

    public static final String TAG = "Mm11lml";

    @Override
    public void handleApiError(Exception error) {
    }

    public void loadNearbyUsers(LifecycleOwner tag,int page,String homeTabCode) {

        // The request body nests every field under the userInfo key. pageSize is fixed at 20, so
        // callers only vary page and homeTabCode.
        ArrayMap<String, Object> params = new ArrayMap<>();
        ArrayMap<Object,Object> map=new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("page",page);
        map.put("pageSize",20);
        map.put("homeTabCode",homeTabCode);
        map.put("isShowGuide",true);
        params.put("userInfo",map);
        // The lifecycle owner is passed as the request tag.
        NetUtils.requestMapClass(tag, 137, params, NearByResponse.class,
                new HttpCallback<NearByResponse>() {
                    @Override
                    public void onServerFailure(int apiCode, String msg) {
                        super.onServerFailure(apiCode, msg);
                        mvpView.networkError(apiCode,msg);
                    }

                    @Override
                    public void onSuccess(NearByResponse result) {
                        mvpView.showNearbyUsers(result.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.onFailure(msg);
                    }
                });
    }


}
