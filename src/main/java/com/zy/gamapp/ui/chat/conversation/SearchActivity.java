package com.zy.gamapp.ui.chat.conversation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

/** The user search screen. */
public class SearchActivity extends AppCompatActivity {
    /** Opens the search for users. */
    public static void startUserSearch(FragmentActivity activity) {
        activity.startActivity(new Intent(activity, SearchActivity.class));
    }
}
