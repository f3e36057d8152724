package com.zy.gamapp.ui.mine.myLike;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class MyLikeActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, MyLikeActivity.class);
    }
}
