// Stand-in: the TUIKit core / live components (HorizontalScrollTextView).
package com.tencent.qcloud.tuicore.view;

public class HorizontalScrollTextView {
}
