/*
 * Hosts UserDetailsDynamicFragment full-screen in a container built in code, handing it the userId
 * and userName extras that start puts in the intent; launch is the same entry under another name.
 */
package com.zy.gamapp.ui.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.ui.home.details.UserDetailsDynamicFragment;

/** All of one user's moments, on their own page (the user detail's moments list). */
public class UserDynamicActivity extends AppCompatActivity {
    public static void start(Context context, String userId, String userName) {
        context.startActivity(new Intent(context, UserDynamicActivity.class)
                .putExtra("userId", userId).putExtra("userName", userName));
    }

    public static void launch(Context context, String userId, String userName) {
        start(context, userId, userName);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        // The fragment transaction needs a container id to target; generateViewId supplies one
        // that does not clash with other generated ids.
        root.setId(View.generateViewId());
        setContentView(root);
        // Only on a fresh start: after recreation the fragment manager restores the fragment
        // itself, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(root.getId(), UserDetailsDynamicFragment.newInstance(
                    getIntent().getStringExtra("userId"), getIntent().getStringExtra("userName"))).commit();
        }
    }
}
