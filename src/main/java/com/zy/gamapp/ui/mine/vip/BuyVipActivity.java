package com.zy.gamapp.ui.mine.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class BuyVipActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, BuyVipActivity.class);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BuyVipActivity.class);
    }

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        ((TextView) findViewById(R.id.toolbar_title)).setText("会员中心");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
