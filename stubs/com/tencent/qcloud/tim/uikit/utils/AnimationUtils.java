// Stand-in: the TUIKit chat UI kit (AnimationUtils).
package com.tencent.qcloud.tim.uikit.utils;

public class AnimationUtils {
}
