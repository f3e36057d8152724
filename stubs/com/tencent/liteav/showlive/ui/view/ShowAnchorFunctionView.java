// Stand-in: the TRTC calling / live-room kit (ShowAnchorFunctionView).
package com.tencent.liteav.showlive.ui.view;

public class ShowAnchorFunctionView {
}
