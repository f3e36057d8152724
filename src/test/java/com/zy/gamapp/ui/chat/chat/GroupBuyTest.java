package com.zy.gamapp.ui.chat.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.R;
import com.zy.gamapp.model.responseBean.GroupBuyData;
import com.zy.gamapp.ui.mine.web.WebActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Group buy: the offer dialog and the float ball it leaves on the screens the manager lists. */
@RunWith(RobolectricTestRunner.class)
public class GroupBuyTest {
    private final java.util.List<ActivityController<?>> screens = new java.util.ArrayList<>();

    private static void offer(String fromUserId, long expiresIn) {
        UserInfo.getInstance().setUserId("buyer");
        GroupBuyStore.INSTANCE.setGroupBuyData(new GroupBuyData(1, System.currentTimeMillis() + expiresIn, true, "group-buy-page", fromUserId));
    }

    private <A extends FragmentActivity> A open(Class<A> type) {
        ActivityController<A> c = Robolectric.buildActivity(type).setup();
        screens.add(c);
        return c.get();
    }

    @After
    public void reset() {
        GroupBuyFloatManager.INSTANCE.dismiss();
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    @Test
    public void theOfferDialogCountsDownOpensTheOfferAndLeavesTheBallWhenClosed() {
        offer("buyer", 3_725_900L);
        ChatActivity chat = open(ChatActivity.class);
        GroupBuyDialogFragment dialog = GroupBuyDialogFragment.Companion.newInstance();
        dialog.show(chat.getSupportFragmentManager(), "GroupBuyDialogFragment");
        shadowOf(Looper.getMainLooper()).idle();

        // The offer runs on the wall clock: a slow first start may have taken a few seconds off it.
        String left = ((TextView) dialog.requireDialog().findViewById(R.id.tvTime)).getText().toString();
        assertTrue(left, left.matches("01:02:0[0-5]后失效"));
        dialog.requireDialog().findViewById(R.id.tvJump).performClick();
        Intent page = shadowOf(chat).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("group-buy-page", page.getStringExtra(WebActivity.EXTRA_URL));

        dialog.requireDialog().findViewById(R.id.ivClose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isAdded());
        assertTrue(GroupBuyStore.INSTANCE.isGroupBuyEnabled());
        assertSame(chat.getWindow().getDecorView(), GroupBuyFloatManager.INSTANCE.getFloatBall().getParent());
    }

    @Test
    public void theBallStaysOffUnlistedScreensAndOthersOffersAndAnExpiredOfferClearsEverything() {
        offer("buyer", 60_000L);
        GroupBuyStore.INSTANCE.setGroupBuyEnabled(true);
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(FragmentActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());

        offer("someone-else", 60_000L);
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(GroupChatActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());

        offer("buyer", -1L);
        GroupBuyFloatManager.INSTANCE.attachFloatBall(open(GroupChatActivity.class));
        assertNull(GroupBuyFloatManager.INSTANCE.getFloatBall());
        assertNull(GroupBuyStore.INSTANCE.getGroupBuyData());
        assertFalse(GroupBuyStore.INSTANCE.isGroupBuyEnabled());
    }
}
