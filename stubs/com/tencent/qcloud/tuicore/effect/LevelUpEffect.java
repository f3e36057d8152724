// Stand-in: the TUIKit core / live components (LevelUpEffect).
package com.tencent.qcloud.tuicore.effect;

public class LevelUpEffect {
}
