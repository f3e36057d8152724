package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class SettingActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }
}
