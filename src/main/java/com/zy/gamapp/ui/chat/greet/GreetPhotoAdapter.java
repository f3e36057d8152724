package com.zy.gamapp.ui.chat.greet;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.zy.gamapp.R;

import java.util.List;

/** Photo greetings in a grid: the picture (its address is the message content) and a mark on the checked one. */
public class GreetPhotoAdapter extends BaseQuickAdapter<FastMessageBean, BaseViewHolder> {
    public GreetPhotoAdapter() {
        super(R.layout.item_greet_photo);
    }

    /** Redraws the cell of this item. */
    public void refreshItem(FastMessageBean item) {
        int position = getData().indexOf(item);
        if (position >= 0) notifyItemChanged(position, "check");
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item) {
        Glide.with(getContext()).load(item.getMessageContent()).into((ImageView) holder.getView(R.id.iv_photo));
        convert(holder, item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, FastMessageBean item, List<?> payloads) {
        holder.setVisible(R.id.iv_photo_check, item.isCheck());
    }
}
