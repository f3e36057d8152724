/*
 * Runs the About screen, which shows the app version, the customer-service phone and hours, the
 * ICP filing record and the update status. A network check gates requestAboutInfo before it asks
 * the presenter for data. The presenter's callbacks, onAboutInfoLoaded and onNewVersionFound, fill
 * the fields that onClick reads later: downloadUrl, updateContent, appRecordUrl and
 * customerServicePhone. Download progress goes into a popup dialog created on demand. The static
 * logout method tears down the IM session, per-user preferences, thread pools and server config,
 * then relaunches the splash screen and initialises TUIKit again.
 */
package com.zy.gamapp.ui.mine.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.StringUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.imsdk.manager.BaseManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.TUIKitImpl;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.modules.conversation.base.ConversationInfo;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.AboutDataBinding;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseActivity;
import com.zy.gamapp.dialogs.UpdateAppDialog;
import com.zy.gamapp.helper.CallAlertManager;
import com.zy.gamapp.helper.ConversationHelper;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.HelperProvider;
import com.zy.gamapp.helper.MessageNotifyHelper;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.ui.login.splash.SplashActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.ThreadUtils;

import startup.AppInitializer;

import config.AppConfig2;

import mvp.AlbumItem;
import mvp.BlacklistView;
import com.zy.gamapp.ui.mine.setting.UpdateDialogListener;

/**
 * 关于我们页面
 */
public class AboutActivity extends BaseActivity<AboutDataBinding, BlacklistView> implements AlbumItem {
    /**
     * An empty or null value makes the update row report that the app is already current;
     * otherwise the row opens the update dialog with this URL.
     */
    public String downloadUrl;
    public String updateContent;
    public String appRecordUrl;
    /**
     * Created by the first showDownloadProgress call; later progress and completion calls go to
     * this same instance.
     */
    public UpdateAppDialog updateDialog;
    /**
     * Dialled by the phone row; set only when about info arrives.
     */
    public String customerServicePhone;

    /**
     * When the network is down this shows a toast and returns without calling the presenter;
     * callType is passed through unchanged.
     */
    private void requestAboutInfo(String callType) {
        if (!isNetworkConnected()) {
            ToastUtil.toastShortMessage("当前网络异常，请检查网络是否连接");
            return;
        }
        presenter.fetchInfo(callType);
    }

