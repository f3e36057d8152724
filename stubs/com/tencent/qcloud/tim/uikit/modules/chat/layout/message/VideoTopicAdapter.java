// Stand-in: the TUIKit chat UI kit (VideoTopicAdapter: the call screen's topic answers).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;

/** Lists a topic's answers; once answered or expired the screen ignores taps. */
public class VideoTopicAdapter extends BaseQuickAdapter<CloudCustomDataBean.Answer, BaseViewHolder> {
    private boolean answer;
    private boolean expired;

    public VideoTopicAdapter(int layoutResId) { super(layoutResId); }

    @Override
    protected void convert(BaseViewHolder holder, CloudCustomDataBean.Answer item) {
        if (holder.itemView instanceof TextView) ((TextView) holder.itemView).setText(item.getContent());
    }

    public boolean isAnswer() { return answer; }

    public void setAnswer(boolean answer) { this.answer = answer; }

    public boolean isExpired() { return expired; }

    public void setExpired(boolean expired) { this.expired = expired; }
}
