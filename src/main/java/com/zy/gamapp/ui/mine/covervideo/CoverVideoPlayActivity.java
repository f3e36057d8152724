package com.zy.gamapp.ui.mine.covervideo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.dynamic.dynamic.EmptyControlTxVideo;

/** Plays one cover video full screen (an example cover or the user's own); a tap closes it. */
public class CoverVideoPlayActivity extends AppCompatActivity {
    public static final int TYPE_EXAMPLE = 1;

    public static void start(Activity activity, int type, String videoUrl, String coverUrl) {
        activity.startActivity(new Intent(activity, CoverVideoPlayActivity.class)
                .putExtra("type", type).putExtra("videoUrl", videoUrl).putExtra("coverUrl", coverUrl));
    }

    private EmptyControlTxVideo player;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        player = new EmptyControlTxVideo(this);
        setContentView(player);
        player.loadCoverImage(getIntent().getStringExtra("coverUrl"), R.mipmap.zentetec_ic_loading_square);
        player.setLooping(true);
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
