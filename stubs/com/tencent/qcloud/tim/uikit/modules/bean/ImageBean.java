// Stand-in: the TUIKit chat UI kit (ImageBean).
package com.tencent.qcloud.tim.uikit.modules.bean;

/** One picture of a moment. */
public class ImageBean implements java.io.Serializable {
    private String url;

    public String getUrl() {
        return url;
    }
}
