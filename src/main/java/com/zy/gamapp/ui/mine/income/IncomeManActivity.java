package com.zy.gamapp.ui.mine.income;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class IncomeManActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, IncomeManActivity.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, IncomeManActivity.class);
    }
}
