/*
 * Loads and shows one popularity ranking for a live. newInstance stores the room id and a mode
 * taken from the six mode methods, and onViewCreated sends them as liveId and type with
 * ACTION_RANK_LIST. The reply's list then replaces the adapter's rows. Member and RankResponse
 * give the reply's shape and offer only getters. A row's place comes from its position on screen,
 * so the server's order is the ranking, and a tap passes the whole Member to OnMemberClick.
 */
package com.zy.gamapp.ui.live.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/**
 * One popularity list of the live rooms (this or last hour, day or week, by mode); a row shows the
 * anchor's place, name and score, and a tap hands the row on.
 */
public class PopularityFragment extends Fragment {
    /** The live action that answers a popularity list. */
    public static final int ACTION_RANK_LIST = 41;

    /**
     * The modes are the type values 1 to 6 sent to the server, paired as the current and the
     * previous period of an hour, a day and a week.
     */
    public static int hourMode() { return 1; }
    public static int lastHourMode() { return 2; }
    public static int dayMode() { return 3; }
    public static int lastDayMode() { return 4; }
    public static int weekMode() { return 5; }
    public static int lastWeekMode() { return 6; }

    public interface OnMemberClick {
        void onClick(Member member);
    }

    /**
     * One ranked row; the score is printed as a plain number with no formatting.
     */
    public static class Member {
        private long liveId;
        private long userId;
        private String nick;
        private String avatar;
        private long score;

        public long getLiveId() { return liveId; }
        public long getUserId() { return userId; }
        public String getNick() { return nick; }
        public String getAvatar() { return avatar; }
        public long getScore() { return score; }
    }

    /**
     * Serves as its own body type, so getResponseBean on a reply returns a RankResponse that holds
     * the list.
     */
    public static class RankResponse extends BaseResponse<RankResponse> {
        private List<Member> list;

        public List<Member> getList() { return list; }
    }

    /**
     * Null until setOnMemberClick is called; while it is null, taps do nothing.
     */
    private OnMemberClick onMemberClick;
    private final BaseQuickAdapter<Member, BaseViewHolder> adapter =
            new BaseQuickAdapter<Member, BaseViewHolder>(R.layout.item_popularity) {
                @Override
                protected void convert(@NonNull BaseViewHolder holder, Member item) {
                    // The place is the holder's layout position plus one, so the first row reads
                    // 1; it comes from the row's position, not from a field of Member.
                    holder.setText(R.id.tvRank, String.valueOf(holder.getLayoutPosition() + 1));
                    holder.setText(R.id.tvName, item.getNick());
                    holder.setText(R.id.tvScore, String.valueOf(item.getScore()));
                    Glide.with(getContext()).load(item.getAvatar()).into((android.widget.ImageView) holder.getView(R.id.ivHead));
                }
            };

    public static PopularityFragment newInstance(String roomId, int mode) {
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("mode", mode);
        PopularityFragment fragment = new PopularityFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setOnMemberClick(OnMemberClick onMemberClick) {
        this.onMemberClick = onMemberClick;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull android.view.LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The list is built in code with no layout file, so its id is set here; a view needs an id
        // for its saved state, such as the scroll position, to be kept.
        RecyclerView list = new RecyclerView(requireContext());
        list.setId(R.id.rcvPopularity);
        list.setLayoutManager(new LinearLayoutManager(requireContext()));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((a, v, position) -> {
            if (onMemberClick != null) {
                onMemberClick.onClick(adapter.getItem(position));
            }
        });
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("liveId", requireArguments().getString("roomId"));
        // The mode is sent as type: for example, dayMode() gives 3.
        params.put("type", requireArguments().getInt("mode"));
        // Unlike the other live lists, these params go under the requestParam key.
        NetUtils.requestLiveStatus(this, ACTION_RANK_LIST, "requestParam", params, RankResponse.class, new HttpCallback<RankResponse>() {
            @Override
            public void onSuccess(RankResponse response) {
                RankResponse body = response.getResponseBean();
                // A missing body hands null to setList instead of skipping the call, as the other
                // lists do.
                adapter.setList(body == null ? null : body.getList());
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure only shows the message.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
