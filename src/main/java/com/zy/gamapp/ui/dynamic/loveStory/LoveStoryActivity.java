package com.zy.gamapp.ui.dynamic.loveStory;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.databinding.LoveStoryDataBinding;

/**
 * The love stories screen, opened from the feed header's "心动故事" topic. Nothing more is known
 * of it: a titled placeholder on its layout.
 */
public class LoveStoryActivity extends AppCompatActivity {
    public static Intent createIntent(Context context) {
        return new Intent(context, LoveStoryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LoveStoryDataBinding.inflate(getLayoutInflater()).getRoot());
    }
}
