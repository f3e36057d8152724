/*
 * Shows the room managers of one live and lets the anchor revoke them one at a time. onViewCreated
 * loads the list with live action 27. A click on a row's unBindTv child calls revoke, which sends
 * action 28 for that user and, on success, removes the same item from the adapter. Both requests
 * read anchorId and roomId from the arguments set by newInstance.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.live.bean.RoomManagerResponse;
import com.zy.gamapp.ui.voiceroom.bean.OptUser;

import unnamed.RoomManagerAdapter;

/** The anchor's room managers for this live; the unbind button revokes one (mangerType 2). */
public class LiveRoomManagerFragment extends Fragment {
    /**
     * Built once per fragment, so its rows outlive a recreated view; revoke takes the OptUser read
     * from it.
     */
    private final RoomManagerAdapter adapter = new RoomManagerAdapter();

    public static LiveRoomManagerFragment newInstance(String anchorId, String roomId) {
        LiveRoomManagerFragment fragment = new LiveRoomManagerFragment();
        Bundle args = new Bundle();
        args.putString("anchorId", anchorId);
        args.putString("roomId", roomId);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        // Child clicks are filtered by view id; a click on any other child does nothing here.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.unBindTv) revoke(adapter.getItem(position));
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", requireArguments().getString("anchorId"));
        params.put("liveId", requireArguments().getString("roomId"));
        NetUtils.requestLiveStatus(this, 27, "liveReq", params, RoomManagerResponse.class, new HttpCallback<RoomManagerResponse>() {
            @Override
            public void onSuccess(RoomManagerResponse response) {
                // A null body leaves the list unchanged; otherwise the returned list replaces
                // every row.
                if (response.getResponseBean() != null) adapter.setList(response.getResponseBean().getList());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }

    /**
     * The tapped user object is captured by the callback, and that object is the one removed on
     * success.
     */
    private void revoke(OptUser user) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("anchorUserId", requireArguments().getString("anchorId"));
        params.put("toUserId", user.getUserId());
        params.put("liveId", requireArguments().getString("roomId"));
        params.put("mangerType", 2);
        NetUtils.requestLiveStatus(this, 28, "liveReq", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // The row is removed only after the server reports success, so a failed request
                // leaves it on screen.
                adapter.remove(user);
                ToastUtil.toastShortMessage("已撤销房管");
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // A failure only shows the message, and the manager list stays as it was.
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }
}
