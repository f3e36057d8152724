/*
 * Binds each emoji to an image cell loaded through Glide from the emoji's image URL.
 */
package com.zy.gamapp.ui.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.zy.gamapp.R;

/** The emoji strip: each emoji's picture. */
public class EmojiAdapter extends BaseQuickAdapter<Emoji, BaseViewHolder> {
    public EmojiAdapter() {
        super(R.layout.item_comment_emoji);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, Emoji item) {
        ImageView icon = holder.getView(R.id.iv_emoji);
        // The emoji's filter text becomes the content description, so accessibility services read
        // it out.
        icon.setContentDescription(item.getFilter());
        Glide.with(icon).load(item.getImageUrl()).into(icon);
    }
}
