// Stand-in: the TUIKit core / live components (XuntaLayoutDanmuMessageBinding).
package com.tencent.qcloud.tuicore.databinding;

public class XuntaLayoutDanmuMessageBinding {
}
