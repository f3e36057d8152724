/*
 * Shows a two-column grid of live rooms that is loaded once when the view is created, and turns a
 * tapped row into a RoomInfo for LiveRoomRouter. The adapter is a field built with the fragment,
 * so the grid made in onCreateView and the rows set in onViewCreated's callback meet in the same
 * object. The request asks only for the first page of 20 rooms, and no later page is ever
 * requested.
 */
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import router.LiveRoomRouter;

/**
 * The live tab's page of live rooms: the rooms on air as the server lists them (live action 3, the one
 * LiveRoomPresenter.loadLiveRoomList asks with a page), a tap opening the room's audience screen.
 */
public class LiveListFragment extends Fragment {
    /**
     * Public and built once per fragment instance, so its rows outlive a recreated view; each cell
     * binds only the nickname and the head image.
     */
    public final BaseQuickAdapter<LiveRoomResponse.LiveRooms, BaseViewHolder> adapter =
            new BaseQuickAdapter<LiveRoomResponse.LiveRooms, BaseViewHolder>(R.layout.item_live_room) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, LiveRoomResponse.LiveRooms item) {
                    holder.setText(R.id.nameTv, item.getNickName());
                    // Glide is tied to the lifecycle that holds the row's view; the head image URL
                    // fills the cover slot.
                    Glide.with(holder.itemView).load(item.getHeadImgUrl()).into((ImageView) holder.getView(R.id.coverIv));
                }
            };

    /**
     * Only the flag goes into the arguments, under the key liveEnterState.
     */
    public static LiveListFragment newInstance(boolean liveEnterState) {
        LiveListFragment fragment = new LiveListFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("liveEnterState", liveEnterState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The page is the list itself, with no layout file behind it, laid out as two cells per
        // row.
        RecyclerView list = new RecyclerView(inflater.getContext());
        list.setLayoutManager(new GridLayoutManager(inflater.getContext(), 2));
        list.setAdapter(adapter);
        // The listener is set on the shared adapter each time a view is created, and each call
        // replaces the one set before.
        adapter.setOnItemClickListener((a, view, position) -> {
            // The room as the audience screen's own list maps a server row (ShowLiveAudienceActivity.onRoomInfoLoaded).
            LiveRoomResponse.LiveRooms row = adapter.getItem(position);
            RoomInfo room = new RoomInfo();
            room.roomName = row.getNickName();
            // The server row's user id serves as both the room id and the owner id, so a room is
            // keyed by its anchor.
            room.roomId = room.ownerId = row.getUserId();
            room.ownerName = row.getNickName();
            room.streamUrl = row.getLivePlayUrl();
            // The head image stands in as both the cover and the owner avatar, which matches what
            // the grid cell shows.
            room.coverUrl = room.ownerAvatar = row.getHeadImgUrl();
            // liveId keeps the row's own id, separate from roomId, which here is the user id.
            room.liveId = row.getId();
            LiveRoomRouter.openRoom(requireContext(), room, false);
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Pages start at 1: one page of 20 rooms is asked for, and no later page.
        params.put("curPage", 1);
        params.put("pageSize", 20);
        // Live action 3, with the params sent under the liveReq key.
        NetUtils.requestLiveStatus(this, 3, "liveReq", params, LiveRoomResponse.class, new HttpCallback<LiveRoomResponse>() {
            @Override
            public void onSuccess(LiveRoomResponse response) {
                // A null body skips setList and leaves the grid as it was; otherwise the returned
                // list replaces every row.
                if (response.getResponseBean() != null) adapter.setList(response.getResponseBean().getLiveRecordList());
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                // A failure only shows the message, and any earlier rows stay on screen.
                ToastUtil.toastShortMessage(resultMsg);
            }
        });
    }
}
