// Stand-in: the TUIKit chat UI kit (TopicBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class TopicBean {
    private String title;

    public String getTitle() {
        return title;
    }
}
