/*
 * Carries one video to a full-screen EmptyControlTxVideo: start puts the "videoUrl" and "coverUrl"
 * extras and onCreate reads them back, loads the cover, turns on looping, stores the url and plays
 * it. The player is built in code and is the whole content view, so a tap anywhere on it finishes
 * the screen, and onDestroy releases it before the activity goes.
 */
package com.zy.gamapp.ui.dynamic.dynamic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Plays one video full screen, over its cover where one is given; a tap closes it. */
public class VideoDetailsActivity extends AppCompatActivity {

    public static void start(Activity activity, String videoUrl, String coverUrl) {
        activity.startActivity(new Intent(activity, VideoDetailsActivity.class)
                .putExtra("videoUrl", videoUrl).putExtra("coverUrl", coverUrl));
    }

    protected EmptyControlTxVideo player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new EmptyControlTxVideo(this);
        setContentView(player);
        player.loadCoverImage(getIntent().getStringExtra("coverUrl"), R.mipmap.zentetec_ic_loading_square);
        player.setLooping(true);
        // setUp only stores the url here (its cache and title arguments are not used), and
        // startPlayLogic then plays that stored url; with no videoUrl extra the url is null, so
        // playing stays false and the cover stays up.
        player.setUp(getIntent().getStringExtra("videoUrl"), true, "");
        player.setVideoClickListener(this::finish);
        player.startPlayLogic();
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
