package com.zy.gamapp.ui.daily;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The daily task screen, opened when free trials run out. */
public class DailyTaskActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyTaskActivity.class));
    }
}
