// Stand-in: the TRTC calling / live-room kit (ShowLiveAdapter).
package com.tencent.liteav.showlive.ui.swipeplayer;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.tencent.liteav.showlive.ui.view.ShowAudienceFunctionView;
import com.tencent.qcloud.tuikit.tuiplayer.view.TUIPlayerView;
import com.zy.gamapp.R;

/** One full-screen page per live room: a player with the audience overlay on top. */
public class ShowLiveAdapter extends BaseQuickAdapter<RoomInfo, BaseViewHolder> implements LoadMoreModule {
    public int currentPos;
    public boolean pkBg;

    public ShowLiveAdapter() {
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        FrameLayout page = new FrameLayout(parent.getContext());
        page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TUIPlayerView player = new TUIPlayerView(parent.getContext());
        player.setId(R.id.recycler_item_player_view);
        ShowAudienceFunctionView function = new ShowAudienceFunctionView(parent.getContext());
        function.setId(R.id.recycler_item_function_view);
        function.setVisibility(FrameLayout.GONE);
        page.addView(player);
        page.addView(function);
        return createBaseViewHolder(page);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, RoomInfo item) {
        holder.itemView.setTag(item.roomId);
    }

    public void setCurrentPos(int pos) { currentPos = pos; }

    public void showPkBg() { pkBg = true; }
}
