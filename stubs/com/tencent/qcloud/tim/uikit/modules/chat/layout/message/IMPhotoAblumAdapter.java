// Stand-in: the TUIKit chat UI kit (IMPhotoAblumAdapter).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The profile card's photo strip: one square image per picture url. */
public class IMPhotoAblumAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public IMPhotoAblumAdapter() {
        // BaseQuickAdapter would inflate this layout id; the override below builds a 64dp
        // ImageView in code instead.
        super(0);
    }

    @NonNull
    @Override
    protected BaseViewHolder onCreateDefViewHolder(@NonNull ViewGroup parent, int viewType) {
        int size = (int) (64 * parent.getResources().getDisplayMetrics().density);
        ImageView image = new ImageView(parent.getContext());
        image.setLayoutParams(new ViewGroup.LayoutParams(size, size));
        return createBaseViewHolder(image);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String url) {
        Glide.with(holder.itemView).load(url).into((ImageView) holder.itemView);
    }
}
