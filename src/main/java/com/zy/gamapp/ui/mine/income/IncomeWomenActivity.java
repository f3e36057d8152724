package com.zy.gamapp.ui.mine.income;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class IncomeWomenActivity extends AppCompatActivity {
    public static Intent newIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }

    public static Intent getIntent(Context context) {
        return new Intent(context, IncomeWomenActivity.class);
    }

    /** The income page: binding the payout (Alipay) account; nothing more is known of it (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        IncomeManActivity.showIncome(this, R.layout.activity_women_income);
    }
}
