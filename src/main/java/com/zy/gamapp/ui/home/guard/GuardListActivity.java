package com.zy.gamapp.ui.home.guard;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class GuardListActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuardListActivity.class));
    }
}
