/*
 * Shared, stateless callback for deleting a conversation. On success it posts a refresh event to
 * the conversation list screen, and on failure it passes itself and the error code to
 * mmM1Ml1lMl_2.MlmmM.
 */
package app.chat.presenter;

import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.conversation.mmM1Ml1lMl_2;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;

public final class ConversationDeleteCallback2 implements ConversationManagerKit.DeleteConversationCallBack {
    public static final ConversationDeleteCallback2 INSTANCE = new ConversationDeleteCallback2();

    @Override
    public final void success() {
        NewConversationFragment.postRefreshEvent();
    }

    @Override
    public void fail(int i) {
        mmM1Ml1lMl_2.MlmmM(this, i);
    }
}
