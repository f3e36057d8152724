// Stand-in: the TUIKit core / live components (EntranceEffectViewAnim).
package com.tencent.qcloud.tuicore.effect;

public class EntranceEffectViewAnim {
}
