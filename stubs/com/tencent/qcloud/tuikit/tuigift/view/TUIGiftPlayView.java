// Stand-in: the TUIKit core / live components (TUIGiftPlayView).
package com.tencent.qcloud.tuikit.tuigift.view;

public class TUIGiftPlayView {
}
