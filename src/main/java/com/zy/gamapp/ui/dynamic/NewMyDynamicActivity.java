package com.zy.gamapp.ui.dynamic;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class NewMyDynamicActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, NewMyDynamicActivity.class);
    }
}
