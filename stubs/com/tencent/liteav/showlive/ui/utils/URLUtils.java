// Stand-in: the TRTC calling / live-room kit (URLUtils).
package com.tencent.liteav.showlive.ui.utils;

public class URLUtils {
}
