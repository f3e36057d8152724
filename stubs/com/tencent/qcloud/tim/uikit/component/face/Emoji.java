// Stand-in: the TUIKit chat UI kit (Emoji: one emoji or GIF the input panel sends).
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoji {
    private String id;
    private String md5;
    private String desc;
    private String imageUrl;
    private String pathSource;
    private int width;
    private int height;
    /** The text that stands for the emoji in a message, like "[smile]". */
    private String filter;

    public String getId() { return id; }

    public void setId(String id) { this.id = id; }

    public String getMd5() { return md5; }

    public void setMd5(String md5) { this.md5 = md5; }

    public String getDesc() { return desc; }

    public void setDesc(String desc) { this.desc = desc; }

    public String getImageUrl() { return imageUrl; }

    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }

    public String getPathSource() { return pathSource; }

    public void setPathSource(String pathSource) { this.pathSource = pathSource; }

    public int getWidth() { return width; }

    public void setWidth(int width) { this.width = width; }

    public int getHeight() { return height; }

    public void setHeight(int height) { this.height = height; }

    public String getFilter() { return filter; }

    public void setFilter(String filter) { this.filter = filter; }
}
