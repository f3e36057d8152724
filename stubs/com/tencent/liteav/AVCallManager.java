// Stand-in: the TRTC calling kit (AVCallManager: hands incoming calls to the app's listener).
package com.tencent.liteav;

import android.content.Context;

import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.model.TRTCAVCallListener;

public class AVCallManager {
    private static final AVCallManager INSTANCE = new AVCallManager();
    private TRTCAVCallListener listener;

    public static AVCallManager getInstance() { return INSTANCE; }

    public AVCallManager setTRTCAVCallListener(TRTCAVCallListener listener) {
        this.listener = listener;
        return this;
    }

    public void init(Context context) {
        if (listener != null) TRTCAVCallImpl.sharedInstance(context).addListener(listener);
    }
}
