// Stand-in: the TUIKit chat UI kit (MemberRichText).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MemberRichText {
}
