package com.zy.gamapp.redpackage;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/** Sends a red packet into a family group (the group id comes as "param_gid"). */
public class SendGroupRedPackageActivity extends AppCompatActivity {
    public String groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        groupId = getIntent().getStringExtra("param_gid");
        TextView title = new TextView(this);
        title.setText("发红包");
        setContentView(title);
    }
}
