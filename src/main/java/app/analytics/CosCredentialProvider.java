/*
 * Supplies temporary credentials for object-storage uploads to the cloud SDK's lifecycle
 * credential provider. fetchNewCredentials builds session credentials from whatever CosCredential
 * the instance holds at that moment. A new credential therefore takes effect only after
 * updateCredential swaps it in and forces the parent to drop its cached credentials.
 * requestCredential fetches a fresh credential as JSON from the app backend and reports it through
 * CredentialCallback. It does not install the credential itself; the result reaches this provider
 * only if the caller passes it to updateCredential, and onCredentialReady always receives refresh
 * set to true.
 */
package app.analytics;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider;
import com.tencent.qcloud.core.auth.QCloudLifecycleCredentials;
import com.tencent.qcloud.core.auth.SessionQCloudCredentials;
import com.tencent.qcloud.core.common.QCloudClientException;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.model.CosCredential;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CosCredentialProvider extends BasicLifecycleCredentialProvider {
    /**
     * Source for every fetchNewCredentials call. It must be non-null before the SDK first asks for
     * credentials, because it is dereferenced unconditionally.
     */
    public CosCredential credential;

    public CosCredentialProvider(CosCredential credential) {
        this.credential = credential;
    }

    @Override
    public QCloudLifecycleCredentials fetchNewCredentials() throws QCloudClientException {
        String tmpSecretId = credential.getTmpSecretId();
        String tmpSecretKey = credential.getTmpSecretKey();
        String sessionToken = credential.getSessionToken();
        // Start and expiry times go to the session credentials exactly as the backend record holds
        // them, with no local clock adjustment.
        long expiredTime = credential.getExpireTime();
        long startTime = credential.getStartTime();
        // 密钥和会话令牌不写入日志
        LogUtils.e("CredentialProvider====tmpSecretId==" + tmpSecretId
                + "expiredTime==" + expiredTime + "startTime==" + startTime);
        return new SessionQCloudCredentials(tmpSecretId, tmpSecretKey,
                sessionToken, startTime, expiredTime);
    }

    public void updateCredential(CosCredential credential, boolean refresh) {
        // A null credential is ignored, which leaves the current credential and the parent's
        // cached state untouched.
        if (credential == null) {
            return;
        }
        this.credential = credential;
        // Invalidation makes the parent discard its cached credentials, so the next request calls
        // fetchNewCredentials and sees the new values. With refresh set, that fetch happens
        // immediately rather than on the next use.
        forceInvalidationCredential();
        if (refresh) {
            LogUtils.e("CredentialProvider", "refresh");
            refresh();
        }
    }

    @Override
    public void refresh() {
        // The parent refresh throws a checked QCloudClientException that this override does not
        // declare, so it is rethrown unchecked. A failed fetch therefore propagates out of
        // updateCredential as a RuntimeException.
        try {
            super.refresh();
        } catch (QCloudClientException e) {
            throw new RuntimeException(e);
        }
    }

    public void requestCredential(CredentialCallback callback) {
        // The top activity is cast to LifecycleOwner to scope the request. A top activity that is
        // not a LifecycleOwner fails the cast with a ClassCastException.
        NetUtils.requestBaseResponse((LifecycleOwner) ActivityUtils.getTopActivity(),
                168, new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        // The raw response body is parsed as a CosCredential. An empty body and a
                        // null parse result both end in a retry toast and onCredentialFailed.
                        String result = data.getOriginalData();
                        if (TextUtils.isEmpty(result)) {
                            ToastUtil.toastShortMessage("上传失败，请重试");
                            callback.onCredentialFailed();
                            return;
                        }
                        CosCredential credential = GsonUtils.fromJson(result, CosCredential.class);
                        if (credential == null) {
                            ToastUtil.toastShortMessage("上传失败，请重试");
                            callback.onCredentialFailed();
                        } else {
                            callback.onCredentialReady(credential, true);
                        }
                    }

                    @Override
                    public void onFailure(int code, String json, String message) {
                        super.onFailure(code, json, message);
                        ToastUtil.toastShortMessage("上传失败，请重试");
                        callback.onCredentialFailed();
                    }

                    @Override
                    public void onServerFailure(int code, String message) {
                        // Server-side failures show no toast here; only the superclass handler
                        // runs before the failure is reported.
                        super.onServerFailure(code, message);
                        callback.onCredentialFailed();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        ToastUtil.toastShortMessage("上传失败，请重试");
                        callback.onCredentialFailed();
                    }
                });
    }

    public interface CredentialCallback {
        void onCredentialReady(CosCredential credential, boolean refresh);

        void onCredentialFailed();
    }

}
