// Stand-in: the TUIKit core / live components (TUIBarrageDisplayView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public class TUIBarrageDisplayView {
}
