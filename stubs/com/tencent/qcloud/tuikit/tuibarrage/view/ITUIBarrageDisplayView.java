// Stand-in: the TUIKit core / live components (ITUIBarrageDisplayView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public class ITUIBarrageDisplayView {
}
