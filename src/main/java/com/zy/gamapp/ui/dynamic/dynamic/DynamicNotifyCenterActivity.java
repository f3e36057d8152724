package com.zy.gamapp.ui.dynamic.dynamic;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The moments' notification centre, opened from the feed header's unread tip. */
public class DynamicNotifyCenterActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicNotifyCenterActivity.class));
    }
}
