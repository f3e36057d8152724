/*
 * Shows topics as "#" plus the title in a layout the caller chooses, optionally recolored, and
 * marks a topic as selected through its isDeleted flag when selectable is on. The full bind sets
 * the text and color and then hands over to the payload overload, so a payload-only refresh
 * updates just the selected state.
 */
package com.zy.gamapp.ui.adapter;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.R;

import java.util.List;

/** Topics as "#title"; when selectable, a topic whose flag (isDeleted) is set shows as chosen. */
public class TalkTagAdapter extends BaseQuickAdapter<TopicBean, BaseViewHolder> implements LoadMoreModule {
    private boolean selectable;
    private String itemColor;

    public TalkTagAdapter(int layoutResId) {
        super(layoutResId);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setItemColor(String itemColor) {
        this.itemColor = itemColor;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TopicBean item) {
        holder.setText(R.id.tv_topic_title, "#" + item.getTitle());
        // The color applies only once set; Color.parseColor throws on a malformed string.
        if (itemColor != null) holder.setTextColor(R.id.tv_topic_title, Color.parseColor(itemColor));
        // Reuses the payload path for the selected state, so both binds follow one rule.
        convert(holder, item, null);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, TopicBean item, List<?> payloads) {
        // Selected only while the adapter is selectable and the topic's flag is set. Otherwise the
        // state is cleared, which also resets recycled views.
        holder.getView(R.id.tv_topic_title).setSelected(selectable && item.isDeleted());
    }
}
