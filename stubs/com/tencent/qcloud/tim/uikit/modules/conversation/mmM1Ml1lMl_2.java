// Stand-in: the TUIKit chat UI kit (default body of DeleteConversationCallBack.fail).
package com.tencent.qcloud.tim.uikit.modules.conversation;

public final class mmM1Ml1lMl_2 {
    private mmM1Ml1lMl_2() {
    }

    /** A delete callback that only cares about success ignores a failure. */
    public static void MlmmM(ConversationManagerKit.DeleteConversationCallBack callback, int code) {
    }
}
