// Stand-in: one-key login SDK core; keeps its settings, and with no operator gateway here it signs nobody in.
package app.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.CheckBox;

import java.util.ArrayList;
import java.util.List;

import app.common.DialogBuilder;
import app.common.OperatorHelper;
import app.listener.BlacklistPresenter;
import app.listener.Call;
import app.listener.DynamicVideoPresenter;
import app.listener.ErrorCallback;
import app.listener.EventBusHelper;
import app.listener.LoginCallback;
import app.listener.LoginStateListener;
import app.listener.ResultCallback;
import app.listener.WebRouter;

public final class CoreSdk {
    private static final CoreSdk INSTANCE = new CoreSdk();

    public Context context;
    public Call logListener;
    public WebRouter preLoginListener;
    public DynamicVideoPresenter authCallback;
    public BlacklistPresenter dnsListener;
    public EventBusHelper authListener;
    public LoginStateListener[] timeoutListeners = new LoginStateListener[2];
    public DialogBuilder portraitTheme;
    public DialogBuilder landscapeTheme;
    public DialogBuilder theme;
    public boolean cacheEnabled;
    public boolean authPageFullScreen;
    public boolean privacyCheckEnabled;
    public boolean timeoutEnabled;
    public boolean logReportEnabled;
    public boolean fullReport;
    public boolean autoFinish;
    public boolean swipeEnabled;
    public boolean logEnabled;
    public boolean loginWindowEnabled;
    /** Each sign-in request made, all left unanswered: no token is ever issued. */
    public final List<String> unansweredRequests = new ArrayList<>();

    public static CoreSdk instance() {
        return INSTANCE;
    }

    public void setApplicationContext(Context context) {
        this.context = context;
    }

    public boolean isInitialized() {
        return context != null;
    }

    public String getOperatorInfo(Context context) {
        return OperatorHelper.instance().getOperatorType(context);
    }

    public void requestAuth(int type, Context context, String id, LoginCallback callback) {
        // A pre-login is answered later, as the service answers where it offers no one-key login (not 1022).
        if (type == 0) new Handler(Looper.getMainLooper()).post(() -> callback.onResult(1023, "一键登录不可用"));
        else unansweredRequests.add("login:" + id);
    }

    public void requestToken(Context context, String appId, String appKey) {
        unansweredRequests.add("token:" + appId);
    }

    public void requestAuthWithCallbacks(boolean reset, ResultCallback success, ErrorCallback failure) {
        unansweredRequests.add("auth");
    }

    public CheckBox getCheckBox() {
        return null;
    }

    public void finishAuthPage() {
    }

    public void clearCache() {
        unansweredRequests.clear();
    }

    public void release() {
        context = null;
    }

    public void preFetchDns() {
    }

    public void setLogListener(Call listener) { logListener = listener; }
    public void setPreLoginListener(WebRouter listener) { preLoginListener = listener; }
    public void setAuthCallback(DynamicVideoPresenter callback) { authCallback = callback; }
    public void setDnsListener(BlacklistPresenter listener) { dnsListener = listener; }
    public void setAuthListener(EventBusHelper listener) { authListener = listener; }
    public void setTimeoutCallback(int type, LoginStateListener listener) { timeoutListeners[type == 0 ? 0 : 1] = listener; }
    public void setAuthThemeConfig(DialogBuilder portrait, DialogBuilder landscape, DialogBuilder config) {
        portraitTheme = portrait;
        landscapeTheme = landscape;
        theme = config;
    }
    public void setCacheEnabled(boolean enabled) { cacheEnabled = enabled; }
    public void setAuthPageFullScreen(boolean enabled) { authPageFullScreen = enabled; }
    public void setPrivacyCheckEnabled(boolean enabled) { privacyCheckEnabled = enabled; }
    public void setTimeoutEnabled(boolean enabled) { timeoutEnabled = enabled; }
    public void setLogReportEnabled(boolean enabled) { logReportEnabled = enabled; }
    public void setFullReport(boolean enabled) { fullReport = enabled; }
    public void setAutoFinish(boolean enabled) { autoFinish = enabled; }
    public void setSwipeEnabled(boolean enabled) { swipeEnabled = enabled; }
    public void setLogEnabled(boolean enabled) { logEnabled = enabled; }
    public void setLoginWindowEnabled(boolean enabled) { loginWindowEnabled = enabled; }
}
