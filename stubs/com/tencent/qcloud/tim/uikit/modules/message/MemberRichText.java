// Stand-in: the TUIKit chat UI kit (MemberRichText: the two members a rich-text tip names).
package com.tencent.qcloud.tim.uikit.modules.message;

public class MemberRichText {
    public long userId;
    public String nickName;
    public long toUserId;
    public String toNickName;
}
