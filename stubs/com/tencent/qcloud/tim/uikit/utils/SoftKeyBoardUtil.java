// Stand-in: the TUIKit chat UI kit (SoftKeyBoardUtil).
package com.tencent.qcloud.tim.uikit.utils;

public class SoftKeyBoardUtil {
}
