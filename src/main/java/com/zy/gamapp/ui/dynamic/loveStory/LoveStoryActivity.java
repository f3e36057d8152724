package com.zy.gamapp.ui.dynamic.loveStory;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The love stories screen, opened from the feed header's "心动故事" topic. */
public class LoveStoryActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LoveStoryActivity.class);
    }
}
