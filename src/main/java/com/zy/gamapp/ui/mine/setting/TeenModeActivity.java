package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The teen mode settings screen. */
public class TeenModeActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, TeenModeActivity.class);
    }
}
