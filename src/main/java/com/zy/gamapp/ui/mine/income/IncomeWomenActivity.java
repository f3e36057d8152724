package com.zy.gamapp.ui.mine.income;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/** Screen opened from the mine tab; it takes no extras. */
public class IncomeWomenActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }
}
