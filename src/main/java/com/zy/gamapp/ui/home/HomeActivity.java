package com.zy.gamapp.ui.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import android.util.ArrayMap;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.yalantis.ucrop.UCrop;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.TodayFateDialog;
import com.zy.gamapp.ui.chat.conversationfragment.ConversationFragment;
import com.zy.gamapp.ui.dynamic.DynamicFragment;
import com.zy.gamapp.ui.home.homefragment.ManHomeFragment;
import com.zy.gamapp.ui.live.fragment.LiveFragment;
import com.zy.gamapp.ui.mine.minefragment.MinePresenter;
import com.zy.gamapp.ui.mine.minefragment.NewMineFragment;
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

    /** The tab page now shown. */
    public Fragment currentFragment;

    /** The page name tracking events give as their source while this screen is on top. */
    public String source = "homepage";

    public String getSource() {
        return source;
    }

    /** The tab buttons: home, live, messages (tab 2), mine, moments. */
    private static final int[] TAB_IDS = {R.id.home_tab_home, R.id.home_tab_live, R.id.home_tab_message, R.id.home_tab_mine, R.id.home_tab_dynamic};
    private final Fragment[] tabs = new Fragment[TAB_IDS.length];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        for (int i = 0; i < TAB_IDS.length; i++) {
            int tab = i;
            tabs[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            findViewById(TAB_IDS[i]).setOnClickListener(v -> showTab(tab));
        }
        showTab(0);
        signInIm();
        new MinePresenter().refreshMine(this); // the user's own name and face from the home start on, as the mine tab's answer keeps them
    }

    /** IM is signed in as the user from the home start on, and the call kit hands invitations to App.callListener (as the chat square does on its own sign-in). */
    private void signInIm() {
        V2TIMManager.getInstance().login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
            @Override
            public void onSuccess() {
                if (TUIKitConfigs.getConfigs().getGeneralConfig().isSupportAVCall()) {
                    AVCallManager.getInstance().setTRTCAVCallListener(App.callListener).init(App.getSdkContext());
                }
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
    }

    /** Shows tab i, creating its page the first time it is shown. */
    public void showTab(int i) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (tabs[i] == null) {
            tabs[i] = i == 0 ? new ManHomeFragment() : i == 1 ? LiveFragment.newInstance(false, false)
                    : i == 2 ? new ConversationFragment() : i == 3 ? new NewMineFragment() : new DynamicFragment();
            transaction.add(R.id.home_container, tabs[i], "tab" + i);
        }
        for (Fragment tab : tabs) {
            if (tab != null && tab != tabs[i]) transaction.hide(tab);
        }
        transaction.show(tabs[i]).commitNow();
        for (int j = 0; j < TAB_IDS.length; j++) findViewById(TAB_IDS[j]).setSelected(j == i);
        currentFragment = tabs[i];
        selectedTab = i;
    }

    /** The mine tab's avatar prompt crops through this screen: the cropped picture goes back to the tab to upload. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP && data != null && currentFragment instanceof NewMineFragment) {
            ((NewMineFragment) currentFragment).uploadHeadImage(UCrop.getOutput(data));
        }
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
