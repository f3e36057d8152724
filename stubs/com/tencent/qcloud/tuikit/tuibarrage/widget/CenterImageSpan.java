// Stand-in: the TUIKit core / live components (CenterImageSpan).
package com.tencent.qcloud.tuikit.tuibarrage.widget;

public class CenterImageSpan {
}
