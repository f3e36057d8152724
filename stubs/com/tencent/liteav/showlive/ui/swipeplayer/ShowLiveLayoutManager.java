// Stand-in: the TRTC calling / live-room kit (ShowLiveLayoutManager).
package com.tencent.liteav.showlive.ui.swipeplayer;

public class ShowLiveLayoutManager {
}
