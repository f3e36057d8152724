package com.zy.gamapp.ui.home;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

/** The main screen after login. */
public class HomeActivity extends AppCompatActivity {

    /** The tab shown last (2 is the message tab). */
    public static int selectedTab;

    /** The tab page now shown. */
    public Fragment currentFragment;

    /** The page name tracking events give as their source while this screen is on top. */
    public String source = "homepage";

    public String getSource() {
        return source;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }
}
