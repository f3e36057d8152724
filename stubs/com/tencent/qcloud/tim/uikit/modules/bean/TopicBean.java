// Stand-in: the TUIKit chat UI kit (TopicBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

import java.io.Serializable;

public class TopicBean implements Serializable {
    private String id;
    private String title;
    /** The topic pickers keep an item's selected state in this flag. */
    private boolean deleted;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
