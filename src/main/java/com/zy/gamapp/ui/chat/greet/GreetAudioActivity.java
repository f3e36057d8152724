package com.zy.gamapp.ui.chat.greet;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Where the user adds voice greetings (opened from the greeting dialog's footer); it takes no extras. */
public class GreetAudioActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, GreetAudioActivity.class);
    }
}
