/*
 * Abstract FrameLayout that declares setters for unread-message text and image, a banner list, a
 * CP story list and a topic list. Subclasses decide how each is shown. The three standard view
 * constructors are forwarded unchanged, so a subclass can be created in code or inflated from XML.
 */
package com.zy.gamapp.ui.dynamic.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qcloud.tim.uikit.modules.bean.TopicBean;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.LoveStoryResponse;

import java.util.List;

public abstract class AbsDynamicHeaderView extends FrameLayout {

    public AbsDynamicHeaderView(@NonNull Context context) {
        super(context);
    }

    public AbsDynamicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AbsDynamicHeaderView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置未读消息
     * @param msg 消息内容
     */
    abstract public void setUnreadMessage(String msg, String img);
    /**
     * 设置banner
     */

    abstract public void setBanner(List<BannerBean> data);

    /**
     * 设置CP列表
     */
    abstract public void setCPData(List<LoveStoryResponse.LoveStory> cpData);

    /**
     * 设置话题列表
     */
    abstract public void setTalkTagData(List<TopicBean> tagData);
}
