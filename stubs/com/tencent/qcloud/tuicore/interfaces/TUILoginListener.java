// Stand-in: the TUIKit core / live components (TUILoginListener).
package com.tencent.qcloud.tuicore.interfaces;

public interface TUILoginListener {
}
