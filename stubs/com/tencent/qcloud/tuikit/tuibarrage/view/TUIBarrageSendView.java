// Stand-in: the TUIKit core / live components (TUIBarrageSendView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

public class TUIBarrageSendView {
}
