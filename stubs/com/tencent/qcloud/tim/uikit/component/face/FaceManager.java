// Stand-in: the TUIKit chat UI kit (FaceManager: the emoji list and their rendering in text).
package com.tencent.qcloud.tim.uikit.component.face;

import android.widget.TextView;

import java.util.ArrayList;

public class FaceManager {
    /** The kit's emoji list; it ships no emoji art here, so it holds only what is added to it. */
    private static final ArrayList<Emoji> EMOJIS = new ArrayList<>();

    public static ArrayList<Emoji> getEmojiList() {
        return EMOJIS;
    }

    /** Would draw each emoji's filter text as its picture; with no art the text stays as typed. */
    public static void handlerEmojiText(TextView view, String text, boolean typing) {
    }

    /** Shows the text (emoji codes as they are) at the given emoji size. */
    public static void handlerEmojiText(TextView view, String text, int size) {
        view.setText(text);
    }
}
