/*
 * Keeps one list row's video address and drives the row's player. play() starts the stored url and
 * stop() resets the player, so setVideoUrl must run before play(), or the player is handed null.
 */
package com.zy.gamapp.helper.auto_play;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;

/** A list row with a video player (R.id.video_player) that the list's auto-player starts and stops. */
public class VideoPlayerViewHolder extends BaseViewHolder {
    private String videoUrl;

    public VideoPlayerViewHolder(@NonNull View view) {
        super(view);
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Looked up by id on each call; both play and stop go through it.
     */
    public EmptyControlTxVideo getPlayer() {
        return getView(R.id.video_player);
    }

    public void play() {
        getPlayer().playVideo(videoUrl);
    }

    public void stop() {
        getPlayer().resetPlayer();
    }
}
