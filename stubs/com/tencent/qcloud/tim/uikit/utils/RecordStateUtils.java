// Stand-in: the TUIKit chat UI kit (RecordStateUtils).
package com.tencent.qcloud.tim.uikit.utils;

public class RecordStateUtils {
}
