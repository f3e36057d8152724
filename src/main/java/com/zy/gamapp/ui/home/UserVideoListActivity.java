/*
 * Screen built from activity_user_video_list whose only shown behaviour is closing when iv_back is
 * tapped; createIntent builds the Intent that opens it.
 */
package com.zy.gamapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;

public class UserVideoListActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_video_list;
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The lookup relies on the layout's views being in place once super.onCreate returns.
        findViewById(R.id.iv_back).setOnClickListener((v)-> finish());
    }

    public static Intent createIntent(Context context){
        return new Intent(context,UserVideoListActivity.class);
    }
}
