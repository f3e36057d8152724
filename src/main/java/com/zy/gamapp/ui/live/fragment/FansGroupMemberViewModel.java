/*
 * Builds the member-list request and hands it to NetUtils as live action 53. The answer goes
 * straight to the caller's callback, and nothing is cached here.
 */
package com.zy.gamapp.ui.live.fragment;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.model.responseBean.FansGroupMemberResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

/** Loads a page of an anchor's fans group members of one kind (1 unlit, 2 active, 3 all-time). */
public class FansGroupMemberViewModel extends ViewModel {

    /**
     * type picks the member kind; page is sent unchanged as curPage.
     */
    public void fetchMembers(LifecycleOwner owner, String anchorId, String liveId, int type, int page,
                             HttpCallback<FansGroupMemberResponse> callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", anchorId);
        params.put("liveId", liveId);
        params.put("type", type);
        // The viewer's own id is sent alongside the anchor's.
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("curPage", page);
        // The page size is fixed at 30; callers change only curPage.
        params.put("pageSize", 30);
        NetUtils.requestLiveStatus(owner, 53, "requestParam", params, FansGroupMemberResponse.class, callback);
    }
}
