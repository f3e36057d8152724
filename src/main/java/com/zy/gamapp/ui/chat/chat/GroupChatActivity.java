package com.zy.gamapp.ui.chat.chat;

import androidx.appcompat.app.AppCompatActivity;

/** The family group chat screen (callers only test for it). */
public class GroupChatActivity extends AppCompatActivity {
}
