// Stand-in: the TUIKit core / live components (ComboClickView).
package com.tencent.qcloud.tuikit.tuigift.view;

public class ComboClickView {
}
