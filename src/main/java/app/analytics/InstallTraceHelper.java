/*
 * Wraps the ShareTrace SDK in a lazily created singleton. init turns off clipboard reading and
 * initializes the SDK. fetchInstallData asks the SDK for install attribution and hands the channel
 * code and the custom parameter string to an InstallCallback. Errors are only logged, so the
 * callback is not called on failure.
 */
package app.analytics;

import android.app.Application;
import android.util.Log;

import cn.net.shoot.sharetracesdk.AppData;
import cn.net.shoot.sharetracesdk.ShareTrace;
import cn.net.shoot.sharetracesdk.ShareTraceInstallListener;

/**
 * SDK 初始化设置
 */
public class InstallTraceHelper {
    public static InstallTraceHelper getInstance() {
        return InstanceHolder.getInstance();
    }

    public InstallTraceHelper() {

    }

    /**
     * Clipboard reading is disabled before ShareTrace.init, and init should run before
     * fetchInstallData.
     */
    public void init(Application app) {
        ShareTrace.disableClipboard();
        ShareTrace.init(app);
    }


    /**
     * callback may be null, in which case the install data is only logged.
     */
    public void fetchInstallData(InstallCallback callback) {
        ShareTrace.getInstallTrace(new ShareTraceInstallListener() {
            @Override
            public void onInstall(AppData appData) {
                Log.i("ShareTrace", "appData=" + appData.toString());
                /**
                 * 获取渠道数据
                 */
                String channelCode = appData.getChannel();
                /**
                 * 获取自定义参数
                 */
                String paramsData = appData.getParamsData();
                if (callback != null) {
                    callback.onResult(channelCode, paramsData);
                }
            }

            @Override
            public void onError(int code, String message) {
                // The failure path ends here: the caller's callback is never invoked.
                Log.e("ShareTrace", "Get install trace info error. code=" + code + ",msg=" + message);
            }
        });
    }


    public static class InstanceHolder {
        public static final InstallTraceHelper INSTANCE = new InstallTraceHelper();

        public static InstallTraceHelper getInstance() {
            return INSTANCE;
        }
    }


    public interface InstallCallback {
        void onResult(String channelCode, String paramsData);

    }
}
