// Stand-in: ShareTrace install-tracing SDK (no tracing service here).
package cn.net.shoot.sharetracesdk;

import android.app.Application;

public final class ShareTrace {
    private static Application application;
    private static boolean clipboardEnabled = true;

    private ShareTrace() {
    }

    public static void disableClipboard() {
        clipboardEnabled = false;
    }

    public static void init(Application app) {
        application = app;
    }

    /** There is no tracing service to ask: the listener always hears an error. */
    public static void getInstallTrace(ShareTraceInstallListener listener) {
        if (application == null) {
            listener.onError(-1, "ShareTrace not initialised");
        } else {
            listener.onError(-2, "no install trace service");
        }
    }
}
