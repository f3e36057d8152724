package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import helper.OnlineAudienceListener;

/** One page of the online-audience dialog: the room's viewers (type "3") or its day ranking (type "2"). */
public class LiveRankAudienceFragment extends Fragment {
    private OnlineAudienceListener listener;
    private final BaseQuickAdapter<LiveRoomResponse.LiveRooms, BaseViewHolder> adapter =
            new BaseQuickAdapter<LiveRoomResponse.LiveRooms, BaseViewHolder>(R.layout.item_link_user) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, LiveRoomResponse.LiveRooms item) {
                    holder.setText(R.id.tvName, item.getNickName());
                    holder.setText(R.id.tvLoveNum, "No." + (getItemPosition(item) + 1));
                    holder.setGone(R.id.tvLink, true);
                    Glide.with(holder.itemView).load(item.getHeadImgUrl()).circleCrop()
                            .into((ImageView) holder.getView(R.id.ivHead));
                }
            };

    public static LiveRankAudienceFragment newInstance(String roomId, String anchorId, boolean isAnchor, String type) {
        LiveRankAudienceFragment fragment = new LiveRankAudienceFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putString("anchorId", anchorId);
        args.putBoolean("isAnchor", isAnchor);
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(OnlineAudienceListener listener) {
        this.listener = listener;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, view, position) -> {
            if (listener != null) {
                LiveRoomResponse.LiveRooms user = adapter.getItem(position);
                listener.onUserClick(user.getUserId(), user.getNickName());
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = requireArguments();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveId", args.getString("roomId"));
        params.put("anchorUserId", args.getString("anchorId"));
        params.put("type", args.getString("type"));
        NetUtils.requestLiveStatus(this, 5, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                if (response.getResponseBean() != null) {
                    adapter.setList(response.getResponseBean().getLiveRecordList());
                }
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }
}
