/*
 * Checks two conversation-list callbacks against a live NewConversationFragment. Deleting through
 * ConversationManagerKit with ConversationDeleteCallback2 must remove that row. A PermissionHelper
 * registered as a timer listener must clear all rows when a two-second timer ends. Each test
 * starts from two received one-to-one messages, which give the two rows asserted in setup.
 */
package app.chat.presenter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.zy.gamapp.ui.chat.conversation.NewConversationFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.Collections;

/** The conversation list's delete callback and its timer listener, acting on the list page. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListCallbacksTest {
    private ActivityController<FragmentActivity> host;
    private NewConversationFragment page;

    @Before
    public void openTheList() {
        // A login name from System.nanoTime means each test logs in under a name no earlier test
        // used.
        V2TIMManager.getInstance().login("list_" + System.nanoTime(), "sig", null);
        V2TIMManager.getMessageManager().receiveC2CTextMessage("a", "hi from a");
        V2TIMManager.getMessageManager().receiveC2CTextMessage("b", "hi from b");
        host = Robolectric.buildActivity(FragmentActivity.class).setup();
        page = new NewConversationFragment();
        // commitNow attaches the fragment synchronously, so the adapter is already filled when the
        // row count is checked.
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertEquals(2, page.adapter.getData().size());
    }

    @After
    public void close() {
        // Tears the activity down so the fragment is destroyed before the next test builds a new
        // one.
        host.pause().stop().destroy();
    }

    @Test
    public void aDeletedConversationLeavesTheListThroughTheRefreshEvent() {
        ConversationManagerKit.getInstance().deleteConversationList(Collections.singletonList("c2c_a"), ConversationDeleteCallback2.INSTANCE);
        // The refresh event is posted to the main looper, so the row is only gone after idling.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, page.adapter.getData().size());
        // Conversation ids are the peer id with a c2c_ prefix, as the deleted id c2c_a shows.
        assertEquals("c2c_b", page.adapter.getData().get(0).getConversationId());
    }

    @Test
    public void theTimersEndClearsTheShownRows() {
        TimerDispatchHelper.getInstance().addTimer("conversation_clear", 2, new PermissionHelper(page));
        // One second into the two-second timer, the rows are still shown; only the second idle
        // reaches the timer's end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2, page.adapter.getData().size());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, page.adapter.getData().size());
    }
}
