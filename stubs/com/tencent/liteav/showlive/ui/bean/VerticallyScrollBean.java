// Stand-in: the TRTC calling / live-room kit (VerticallyScrollBean).
package com.tencent.liteav.showlive.ui.bean;

/** One line of a vertically scrolling ticker: its text and icon. */
public class VerticallyScrollBean {
    public final String text;
    public final int iconRes;

    public VerticallyScrollBean(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }
}
