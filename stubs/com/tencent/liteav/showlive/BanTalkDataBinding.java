// Stand-in: the TRTC calling / live-room kit (BanTalkDataBinding).
package com.tencent.liteav.showlive;

public class BanTalkDataBinding {
}
