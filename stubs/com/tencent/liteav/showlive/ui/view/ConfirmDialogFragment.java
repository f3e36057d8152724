// Stand-in: the TRTC calling / live-room kit (ConfirmDialogFragment).
package com.tencent.liteav.showlive.ui.view;

public class ConfirmDialogFragment {
}
