/*
 * Holds a list of GifEmoji entries, each with an id, an md5 string, a gif string and an int width
 * and height.
 */
package com.zy.gamapp.model.responseBean;

import java.util.List;

/** GIF emoticons the server found (hot ones, or for a keyword). */
public class GifEmojiResponse {
    private List<GifEmoji> emoticons;

    public List<GifEmoji> getEmoticons() {
        return emoticons;
    }

    /**
     * Has only getters; with private fields and no setters or constructor, values can arrive only
     * by writing the fields directly, as reflection-based mappers do.
     */
    public static class GifEmoji {
        private String dataId;
        private String md5;
        private String gif;
        private int w;
        private int h;

        public String getDataId() { return dataId; }

        public String getMd5() { return md5; }

        public String getGif() { return gif; }

        public int getW() { return w; }

        public int getH() { return h; }
    }
}
