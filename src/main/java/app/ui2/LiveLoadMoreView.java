/*
 * Load-more footer for the live-room list. getRootView inflates the live layout, and the four
 * state getters find the loading, complete, end and fail views inside the holder by id, so the
 * base class can show whichever matches the current load state.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;

import annotations.NonNull2;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

/**
 * 直播间 加载更多视图
 */
public final class LiveLoadMoreView extends BaseLoadMoreView {

    @NonNull2
    @Override
    public View getLoadFailView(@NonNull2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_fail_view);
    }

    @NonNull2
    @Override
    public View getLoadEndView(@NonNull2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_end_view);
    }

    @NonNull2
    @Override
    public View getLoadComplete(@NonNull2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_load_complete_view);
    }

    @NonNull2
    @Override
    public View getLoadingView(@NonNull2 BaseViewHolder holder) {
        return holder.findView(R.id.load_more_loading_view);
    }

    @NonNull2
    @Override
    public View getRootView(@NonNull2 ViewGroup group) {
        // Passing false leaves the view unattached for the adapter to add, while the parent still
        // supplies layout parameters.
        return LayoutInflater.from(group.getContext()).inflate(R.layout.view_live_load_more, group, false);
    }
}
