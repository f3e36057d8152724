// Stand-in: the TUIKit core / live components (ITUIBarrageListener).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public interface ITUIBarrageListener {
}
