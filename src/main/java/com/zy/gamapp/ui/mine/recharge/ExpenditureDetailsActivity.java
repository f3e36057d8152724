package com.zy.gamapp.ui.mine.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** The diamond details screen, opened from the recharge page's menu; it takes no extras. */
public class ExpenditureDetailsActivity extends AppCompatActivity {
    public static Intent getStartIntent(Context context) {
        return new Intent(context, ExpenditureDetailsActivity.class);
    }

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenditure_details);
        ((TextView) findViewById(R.id.toolbar_title)).setText("钻石明细");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
