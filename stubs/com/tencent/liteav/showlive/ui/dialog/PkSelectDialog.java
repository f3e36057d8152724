// Stand-in: the TRTC calling / live-room kit (PkSelectDialog).
package com.tencent.liteav.showlive.ui.dialog;

public class PkSelectDialog {
}
