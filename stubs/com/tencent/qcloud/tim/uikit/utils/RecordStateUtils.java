// Stand-in: the TUIKit chat UI kit (RecordStateUtils).
package com.tencent.qcloud.tim.uikit.utils;

public class RecordStateUtils {
    /** Set while a screen records or plays a voice clip, so others don't start their own. */
    public static boolean currentRecording;
}
