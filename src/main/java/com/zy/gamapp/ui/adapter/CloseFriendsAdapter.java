/*
 * Binds close friends to rows of circular avatar and name, one page at a time through
 * LoadMoreModule. One chosen row is tracked by its data position: setPosition redraws the old and
 * the new row, and convert shows the check mark only where the item's position matches.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.CloseFriendsResponse;
import com.zy.gamapp.utils.GlideImageLoader;

/** Close friends, a page at a time: avatar and name; the row set by setPosition shows as chosen. */
public class CloseFriendsAdapter extends BaseQuickAdapter<CloseFriendsResponse.UserNetizen, BaseViewHolder>
        implements LoadMoreModule {
    /**
     * -1 means nothing is chosen, so no row matches and no check shows.
     */
    private int position = -1;

    public CloseFriendsAdapter() {
        super(R.layout.item_close_friends);
    }

    public void setPosition(int position) {
        int old = this.position;
        this.position = position;
        // Header rows shift adapter positions, so the header count is added to the data position;
        // with one header, data row 2 is adapter row 3. The old row is skipped while it is still
        // -1.
        if (old >= 0) notifyItemChanged(old + getHeaderLayoutCount());
        notifyItemChanged(position + getHeaderLayoutCount());
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, CloseFriendsResponse.UserNetizen item) {
        holder.setText(R.id.tv_name, item.getToUserName());
        GlideImageLoader.loadCircleAvatar(holder.itemView, (ImageView) holder.getView(R.id.iv_head), item.getToUserImage());
        holder.setVisible(R.id.iv_check, getItemPosition(item) == position);
    }
}
