/*
 * Checks the holiday gift bubble. The message helper builds a custom message from a UTF-8 JSON
 * payload plus an optional cloud-custom-data JSON. layoutViews reads the payload for the texts and
 * the cloud data's msgState for the send button. With msgState 0 the button is open and tapping it
 * reports the item position to onItemClickListener. With msgState 1 it shows its finished wording
 * and gets no listener. With no cloud data the texts still bind, but the button keeps its inflated
 * text and gets no listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MessageHolidayGiftHolderTest {
    /**
     * cloudData may be null; the third test uses that for a message with no cloud custom data.
     */
    private static MessageInfo message(String payload, String cloudData) {
        V2TIMMessage tim = V2TIMManager.getMessageManager().createCustomMessage(payload.getBytes(StandardCharsets.UTF_8));
        tim.setCloudCustomData(cloudData);
        MessageInfo info = new MessageInfo();
        info.setTimMessage(tim);
        return info;
    }

    private static MessageHolidayGiftHolder holder() {
        return new MessageHolidayGiftHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
    }

    private static String text(MessageHolidayGiftHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void bindsTheGiftAndAnOpenSendButton() {
        MessageHolidayGiftHolder h = holder();
        // -1 means "never clicked", so a missing callback can be told apart from a report of
        // position 0.
        int[] clicked = {-1};
        // The listener is set on the field directly, and the holder reads it when the send button
        // is tapped.
        h.onItemClickListener = new MessageLayout.OnItemClickListener() {
            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                clicked[0] = position;
            }

            @Override
            public void onMessageContentClick(MessageInfo messageInfo, String action, String extra) {
            }
        };
        // extra goes to the title, describe to the gift line and extraTip to the description.
        // msgState 0 is the open case.
        MessageInfo msg = message("{\"extra\":\"节日快乐\",\"describe\":\"玫瑰\",\"extraTip\":\"送一朵\",\"content\":\"\",\"tipMessage\":\"2\"}",
                "{\"msgState\":0}");
        // Position 3 is what the send tap must hand back to onMessageClick.
        h.layoutViews(msg, 3);

        assertEquals("节日快乐", text(h, R.id.tv_title));
        assertEquals("玫瑰", text(h, R.id.tv_gift));
        assertEquals("送一朵", text(h, R.id.tv_des));
        assertEquals("赠送", text(h, R.id.tv_send));
        h.itemView.findViewById(R.id.tv_send).performClick();
        assertEquals(3, clicked[0]);
    }

    @Test
    public void aFinishedRequestShowsItsWordingAndTakesNoClick() {
        MessageHolidayGiftHolder h = holder();
        h.layoutViews(message("{\"extra\":\"t\",\"describe\":\"d\",\"extraTip\":\"x\",\"content\":\"\",\"tipMessage\":\"1\"}",
                "{\"msgState\":1}"), 0);
        View send = h.itemView.findViewById(R.id.tv_send);
        assertEquals("已求赠", text(h, R.id.tv_send));
        // The check is for no listener at all, not merely one that does nothing.
        assertFalse(send.hasOnClickListeners());
    }

    @Test
    public void withoutCloudDataTheButtonIsLeftAsItWas() {
        MessageHolidayGiftHolder h = holder();
        h.layoutViews(message("{\"extra\":\"t\",\"describe\":\"d\",\"extraTip\":\"x\",\"content\":\"\",\"tipMessage\":\"1\"}", null), 0);
        assertEquals("t", text(h, R.id.tv_title));
        // This is the same text as in the open case, so without cloud data the button is neither
        // relabelled nor made clickable.
        assertEquals("赠送", text(h, R.id.tv_send));
        assertFalse(h.itemView.findViewById(R.id.tv_send).hasOnClickListeners());
    }
}
