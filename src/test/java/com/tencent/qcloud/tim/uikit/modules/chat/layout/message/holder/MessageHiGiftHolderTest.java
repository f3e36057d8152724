/*
 * Binds a gift message under Robolectric. A custom IM message, whose UTF-8 JSON payload carries
 * content and describe, is wrapped in a MessageInfo. layoutViews then copies content into tvGift
 * and describe into tvGiftName. The payload also has a url field, but nothing about the image is
 * checked.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import static org.junit.Assert.assertEquals;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class MessageHiGiftHolderTest {
    @Test
    public void bindsTheGiftTextAndNameFromTheMessagePayload() {
        MessageHiGiftHolder h = new MessageHiGiftHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        MessageInfo info = new MessageInfo();
        // The payload is passed as raw bytes, so the holder must decode the custom data itself to
        // find the fields.
        info.setTimMessage(V2TIMManager.getMessageManager().createCustomMessage(
                "{\"url\":\"http://127.0.0.1/rose.png\",\"content\":\"送你一朵花\",\"describe\":\"玫瑰\"}"
                        .getBytes(StandardCharsets.UTF_8)));
        h.layoutViews(info, 0);

        assertEquals("送你一朵花", ((TextView) h.itemView.findViewById(R.id.tvGift)).getText().toString());
        assertEquals("玫瑰", ((TextView) h.itemView.findViewById(R.id.tvGiftName)).getText().toString());
    }
}
