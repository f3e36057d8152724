// Stand-in: the TUIKit chat UI kit (DrillResUtils).
package com.tencent.qcloud.tim.uikit.utils;

public class DrillResUtils {
}
