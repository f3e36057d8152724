// Stand-in: the TUIKit chat UI kit (TUIKit).
package com.tencent.qcloud.tim.uikit;

public class TUIKit {
}
