// Stand-in: the TRTC calling / live-room kit (ShowLiveAdapter).
package com.tencent.liteav.showlive.ui.swipeplayer;

public class ShowLiveAdapter {
}
