// Stand-in: the TUIKit chat UI kit (ThreadHelper).
package com.tencent.qcloud.tim.uikit.utils;

public class ThreadHelper {
}
