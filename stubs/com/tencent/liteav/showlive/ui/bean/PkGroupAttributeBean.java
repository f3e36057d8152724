// Stand-in: the TRTC calling / live-room kit (PkGroupAttributeBean).
package com.tencent.liteav.showlive.ui.bean;

public class PkGroupAttributeBean {
}
