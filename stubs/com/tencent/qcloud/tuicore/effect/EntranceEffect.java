// Stand-in: the TUIKit core / live components (EntranceEffect).
package com.tencent.qcloud.tuicore.effect;

public class EntranceEffect {
}
