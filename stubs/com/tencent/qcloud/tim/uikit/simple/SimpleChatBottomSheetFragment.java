// Stand-in: the TUIKit chat UI kit (SimpleChatBottomSheetFragment).
package com.tencent.qcloud.tim.uikit.simple;

public class SimpleChatBottomSheetFragment {
}
