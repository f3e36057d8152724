// Stand-in: the TRTC SDK (TXBeautyManager): keeps the beauty levels set.
package com.tencent.liteav.beauty;

public class TXBeautyManager {
}
