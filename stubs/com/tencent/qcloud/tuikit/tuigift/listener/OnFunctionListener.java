// Stand-in: the TUIKit core / live components (OnFunctionListener).
package com.tencent.qcloud.tuikit.tuigift.listener;

public interface OnFunctionListener {
}