    @Override
    public void initPresenter() {
        // Reuses an existing presenter and attaches this activity so presenter callbacks reach it.
        if (presenter == null)
            presenter = new BlacklistView();
        presenter.onAttach(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_about;
    }

    /**
     * The call that creates and shows the dialog does not forward its progress value; only later
     * calls reach setContent. No dialog is created once the activity is finishing, so a popup is
     * never attached to a closing window.
     */
    @Override
    public void showDownloadProgress(int progress) {
        if (updateDialog == null && !isFinishing()) {
            updateDialog = new UpdateAppDialog(this);
            new XPopup.Builder(AboutActivity.this)
                    .mmMllM(false)
                    .m1mlM1(false)
                    .mMlM1(0xFF000000)
                    .Mm1Mlm1m1(updateDialog)
                    .show();
        } else if (updateDialog != null) {
            updateDialog.setContent(progress);
        }

    }

    /**
     * Overwrites any URL and content stored earlier; the update row then uses them on click.
     */
    @Override
    public void onNewVersionFound(String url, String content) {
        binding.updateTv.setRightText("发现新版本");
        downloadUrl = url;
        updateContent = content;
    }

    @Override
    public void setDialogMessage(String str) {
        // If no download dialog exists yet, the message is dropped.
        if (updateDialog != null) updateDialog.onDownloadComplete(str);
    }

    /**
     * The VIEW intent is wrapped in a chooser only when some activity can handle it; otherwise a
     * toast asks the user to install a browser.
     */
    public void openInBrowser(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            intent.resolveActivity(context.getPackageManager());
            context.startActivity(Intent.createChooser(intent, "请选择浏览器"));
        } else {
            Toast.makeText(context.getApplicationContext(), "请下载浏览器", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAboutInfoLoaded(String result) {
        // Defaulting to true means a response without this key hides both the phone row and the
        // hours row.
        boolean hiddenServicePhone = JsonUtils.getBoolean(result, "hiddenServicePhone", true);
        String customerServicePhone = JsonUtils.getString(result, "customerServicePhone", "");
        String customerServiceTime = JsonUtils.getString(result, "customerServiceTime", "");
        String appRecord = JsonUtils.getString(result, "appRecord", "");
        String appRecordUrl = JsonUtils.getString(result, "appRecordUrl", "");
        updateContent = JsonUtils.getString(result, "updateContent", "");
        // Replaces any URL set by onNewVersionFound. A response with no downloadUrl leaves an
        // empty string, so the update row then says the app is current.
        downloadUrl = JsonUtils.getString(result, "downloadUrl", "");
        downloadUrl = JsonUtils.getString(result, "downloadUrl", "");
        this.appRecordUrl = appRecordUrl;
        this.customerServicePhone = customerServicePhone;

        // A positive flag only sets the new-version label; a zero does not clear a label set
        // earlier.
        int isUpdate = JsonUtils.getInt(result, "isUpdate", 0);
        if (isUpdate > 0) {
            binding.updateTv.setRightText("发现新版本");
        }
        // Adds the label prefix unless the text already contains it, so "9:00-18:00" becomes
        // "客服时间：9:00-18:00". An empty value still shows the bare prefix.
        if (!customerServiceTime.contains("客服时间")) {
            String serverTime = "客服时间：" + customerServiceTime;
            customerServiceTime = serverTime;
        }
        binding.serverTimeTv.setText(customerServiceTime);

        binding.kefuPhoneTv.setRightText(customerServicePhone);
        // One flag controls both rows together.
        if (!hiddenServicePhone) {//服务时间
            binding.kefuPhoneTv.setVisibility(View.VISIBLE);
            binding.serverTimeTv.setVisibility(View.VISIBLE);
        } else {
            binding.kefuPhoneTv.setVisibility(View.GONE);
            binding.serverTimeTv.setVisibility(View.GONE);
        }
        // The record row appears only when its text is non-empty; tapping it also needs a
        // non-empty appRecordUrl.
        if (!TextUtils.isEmpty(appRecord)) {
            binding.appRecordItem.setRightText(appRecord);
            binding.appRecordItem.setVisibility(View.VISIBLE);
        } else {
            binding.appRecordItem.setVisibility(View.GONE);
        }
    }

    public static void fetchAboutInfo(AboutActivity instance, String s) {
        instance.requestAboutInfo(s);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each id listed here is routed to onClick below.
        setClickIds(new int[]{
                R.id.toolbar_back_all,
                R.id.protocol_policy_tv,
                R.id.privacy_policy_tv,
                R.id.child_policy_tv,
                R.id.kefu_phone_tv,
                R.id.update_tv,
                R.id.appRecordItem
        });

        binding.includeToolbar.toolbarTitle.setText("关于我们");
        binding.versionTv.setText("版本：" + AppUtils.getAppVersionName());
        presenter.initData(this);
        binding.iconImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_back_all://返回
                finish();
                break;
            case R.id.protocol_policy_tv:     //服务协议
                String url = H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolAgreement);
                WebActivity.start(this, url, "服务协议");
                break;
            case R.id.privacy_policy_tv:     //隐私协议
                String urlpriva = H5UrlHelper.buildUrlWithChannel(H5UrlHelper.protocolPrivacy);
                WebActivity.start(this, urlpriva, "隐私协议");
                break;
            // ACTION_DIAL opens the dialer with the number filled in and does not place the call
            // itself.
            case R.id.kefu_phone_tv:     //客服电话
                Intent intent1 = new Intent();
                intent1.setAction("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + customerServicePhone);
                intent1.setData(data);
                startActivity(intent1);
                break;
            case R.id.appRecordItem:
                if (!TextUtils.isEmpty(appRecordUrl)) {
                    WebActivity.start(AboutActivity.this, appRecordUrl, "ICP软件备案");
                }
                break;
            case R.id.update_tv:         //版本更新
                // Covers both null and empty, so the row reports the app is current until a
                // download URL has been received.
                if (StringUtils.isEmpty(downloadUrl)) {
                    ToastUtil.toastShortMessage("当前已经是最新版本");
                } else {
                    showUpdateDialog();
                }
                break;
        }
    }

    /**
     * 更新信息dialog
     */
    public void showUpdateDialog() {
        // Hands the current URL and notes to the shared dialog helper, with a listener that wraps
        // this activity.
        DialogHelper.getInstance().showUpdateDialog(this, downloadUrl, updateContent, 1, new UpdateDialogListener(this));
    }

    /**
     * Static, so any activity can sign out. Local state is cleared first, then the splash screen
     * is launched and TUIKit is initialised again for the next sign-in.
     */
    public static void logout(android.app.Activity activity) {

        // A failed IM sign-out still resets everything locally, as a successful one does.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {

                AppInitializer.reset(activity);

                // These writes come before UserInfo is reset further down, so the preference file
                // name is still built from the current user id.
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_word", -2);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_voice", -2);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_greet_default_photo", -2);

                MessageNotifyHelper.notifyEnabled = false;
                //重置会话排序
                ConversationInfo.SHOW_SORT = 1;
                CallAlertManager.getInstance().stopCallAlert();
                UserInfo.getInstance().resetUserInfo();
                ConversationHelper.getInstance().reset();
                // The UI kit is shut down before the underlying IM SDK.
                TUIKitImpl.unInit();
                BaseManager.getInstance().unInitSDK(true);

                // Shuts down each shared pool and clears pending timers so no background work from
                // the old session keeps running.
                ThreadUtils.shutdown(ThreadUtils.getIoPool());
                ThreadUtils.shutdown(ThreadUtils.getCpuPool());
                ThreadUtils.shutdown(ThreadUtils.getSinglePool());
                ThreadUtils.shutdown(ThreadUtils.getCachedPool());
                TimerDispatchHelper.getInstance().clearTimer();
                //重置测试参数
                if (AppConfig2.appId != 0) {//测试参数
                    AppConfig2.setTestMode(true);
                    AppConfig2.baseUrl = "https://socialtest.app.example";
                } else {
                    AppConfig2.setTestMode(false);
                    AppConfig2.baseUrl = "https://social.app.example";
                }
                SplashActivity.launchSplash(activity, false);

                // Runs after the config block so initialisation uses the appId and server chosen
                // above.
                TUIKit.init(App.getSdkContext(), AppConfig2.getAppId(), HelperProvider.getHelperConfig());
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                onSuccess(null);
            }
        });
    }

    public static Intent getStartIntent(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        return intent;
    }


}
