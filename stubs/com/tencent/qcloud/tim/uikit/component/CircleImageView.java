// Stand-in: the TUIKit chat UI kit (CircleImageView).
package com.tencent.qcloud.tim.uikit.component;

public class CircleImageView {
}
