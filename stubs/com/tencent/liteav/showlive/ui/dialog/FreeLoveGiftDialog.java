// Stand-in: the TRTC calling / live-room kit (FreeLoveGiftDialog).
package com.tencent.liteav.showlive.ui.dialog;

public class FreeLoveGiftDialog {
}
