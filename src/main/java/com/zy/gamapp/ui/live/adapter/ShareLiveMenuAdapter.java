/*
 * Fills each share channel row with its icon and text; it keeps no state and registers no child
 * clicks.
 */
package com.zy.gamapp.ui.live.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.bean.ShareMenu;

/** The share channels of a share dialog, icon over word. */
public class ShareLiveMenuAdapter extends BaseQuickAdapter<ShareMenu, BaseViewHolder> {

    public ShareLiveMenuAdapter() {
        super(R.layout.item_share_menu);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, ShareMenu item) {
        // The icon is a drawable resource id from the item.
        holder.setImageResource(R.id.ivIcon, item.getIcon());
        holder.setText(R.id.tvName, item.getText());
    }
}
