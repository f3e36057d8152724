// Stand-in: the TUIKit core / live components (SeatEffect).
package com.tencent.qcloud.tuicore.effect;

public class SeatEffect {
}
