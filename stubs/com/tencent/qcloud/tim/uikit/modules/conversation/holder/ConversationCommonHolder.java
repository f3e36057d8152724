// Stand-in: the TUIKit chat UI kit (ConversationCommonHolder).
package com.tencent.qcloud.tim.uikit.modules.conversation.holder;

import java.util.HashSet;
import java.util.Set;

public class ConversationCommonHolder {
    /** Ids of users who hide their online state. */
    public static final Set<String> userInvisible = new HashSet<>();
}
