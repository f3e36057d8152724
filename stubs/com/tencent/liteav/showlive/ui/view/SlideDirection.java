// Stand-in: the TRTC calling / live-room kit (SlideDirection).
package com.tencent.liteav.showlive.ui.view;

public enum SlideDirection {
    RIGHT
}
