// Stand-in: the TUIKit chat UI kit (LabelBean: a label shown beside a sender's name).
package com.tencent.qcloud.tim.uikit.modules.bean;

public class LabelBean {
    private String content;
    private String mainUrl;
    private int width;
    private String fontColor;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getMainUrl() { return mainUrl; }
    public void setMainUrl(String mainUrl) { this.mainUrl = mainUrl; }
    public int getWidth() { return width; }
    public void setWidth(int width) { this.width = width; }
    public String getFontColor() { return fontColor; }
    public void setFontColor(String fontColor) { this.fontColor = fontColor; }
}
