package com.zy.gamapp.ui.mine.setting;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Account deletion screen, opened from the account settings. */
public class DeleteAccountActivity extends AppCompatActivity {

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        ((TextView) findViewById(R.id.toolbar_title)).setText("注销账号");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
