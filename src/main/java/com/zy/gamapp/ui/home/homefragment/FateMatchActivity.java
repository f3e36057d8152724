package com.zy.gamapp.ui.home.homefragment;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.bean.UserBase;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamapp.databinding.FateMatchActivityBinding;
import com.blankj.utilcode.util.GsonUtils;
import com.zy.gamapp.dialogs.VideoMatchDialog;
import com.zy.gamapp.helper.FateMatchManager;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.FateMatchData;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.model.responseBean.PushCallResponse;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.pvp.ChatViewModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Fate matching: asks for a match with a fresh anti-cheat token; short of diamonds it offers the recharge sheet.
 * A match (FateMatchResponse) shows the matched users with their free minutes and video price (FateMatchData),
 * and opens the video match dialog with them.
 */
public class FateMatchActivity extends AppCompatActivity {
    public FateMatchActivityBinding binding;
    public VideoMatchDialog matchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = FateMatchActivityBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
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
        } else if (event.getObjValue() instanceof FateMatchResponse) {
            new ViewModelProvider(this).get(ChatViewModel.class).queryFateMatchData(new LifecycleResponseCallback<FateMatchData>(this) {
                @Override
                public void onSuccessful(GamResponse<FateMatchData> response) {
                    super.onSuccessful(response);
                    if (response.getData() != null) showMatch(response.getData());
                }
            });
        }
    }

    private void showMatch(FateMatchData data) {
        StringBuilder names = new StringBuilder();
        for (UserBase user : data.getUserBaseList()) names.append(names.length() == 0 ? "" : "、").append(user.getNickName());
        binding.fateMatchState.setText("匹配成功");
        binding.fateMatchUsers.setText(names + "\n免费" + data.getFreeDuration() + "分钟，" + data.getVideoCost() + "钻石/分钟");
        // The match result (PushCallResponse: the same users, price and free minutes) opens the
        // video match dialog; its calls (1: the anonymous one) dial the user directly, at the price it shows.
        matchDialog = new VideoMatchDialog(this);
        matchDialog.setUserInfo(GsonUtils.fromJson(GsonUtils.toJson(data), PushCallResponse.class));
        matchDialog.setCallback((userId, callType) -> TRTCCallHelper.getInstance().startCallFlow(this, userId, 1, false, TRTCCallHelper.SOURCE_VIDEO_RECOMMEND, callType));
        matchDialog.showPop();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
