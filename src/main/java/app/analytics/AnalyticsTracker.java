/*
 * Wraps the Reyun Tracking SDK behind a lazily created singleton. Duration and custom-event calls
 * go straight to Tracking. Login, register and payment reports are posted to the main thread and
 * run 5000 ms later. trackRegister and trackPayment call initSdk on every invocation before
 * scheduling, so the SDK is initialised before their delayed report runs. The static enabled flag
 * gates only the payment report, and it is read when the delayed task runs, not when the task is
 * scheduled.
 */
package app.analytics;

import android.app.Application;

import com.blankj.utilcode.util.ThreadUtils;
import com.reyun.tracking.sdk.InitParameters;
import com.reyun.tracking.sdk.Tracking;
import com.zy.gamapp.App;

/**
 * Reyun 监测管理器
 */
public class AnalyticsTracker {
    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed object.
     */
    public volatile static AnalyticsTracker instance;

    /**
     * Static, so it is shared by every caller. It is read only inside trackPayment's delayed task,
     * so calling setEnabled(false) within 5 seconds of a trackPayment call still suppresses that
     * payment.
     */
    public static boolean enabled = true;

    /**
     * Double-checked locking: the lock is taken only while the instance is still null, and the
     * second check stops two racing threads from each creating one.
     */
    public static AnalyticsTracker getInstance() {
        if (instance == null) {
            synchronized (AnalyticsTracker.class) {
                if (instance == null) {
                    instance = new AnalyticsTracker();
                }
            }
        }
        return instance;
    }

    public void initSdk(Application application) {
        Tracking.setDebugMode(false);// 关闭调试信息
        InitParameters initParameters = new InitParameters();
        initParameters.appKey = "YOUR_REYUN_APP_KEY"; // 在此输入申请的app key
        // The channel is resolved from App.getSdkContext(), not from the application argument.
        initParameters.channelId = ChannelChecker.getChannel(App.getSdkContext()); // 在此输入配置的渠道号
        initParameters.oaid = null;
        Tracking.initWithKeyAndChannelId(application, initParameters);
    }


    public void preInit(Application application) {
        Tracking.preInit(application, "YOUR_REYUN_APP_KEY");
    }

    /**
     * 退出SDK
     */
    public void exitSdk() {
        Tracking.exitSdk();
    }

    /**
     * 接入游戏登录对象上报
     */
    public void trackLogin(String accountId) {
        // accountId is captured by the runnable and reported 5000 ms later on the main thread.
        // This path ignores the enabled flag.
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Tracking.setLoginSuccessBusiness(accountId);
            }
        }, 5000);
    }

    /**
     * App停留时长监测
     * 使用此函数前需集成SDK
     */
    public void trackAppDuration(long second) {
        Tracking.setAppDuration(second);
    }

    /**
     * 页面停留时长监测
     * 使用此函数前需集成SDK
     */
    public void trackPageDuration(String pageName, long second) {
        Tracking.setPageDuration(pageName, second);
    }

    /**
     * 任务自定义事件监测
     */
    public void trackEvent(String eventName) {
        Tracking.setEvent(eventName);
    }

    /**
     * 接入游戏注册类型统计
     */
    public void trackRegister(final String accountId) {
        // Initialises the SDK again on every register call, then schedules the account report for
        // 5000 ms later.
        initSdk(App.getApplicationInstance());
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Tracking.setRegisterWithAccountID(accountId);
            }
        }, 5000);
    }

    /**
     * 接入游戏付费统计
     *
     * @param accountId 用户游戏账户ID
     * @param orderId   游戏订单ID
     * @param paymentType   支付方式
     * @param currencyAmount    支付的法币金额
     */
    public void trackPayment(final String accountId, final String orderId, final String paymentType, final float currencyAmount) {
        // Same order as trackRegister: the SDK is initialised immediately and the payment is
        // reported 5000 ms later.
        initSdk(App.getApplicationInstance());
        ThreadUtils.getMainHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The flag is checked at run time, so a payment scheduled while enabled is dropped
                // if the flag is cleared before the delay ends.
                if (isEnabled()) {
                    Tracking.setPayment(accountId, orderId, paymentType, currencyAmount);
                }
            }
        }, 5000);
    }

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * An instance method that writes the static field, so the change affects all callers at once.
     */
    public void setEnabled(boolean enabled) {
        AnalyticsTracker.enabled = enabled;
    }

}
