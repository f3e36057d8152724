package com.zy.gamapp.ui.mine.invite;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class BindInviteCodeApplyActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, BindInviteCodeApplyActivity.class));
    }
}
