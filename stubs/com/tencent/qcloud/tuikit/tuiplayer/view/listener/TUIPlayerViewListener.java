// Stand-in: the TUIKit core / live components (TUIPlayerViewListener).
package com.tencent.qcloud.tuikit.tuiplayer.view.listener;

public interface TUIPlayerViewListener {
}
