package com.zy.gamapp.ui.emoticon;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** The user's emoticon collection screen, opened from the chat input's emoticon panel. */
public class EmoticonActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText("我的表情");
        setContentView(title);
    }
}
