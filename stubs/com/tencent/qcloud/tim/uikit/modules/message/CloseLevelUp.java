// Stand-in: the TUIKit chat UI kit (CloseLevelUp).
package com.tencent.qcloud.tim.uikit.modules.message;

public class CloseLevelUp {
}
