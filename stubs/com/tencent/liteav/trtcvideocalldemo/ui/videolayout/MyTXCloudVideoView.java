// Stand-in: the TRTC calling / live-room kit (MyTXCloudVideoView).
package com.tencent.liteav.trtcvideocalldemo.ui.videolayout;

import android.content.Context;
import android.widget.FrameLayout;

/** A plain view where the video SDK would render; nothing is drawn. */
public class MyTXCloudVideoView extends FrameLayout {
    public MyTXCloudVideoView(Context context) {
        super(context);
    }

    public void onDestroy() {
    }
}
