// Stand-in: the TUIKit core / live components (RadiusTextView).
package com.tencent.qcloud.tuicore.view;

public class RadiusTextView {
}
