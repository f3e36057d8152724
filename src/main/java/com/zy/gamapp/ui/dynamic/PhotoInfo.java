package com.zy.gamapp.ui.dynamic;

/** One photo of a user's album, by its URL, or a video by its URL and cover. */
public class PhotoInfo {
    private final String url;
    private String videoUrl;
    private boolean myLike;
    /** Set only on the own "add a photo" page of a profile's banner. */
    private String userId = "";

    public PhotoInfo(String url) {
        this.url = url;
    }

    /** A video: the cover is what a still page shows. */
    public PhotoInfo(String videoUrl, String coverUrl) {
        this(coverUrl);
        this.videoUrl = videoUrl;
    }

    public PhotoInfo(String url, boolean myLike) {
        this(url);
        this.myLike = myLike;
    }

    public PhotoInfo(String videoUrl, String coverUrl, boolean myLike) {
        this(videoUrl, coverUrl);
        this.myLike = myLike;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUrl() {
        return url;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public boolean isVideo() {
        return videoUrl != null && !videoUrl.isEmpty();
    }
}
