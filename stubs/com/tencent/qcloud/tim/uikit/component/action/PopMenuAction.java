// Stand-in: the TUIKit chat UI kit (PopMenuAction).
package com.tencent.qcloud.tim.uikit.component.action;

public class PopMenuAction {
}
