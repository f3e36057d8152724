package com.zy.gamapp.ui.daily;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.business.DailyTaskEntity;

/** The daily task screen, opened when free trials run out. */
public class DailyTaskActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DailyTaskActivity.class));
    }

    /** Opens the screen from an entry that may already hold the tasks; the screen loads its own. */
    public static void start(Context context, DailyTaskEntity entity) {
        start(context);
    }
}
