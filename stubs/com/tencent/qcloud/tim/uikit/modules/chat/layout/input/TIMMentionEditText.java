// Stand-in: the TUIKit chat UI kit (TIMMentionEditText).
package com.tencent.qcloud.tim.uikit.modules.chat.layout.input;

public class TIMMentionEditText {
}
