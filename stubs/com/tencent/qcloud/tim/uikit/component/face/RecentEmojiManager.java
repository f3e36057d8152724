// Stand-in: the TUIKit chat UI kit (RecentEmojiManager: the GIFs sent lately, newest first).
package com.tencent.qcloud.tim.uikit.component.face;

import java.util.ArrayList;
import java.util.List;

public final class RecentEmojiManager {
    private static final RecentEmojiManager INSTANCE = new RecentEmojiManager();
    private final List<Emoji> recentGifs = new ArrayList<>();

    public static RecentEmojiManager getInstance() { return INSTANCE; }

    /** Puts emoji first; an earlier entry with the same image moves up instead of repeating. */
    public void insertRecentGifEmoji(Emoji emoji) {
        for (int i = recentGifs.size() - 1; i >= 0; i--) {
            String url = recentGifs.get(i).getImageUrl();
            if (url != null && url.equals(emoji.getImageUrl())) recentGifs.remove(i);
        }
        recentGifs.add(0, emoji);
    }

    /** Forgets the recent GIFs (the chat screen is gone). */
    public void resetObject() { recentGifs.clear(); }
}
