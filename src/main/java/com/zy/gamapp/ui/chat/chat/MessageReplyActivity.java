/*
 * Displays one string passed through the intent in a plain TextView; openReply is the way in,
 * storing the text under EXTRA_CONTENT, the key onCreate reads back.
 */
package com.zy.gamapp.ui.chat.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Shows the whole text of a message a reply quotes. */
public class MessageReplyActivity extends AppCompatActivity {
    public static final String EXTRA_CONTENT = "content";

    public static void openReply(Context context, String content) {
        context.startActivity(new Intent(context, MessageReplyActivity.class).putExtra(EXTRA_CONTENT, content));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Without the extra, getStringExtra returns null and the view stays empty.
        text.setText(getIntent().getStringExtra(EXTRA_CONTENT));
        setContentView(text);
    }
}
