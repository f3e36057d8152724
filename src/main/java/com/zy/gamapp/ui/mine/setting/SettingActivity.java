package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.model.BeautyUtils;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.SignOutSureDialog;
import com.zy.gamapp.dialogs.TeenModeDialog;
import com.zy.gamapp.ui.mine.blacklist.BlacklistActivity;
import com.zy.gamapp.ui.mine.report.SuggestActivity;

/** Screen opened from the mine tab; it takes no extras. Each entry opens one of the settings screens; the last one logs out. */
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
        // A woman with the beauty kit gets its panel, as her video call offers it; others the basic beauty.
        open(R.id.setting_beauty, !UserInfo.getInstance().isMan() && BeautyUtils.isHasBeauty()
                ? XXBeautySettingActivity.createIntent(this) : BeautySettingActivity.getStartIntent(this));
        open(R.id.setting_blacklist, BlacklistActivity.getStartIntent(this));
        // Teen mode is explained first; the dialog's button opens its settings.
        findViewById(R.id.setting_teen_mode).setOnClickListener(v -> new XPopup.Builder(this).asCustom(new TeenModeDialog(this)).show());
        open(R.id.setting_suggest, SuggestActivity.createIntent(this));
        open(R.id.setting_about, AboutActivity.getStartIntent(this));
        // Log out is asked once more (SignOutSureDialog); its sure button runs the app's log-out steps.
        findViewById(R.id.setting_logout).setOnClickListener(v -> {
            SignOutSureDialog dialog = new SignOutSureDialog(this);
            new XPopup.Builder(this).asCustom(dialog.setCallback(() -> {
                dialog.dismiss();
                AboutActivity.logout(this);
            })).show();
        });
    }

    private void open(int id, Intent intent) {
        findViewById(id).setOnClickListener(v -> startActivity(intent));
    }
}
