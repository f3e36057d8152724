package com.zy.gamapp.ui.mine.invite;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class BindInviteCodeApplyActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindInviteCodeApplyActivity.class));
    }

    /** A titled placeholder (nothing more is known of it, README); its menu opens the binding records. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_invite_code_apply);
        ((TextView) findViewById(R.id.toolbar_title)).setText("申请绑定邀请码");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
        TextView records = findViewById(R.id.toolbar_tv_menu);
        records.setText("绑定记录");
        records.setOnClickListener(v -> BindInviteDetailsActivity.start(this));
    }
}
