package com.zy.gamapp.ui.mine.covervideo;

import android.app.Activity;
import android.content.Intent;

import com.zy.gamapp.ui.dynamic.dynamic.VideoDetailsActivity;

/** Plays a cover video full screen (an example cover, or the user's own). */
public class CoverVideoPlayActivity extends VideoDetailsActivity {
    public static final int TYPE_EXAMPLE = 1;

    public static void start(Activity activity, int type, String videoUrl, String coverUrl) {
        activity.startActivity(new Intent(activity, CoverVideoPlayActivity.class)
                .putExtra("type", type).putExtra("videoUrl", videoUrl).putExtra("coverUrl", coverUrl));
    }
}
