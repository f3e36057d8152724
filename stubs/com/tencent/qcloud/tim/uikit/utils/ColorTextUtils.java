// Stand-in: the TUIKit chat UI kit (ColorTextUtils).
package com.tencent.qcloud.tim.uikit.utils;

public class ColorTextUtils {
}
