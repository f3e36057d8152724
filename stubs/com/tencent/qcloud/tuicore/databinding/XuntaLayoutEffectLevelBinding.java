// Stand-in: the TUIKit core / live components (XuntaLayoutEffectLevelBinding).
package com.tencent.qcloud.tuicore.databinding;

public class XuntaLayoutEffectLevelBinding {
}
