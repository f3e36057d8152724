package com.zy.gamapp.ui.mine.recharge;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** The diamond details screen, opened from the recharge page's menu; it takes no extras. */
public class ExpenditureDetailsActivity extends AppCompatActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ExpenditureDetailsActivity.class);
    }
}
