/*
 * Default load-more footer: getRootView inflates the standard layout, and each state getter looks
 * up its loading, complete, end or fail view by id in the holder, letting the base class switch
 * between them as loading progresses.
 */
package app.ui2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;

import annotations.NonNull2;
import com.chad.library.adapter.base.loadmore.BaseLoadMoreView;

public final class LoadMoreView extends BaseLoadMoreView {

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
        return LayoutInflater.from(group.getContext()).inflate(R.layout.view_load_more, group, false);
    }
}
