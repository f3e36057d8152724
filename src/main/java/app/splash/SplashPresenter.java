/*
 * Runs the network work behind the splash screen and reports results to a SplashView. checkUpdate
 * chooses between an update dialog and going straight to the main screen, and also stores
 * file-host URLs and the live switch for later use. downloadApk fetches the new APK and hands
 * progress and the finished file back to the view on the main thread. Device details are gathered
 * into one map and posted as a device log, optionally with one extra vendor JSON field, while
 * checkAppFeature fills the shared FamilyCache.
 */
package app.splash;

import app.family.FamilyCache;

import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.SPUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.AppFeatureWrap;
import com.zy.gamapp.model.responseBean.CheckUpdateResponse;
import com.zy.gamapp.model.responseBean.SplashData;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.ktx.CoroutineKt;

import java.io.File;

import app.analytics.ChannelChecker;

import kotlin.Unit;

public class SplashPresenter extends BasePresenter<SplashView> {
    public static final String TAG = "MlM1MMm1";

    /**
     * 直播开关状态
     */
    public static boolean liveOpenState = false;

    /**
     * 加载启动页
     */
    public void loadSplash(LifecycleOwner owner, HttpCallback<SplashData> callback) {
        // The presenter does not inspect the splash data; the caller's callback receives the
        // result or failure directly.
        NetUtils.requestSimple(owner, 0, SplashData.class, callback);
    }

    /**
     * 下载APK
     */
    public void downloadApk(String downloadUrl) {
        // The file is named after the app, e.g. an app named Foo is saved as Foo.apk in the app's
        // private files directory, so every download targets the same path.
        String filename = AppUtils.getAppName() + ".apk";
        // The downloader reports a success flag, a progress value and a file; these are routed
        // through onDownloadResult so the view is updated through runOnMain.
        HttpManager.INSTANCE.downloadFile(activity, downloadUrl, activity.getFilesDir().getPath(), filename, (aBoolean, integer, file) ->
                onDownloadResult(aBoolean, integer, file));
    }

    /**
     * 构建设备信息
     */
    public final ArrayMap<String, Object> buildDeviceInfo() {
        String channelId = ChannelChecker.getChannel(App.getSdkContext());
        // Shared by all three uploads, so a key added here reaches every device-log request; the
        // vendor variants add their extra key to the returned map.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("channelId", channelId);
        params.put("sysVer", DeviceUtils.getSDKVersionName());
        params.put("sdkVer", AppUtils.getAppVersionName());
        // Manufacturer and model are joined with one space into a single value.
        params.put("model", DeviceUtils.getManufacturer() + " " + DeviceUtils.getModel());
        params.put("deviceNo", CommonUtils2.getUniqueDeviceId());
        params.put("ipAddr", App.ipLocation);
        // actionType, isEmulator and userGender are sent as fixed values, not read from the
        // device.
        params.put("actionType", 0);
        params.put("isEmulator", false);
        params.put("userGender", 0);
        params.put("ouid", CommonUtils2.getDeviceId());
        params.put("pkg", AppUtils.getAppPackageName());
        params.put("androidId", CommonUtils2.getAndroidId());
        return params;
    }

    /**
     * 设备日志
     */
    public void uploadDeviceLog() {
        ArrayMap<String, Object> params = buildDeviceInfo();
        // The response is not examined and both callbacks are empty, so a failed upload shows
        // nothing.
        NetUtils.postJson(activity, "/api/deviceLog", "", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * 华为设备日志
     */
    public void uploadHuaweiDeviceLog(String huaweiInstallReferrerDetails) {
        ArrayMap<String, Object> params = buildDeviceInfo();
        // Same endpoint and payload as uploadDeviceLog plus a huaweiJson field holding the passed
        // string.
        params.put("huaweiJson", huaweiInstallReferrerDetails);
        NetUtils.postJson(activity, "/api/deviceLog", "", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    /**
     * 荣耀设备日志
     */
    public void uploadHonorDeviceLog(String data) {
        ArrayMap<String, Object> params = buildDeviceInfo();
        // Identical request again, with the passed string stored under honorJson.
        params.put("honorJson", data);
        NetUtils.postJson(activity, "/api/deviceLog", "", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {

            }

            @Override
            public void onFailure(int code, String error) {

            }

        });
    }

    /**
     * 下载回调
     */
    private Unit onDownloadResult(Boolean status, Integer progress, File file) {
        // The view update is handed to runOnMain with the activity; both the lambda and this
        // method return null to satisfy the Kotlin Unit return type.
        CoroutineKt.runOnMain(activity, () -> {
            showDownloadResult(progress, status, file);
            return null;
        });
        return null;
    }

    /**
     * 下载进度
     */
    private void showDownloadResult(Integer progress, Boolean status, File file) {
        mvpView.showProgress(progress);
        // Progress is pushed on every callback, but install starts only once status is true and a
        // file exists; status is unboxed here, so the downloader must pass a non-null flag.
        if (status && file != null) {
            mvpView.installApk(file.getPath());
        }
    }

    /**
     * 检查更新
     */
    public void checkUpdate(LifecycleOwner owner) {
        NetUtils.requestBaseData(owner, 0, CheckUpdateResponse.class, new HttpCallback<CheckUpdateResponse>() {
            @Override
            public void onSuccess(CheckUpdateResponse response) {
                // The dialog is shown only when a bean exists, its download URL is non-empty and
                // isLimit equals 0; e.g. a URL with isLimit 1 goes straight to the main screen.
                if (response.getResponseBean() != null && !TextUtils.isEmpty(response.getResponseBean().getDownloadUrl()) && response.getResponseBean().getIsLimit() == 0) {
                    mvpView.showUpdateDialog(response.getResponseBean());
                } else {
                    mvpView.navigateToMain();
                }
                // Host URLs and the live switch are written after the dialog or navigation call,
                // and only when a bean is present, so an empty response keeps earlier stored
                // values and liveOpenState.
                if (response.getResponseBean() != null) {
                    SPUtils.getInstance().put("sp_url_cos_head", response.getResponseBean().getCosFileHost());
                    SPUtils.getInstance().put("sp_url_cos_source_head", response.getResponseBean().getGetSourceHost());
                    liveOpenState = response.getResponseBean().isLiveOpenState();
                }
            }

            @Override
            public void onServerFailure(int code, String errorMsg) {
                // Both failure paths still navigate to main, so a failed update check does not
                // stop the splash flow; only the network failure shows its error as a toast.
                super.onServerFailure(code, errorMsg);
                mvpView.navigateToMain();
            }

            @Override
            public void onFailure(int code, String error) {
                ToastUtil.toastShortMessage(error);
                mvpView.navigateToMain();
            }



        });
    }

    /**
     * 检查应用功能配置
     */
    public void checkAppFeature(LifecycleOwner owner) {
        // Feature flags are cached only on success with a bean; failures are ignored, leaving
        // whatever FamilyCache already held.
        NetUtils.requestClassLive(owner, 163, AppFeatureWrap.class, new HttpCallback<AppFeatureWrap>() {
            @Override
            public void onSuccess(AppFeatureWrap appFeatureWrap) {
                if (appFeatureWrap.getResponseBean() != null) {
                    FamilyCache.INSTANCE.setAppFeature(appFeatureWrap.getResponseBean());
                }
            }

            @Override
            public void onServerFailure(int code, String errorMsg) {
                super.onServerFailure(code, errorMsg);
            }

            @Override
            public void onFailure(int code, String error) {

            }
        });
    }

    @Override
    public void handleApiError(Exception exception) {

    }
}
