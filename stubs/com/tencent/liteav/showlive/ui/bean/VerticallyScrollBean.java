// Stand-in: the TRTC calling / live-room kit (VerticallyScrollBean).
package com.tencent.liteav.showlive.ui.bean;

public class VerticallyScrollBean {
}
