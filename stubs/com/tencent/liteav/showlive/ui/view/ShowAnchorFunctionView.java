// Stand-in: the TRTC calling / live-room kit (ShowAnchorFunctionView).
package com.tencent.liteav.showlive.ui.view;

import com.tencent.qcloud.tuicore.model.ExtInfo;

public class ShowAnchorFunctionView {
    /** Hands a sent PK invitation (whether it started, the invited anchor, the PK details) back to the anchor view. */
    public interface ResponseCallback {
        void response(boolean started, String toUserId, ExtInfo extInfo);
    }
}
