package com.zy.gamapp.ui.chat.chat;

import androidx.appcompat.app.AppCompatActivity;

/** The system message list. */
public class SystemMessageActivity extends AppCompatActivity {
}
