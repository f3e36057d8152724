package com.zy.gamapp.ui.live.bean;

/** One share channel of a share dialog: its icon, its word and the tag its click is told apart by. */
public class ShareMenu {
    private final int icon;
    private final String text;
    private final String tag;

    public ShareMenu(int icon, String text, String tag) {
        this.icon = icon;
        this.text = text;
        this.tag = tag;
    }

    public int getIcon() { return icon; }
    public String getText() { return text; }
    public String getTag() { return tag; }
}
