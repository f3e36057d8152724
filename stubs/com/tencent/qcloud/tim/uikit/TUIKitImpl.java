// Stand-in: the TUIKit chat UI kit (TUIKitImpl).
package com.tencent.qcloud.tim.uikit;

public class TUIKitImpl {
}
