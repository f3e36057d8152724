// Stand-in: the TUIKit chat UI kit (TUIKitLog).
package com.tencent.qcloud.tim.uikit.utils;

public class TUIKitLog {
}
