package com.zy.gamapp.ui.dynamic;

/** One photo of a user's album, by its URL. */
public class PhotoInfo {
    private final String url;

    public PhotoInfo(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
