package com.zy.gamapp.ui.chat.greet;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class GreetEditActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, GreetEditActivity.class);
    }
}
