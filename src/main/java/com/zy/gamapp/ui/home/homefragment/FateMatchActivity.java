package com.zy.gamapp.ui.home.homefragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.zy.gamapp.databinding.FateMatchActivityBinding;
import com.zy.gamapp.helper.FateMatchManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** Fate matching: asks for a match with a fresh anti-cheat token; short of diamonds it offers the recharge sheet. */
public class FateMatchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FateMatchActivityBinding.inflate(getLayoutInflater()).getRoot());
        EventBus.getDefault().register(this);
        FateMatchManager.getInstance().listenForToken();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if (event.getType() != 138) return;
        if (Integer.valueOf(-2).equals(event.getObjValue())) {
            FateMatchManager.getInstance().showRechargeDialog(this);
        } else if (Integer.valueOf(-1).equals(event.getObjValue())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
