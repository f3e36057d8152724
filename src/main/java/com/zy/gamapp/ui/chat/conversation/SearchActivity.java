package com.zy.gamapp.ui.chat.conversation;

import androidx.appcompat.app.AppCompatActivity;

/** The user search screen. */
public class SearchActivity extends AppCompatActivity {
}
