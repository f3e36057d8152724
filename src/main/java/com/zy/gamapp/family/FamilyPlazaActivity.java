package com.zy.gamapp.family;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** Screen opened from the mine tab; it takes no extras. */
public class FamilyPlazaActivity extends AppCompatActivity {

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_bar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("家族广场");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
