/*
 * Checks that ConversationHelper.pinConversation sets and then clears the pinned flag of a
 * conversation. The conversation exists only because a one-to-one text message from "u77" arrives
 * first, and its state is read back through the IM conversation manager after each call.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMValueCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Pinning a conversation the IM stand-in holds, as the conversation list asks the helper to. */
@RunWith(RobolectricTestRunner.class)
public class ConversationHelperTest {
    /**
     * Returns the conversation only if the manager calls onSuccess before getConversation returns.
     * A later answer or an error leaves out[0] null, and the assertions that follow then throw
     * NullPointerException.
     */
    private static V2TIMConversation conversation(String id) {
        V2TIMConversation[] out = new V2TIMConversation[1];
        V2TIMManager.getConversationManager().getConversation(id, new V2TIMValueCallback<V2TIMConversation>() {
            @Override
            public void onSuccess(V2TIMConversation c) {
                out[0] = c;
            }

            @Override
            public void onError(int code, String desc) {
            }
        });
        return out[0];
    }

    @Test
    public void aConversationWithANewMessageIsPinnedAndUnpinned() {
        V2TIMManager.getMessageManager().receiveC2CTextMessage("u77", "hello");
        assertEquals(1, conversation("c2c_u77").getUnreadCount());

        ConversationHelper.getInstance().pinConversation("c2c_u77", true, true);
        assertTrue(conversation("c2c_u77").isPinned());
        ConversationHelper.getInstance().pinConversation("c2c_u77", false, false);
        assertFalse(conversation("c2c_u77").isPinned());
    }
}
