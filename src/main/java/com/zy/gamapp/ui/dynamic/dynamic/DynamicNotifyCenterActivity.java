package com.zy.gamapp.ui.dynamic.dynamic;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.databinding.DynamicNotifyCenterBinding;

/**
 * The moments' notification centre, opened from the feed header's unread tip. Nothing more is
 * known of it: a titled placeholder on its layout.
 */
public class DynamicNotifyCenterActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, DynamicNotifyCenterActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(DynamicNotifyCenterBinding.inflate(getLayoutInflater()).getRoot());
    }
}
