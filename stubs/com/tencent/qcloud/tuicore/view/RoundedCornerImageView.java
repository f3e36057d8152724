// Stand-in: the TUIKit core / live components (RoundedCornerImageView).
package com.tencent.qcloud.tuicore.view;

public class RoundedCornerImageView {
}
