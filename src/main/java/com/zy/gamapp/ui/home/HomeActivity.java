package com.zy.gamapp.ui.home;

import android.content.Context;
import android.content.Intent;

import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.dialogs.TodayFateDialog;
import com.zy.gamapp.model.responseBean.UserFateResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.PermissionUtils2;

import java.util.ArrayList;
import java.util.List;

import app.home.HomePopCallback;

/** The main screen after login. */
public class HomeActivity extends AppCompatActivity {

    /** The tab shown last (2 is the message tab). */
    public static int selectedTab;

    /** The page name tracking events give as their source while this screen is on top. */
    public String source = "homepage";

    public String getSource() {
        return source;
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, HomeActivity.class);
    }

    public static Intent newIntent(Context context) {
        return createIntent(context);
    }

    /** Hears the system's answer when the home screen's permission tip (HomeNoticeCallback) asks for its permission. */
    public PermissionUtils2.PermissionCallback permissionCallback;

    /** Today's fates (HomeView.onUserFates): queued as the fate popup, whose ticked users come back through HomePopCallback. */
    public void onUserFates(List<UserFateResponse.UserFate> list) {
        TodayFateDialog dialog = new TodayFateDialog(this);
        dialog.setClickCallBack(new HomePopCallback(this));
        dialog.setUserFates(list);
    }

    /** The permission tip's confirm: the system is asked for the tip's permission. */
    public static void sendMessageTo(HomeActivity activity, String permission) {
        PermissionUtils2.requestPermissions(activity, activity.permissionCallback, permission);
    }

    /** The users ticked in today's fate popup are greeted at once (action 56, as the greeting dialogs send it). */
    public static void showFateListOf(HomeActivity activity, List<String> userIds) {
        List<Long> ids = new ArrayList<>();
        for (String id : userIds) ids.add(Long.parseLong(id));
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("toUserIds", ids);
        params.put("userSendVoiceIds", new ArrayList<>());
        params.put("type", 3);
        params.put("content", "");
        NetUtils.requestLiveResponse(activity, 56, "sayHello", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                ToastUtil.toastShortMessage(response.getResultInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
