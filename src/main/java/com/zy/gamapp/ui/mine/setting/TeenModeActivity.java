/*
 * Stores the teen mode flag per user: the preference file is named by the current user id, so each
 * account on the device has its own flag. A tap flips the stored value, then relabels the button
 * from the value read back. onCreate sets the label once on entry so it matches what is stored.
 */
package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;

/**
 * The teen mode settings screen: turns teen mode on or off for the user ("sp_teen_mode_open", which
 * SplashActivity reads to start here instead of the app).
 */
public class TeenModeActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, TeenModeActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teen_mode);
        ((TextView) findViewById(R.id.toolbar_title)).setText("青少年模式");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        TextView toggle = findViewById(R.id.teen_mode_switch);
        toggle.setOnClickListener(v -> {
            // The file is looked up again on each tap, so it follows whoever is logged in at that
            // moment.
            SPUtils prefs = SPUtils.getInstance(UserInfo.getInstance().getUserId());
            // A missing key counts as off, so the first tap turns the mode on.
            prefs.put("sp_teen_mode_open", !prefs.getBoolean("sp_teen_mode_open", false));
            showState(toggle);
        });
        showState(toggle);
    }

    private void showState(TextView toggle) {
        // The label comes from the value just written, not from a local copy, so the label and the
        // stored flag stay together.
        boolean open = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getBoolean("sp_teen_mode_open", false);
        toggle.setText(open ? "关闭青少年模式" : "开启青少年模式");
    }
}
