// Stand-in: the Alipay face verification SDK (ServiceFactory); it verifies no one.
package com.alipay.mobile.android.verify.sdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class ServiceFactory {
    /** What the verification hands back: "resultStatus" and, from the real SDK, more. */
    public interface Callback {
        void onResponse(Map<String, String> result);
    }

    private ServiceFactory() {
    }

    public static void init(Context context) {
    }

    public static Builder create(Context context) {
        return new Builder();
    }

    public static final class Builder {
        public Service build() {
            return new Service();
        }
    }

    public static final class Service {
        /** No face can be checked here: every verification ends failed (status 4000). */
        public void startService(Map<String, Object> params, boolean showLoading, Callback callback) {
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "4000");
            callback.onResponse(result);
        }
    }
}
