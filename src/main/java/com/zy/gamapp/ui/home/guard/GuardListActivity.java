package com.zy.gamapp.ui.home.guard;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class GuardListActivity extends AppCompatActivity {
    public static void start(Context context) {
        context.startActivity(new Intent(context, GuardListActivity.class));
    }

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guard_list);
        ((TextView) findViewById(R.id.toolbar_title)).setText("守护");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
