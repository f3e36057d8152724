// Stand-in: the TUIKit core / live components (TUIPusherViewListener).
package com.tencent.qcloud.tuikit.tuipusher.view.listener;

public class TUIPusherViewListener {
    /** Told whether the anchor accepted a PK invitation. */
    public interface ResponseCallback {
        void response(boolean agree);
    }
}
