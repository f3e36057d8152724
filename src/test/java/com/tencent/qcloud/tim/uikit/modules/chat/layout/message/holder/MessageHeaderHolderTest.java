/*
 * Checks the chat header card under Robolectric. Each test inflates the card layout, wraps it in a
 * MessageHeaderHolder, gives it state through its setters, and then calls layoutViews, which is
 * the step that copies that state into the views. The first test binds a partner profile that Gson
 * parses from JSON, then checks the texts, the hidden photo strip and the like callback. The
 * second test checks that the loading state shows the progress bar and hides the card.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.R;
import com.tencent.qcloud.tim.uikit.modules.bean.ChatDetailResponse;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMChatCardListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MessageHeaderHolderTest {
    private static MessageHeaderHolder holder() {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The card is inflated with attachToRoot false, so the parent only supplies layout params
        // and the holder gets the card unattached.
        View card = LayoutInflater.from(parent.getContext()).inflate(R.layout.message_adapter_header_card, parent, false);
        return new MessageHeaderHolder(card);
    }

    private static String text(MessageHeaderHolder h, int id) {
        return ((TextView) h.itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void showsThePartnersCardAndReportsALikeOnce() {
        MessageHeaderHolder h = holder();
        // Both distance and city are set, so the location line must pick one of them. Gender 2 is
        // what the expected declaration prefix depends on.
        h.setChatDetailResponse(new Gson().fromJson("{\"city\":\"杭州\",\"distance\":\"3km\",\"showLike\":true,"
                + "\"pictures\":[\"a\",\"b\"],\"toUserUB\":{\"job\":\"教师\",\"highly\":\"165cm\",\"weight\":\"50kg\","
                + "\"declaration\":\"你好\",\"homeAddress\":\"宁波\",\"gender\":2}}", ChatDetailResponse.class));
        // A one-element array lets the anonymous listener change the count, since it can only
        // capture effectively final locals.
        int[] likes = {0};
        h.setImChatCardListener(new IMChatCardListener() {
            @Override
            public void loveClick() {
                likes[0]++;
            }

            @Override
            public void onCardClick() {
            }

            @Override
            public void onItemClick(int position, List<String> pictures, View view) {
            }
        });
        // No message is passed here; the header draws only on the response and listener set above.
        h.layoutViews(null, 0);

        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.user_card_csl).getVisibility());
        // The distance wins over the city; the home town follows.
        assertEquals("当前：3km | 家乡：宁波", text(h, R.id.location_tv));
        assertEquals("教师·165cm·50kg", text(h, R.id.base_info_tv));
        assertEquals("她说：你好", text(h, R.id.declaration_tv));
        // Two pictures are too few for the photo strip.
        assertEquals(View.GONE, h.itemView.findViewById(R.id.photo_rcv).getVisibility());
        View like = h.itemView.findViewById(R.id.iv_like);
        // The like is tapped twice but only one report is expected, so the holder passes a like on
        // at most once.
        like.performClick();
        like.performClick();
        assertEquals(1, likes[0]);
    }

    @Test
    public void whileLoadingOnlyTheProgressShows() {
        MessageHeaderHolder h = holder();
        // The progress bar must win over the card even though layoutViews runs with no response
        // set.
        h.setLoadingStatus(true, false);
        h.layoutViews(null, 0);
        assertEquals(View.VISIBLE, h.itemView.findViewById(R.id.load_message_bar).getVisibility());
        assertEquals(View.GONE, h.itemView.findViewById(R.id.user_card_csl).getVisibility());
    }
}
