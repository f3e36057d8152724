/*
 * Binds each share target's name, first icon and check mark; the check shows on every row only in
 * select mode. The payload bind refreshes just the check, so toggling a pick doesn't reload
 * avatars.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.ShareFriendBean;

import java.util.List;

/** Share targets; once one is picked (select mode) every row shows its check mark. */
public class ShareFriendAdapter extends BaseQuickAdapter<ShareFriendBean, BaseViewHolder> {
    private boolean selectMode;

    public ShareFriendAdapter() {
        super(R.layout.item_share_friend);
    }

    /**
     * Rebinds the whole list only when the mode actually changes; repeated calls with the same
     * value do nothing.
     */
    public void setSelectMode(boolean selectMode) {
        if (this.selectMode != selectMode) {
            this.selectMode = selectMode;
            notifyDataSetChanged();
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareFriendBean item) {
        holder.setText(R.id.tvName, item.getNickName());
        List<Object> icons = item.getIconUrlList();
        // A null or empty icon list loads null, leaving the placeholder; otherwise the first entry
        // is used.
        Glide.with(getContext()).load(icons == null || icons.isEmpty() ? null : icons.get(0))
                .placeholder(R.drawable.ld_icon).into((android.widget.ImageView) holder.getView(R.id.ivHead));
        bindCheck(holder, item);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareFriendBean item, @NonNull List<?> payloads) {
        // Any payload takes this path, redrawing only the check.
        bindCheck(holder, item);
    }

    private void bindCheck(BaseViewHolder holder, ShareFriendBean item) {
        // Hidden outside select mode; selected follows the item's own flag.
        holder.setGone(R.id.ivCheck, !selectMode);
        holder.getView(R.id.ivCheck).setSelected(item.isSelect());
    }
}
