// Stand-in: the TUIKit chat UI kit (Emoticon: one emoticon of the user's collection).
package com.tencent.qcloud.tim.uikit.component.face;

public class Emoticon {
    private int id;
    private boolean collect;
    /** The picture's address. */
    private String gif;

    public int getId() { return id; }

    public String getGif() { return gif; }

    public boolean isCollect() { return collect; }

    public void setCollect(boolean collect) { this.collect = collect; }
}
