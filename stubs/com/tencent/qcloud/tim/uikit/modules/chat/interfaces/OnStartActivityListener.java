// Stand-in: the TUIKit chat UI kit (OnStartActivityListener).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

public interface OnStartActivityListener {
}
