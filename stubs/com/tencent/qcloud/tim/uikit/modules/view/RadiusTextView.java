// Stand-in: the TUIKit chat UI kit (RadiusTextView).
package com.tencent.qcloud.tim.uikit.modules.view;

public class RadiusTextView {
}
