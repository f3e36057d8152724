// Stand-in: the TRTC calling / live-room kit (ShowAudienceFunctionView).
package com.tencent.liteav.showlive.ui.view;

public class ShowAudienceFunctionView {
}
