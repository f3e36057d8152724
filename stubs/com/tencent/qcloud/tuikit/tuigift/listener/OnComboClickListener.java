// Stand-in: the TUIKit core / live components (OnComboClickListener).
package com.tencent.qcloud.tuikit.tuigift.listener;

public interface OnComboClickListener {
}
