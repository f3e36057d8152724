// Stand-in: the TUIKit chat UI kit (CountDownTimerHelper).
package com.tencent.qcloud.tim.uikit.utils;

public class CountDownTimerHelper {
}
