/*
 * Shows the friend screen. launch starts it from any Context and getLayoutId supplies its layout.
 * After the base setup, onCreate sets the toolbar title and makes the back button finish the
 * activity.
 */
package com.zy.gamapp.ui.mine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;

/**
 * 好友页面
 */


public class CloseFriendActivity extends BaseActivity {
    public static void launch(Context context) {
        Intent intent = new Intent(context, CloseFriendActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initPresenter() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_friend;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView titleTv = findViewById(R.id.toolbar_title);
        titleTv.setText("好友");
        findViewById(R.id.toolbar_back_all).setOnClickListener(v -> finish());
    }
}
