// Stand-in: the TRTC calling / live-room kit (LiveBlacklistDataBinding).
package com.tencent.liteav.showlive;

public class LiveBlacklistDataBinding {
}
