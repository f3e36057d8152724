package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.mine.report.SuggestActivity;
import com.zy.gamapp.ui.mine.blacklist.BlacklistActivity;

/** Screen opened from the mine tab; it takes no extras. Each entry opens one of the settings screens. */
public class SettingActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, SettingActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        open(R.id.setting_account, new Intent(this, AccountSettingActivity.class));
        open(R.id.setting_notification, NotificationSettingActivity.getStartIntent(this));
        open(R.id.setting_beauty, BeautySettingActivity.getStartIntent(this));
        open(R.id.setting_blacklist, BlacklistActivity.getStartIntent(this));
        open(R.id.setting_suggest, SuggestActivity.createIntent(this));
        open(R.id.setting_about, AboutActivity.getStartIntent(this));
    }

    private void open(int id, Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }
}
