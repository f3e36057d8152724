package com.zy.gamapp.family;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zy.gamapp.R;

/** A family's page: the family id comes in "extraCommon" (the own family when absent). */
public class FamilyDataActivity extends AppCompatActivity {
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, FamilyDataActivity.class));
    }

    /** A titled placeholder: nothing more is known of this screen (README). */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tool_bar);
        ((TextView) findViewById(R.id.toolbar_title)).setText("家族");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
