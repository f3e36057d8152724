// Stand-in: the TUIKit core / live components (XuntaSeatAnimLayoutBinding).
package com.tencent.qcloud.tuicore.databinding;

public class XuntaSeatAnimLayoutBinding {
}
