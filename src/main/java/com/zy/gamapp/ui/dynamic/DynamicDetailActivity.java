package com.zy.gamapp.ui.dynamic;

import android.content.Context;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;

/** A moment's detail screen, opened by the moment's id and its poster's id. */
public class DynamicDetailActivity extends AppCompatActivity {
    public static final String MOMENT_ID = "momentId";
    public static final String USER_ID = "userId";

    public static Intent newIntent(Context context, long momentId, String userId) {
        return new Intent(context, DynamicDetailActivity.class).putExtra(MOMENT_ID, momentId).putExtra(USER_ID, userId);
    }

    public static Intent newIntent(Context context, MomentData moment) {
        return newIntent(context, moment.getMomentId(), moment.getUserId());
    }
}
