package com.zy.gamapp.ui.mine.vip;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class BuyVipActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, BuyVipActivity.class);
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, BuyVipActivity.class);
    }
}
