/*
 * Feeds NotifyBarrageMessage objects into FamilyRecruitMsgScrollerView and advances the main
 * looper three seconds at a time to see what the text switcher shows. The first test queues gift
 * and recruit messages and expects the view to move on every three seconds, end on the latest
 * recruit message and stay visible with messages pending. The second test expects a lone message
 * that is not a recruit message to hide the view once its turn is over.
 */
package com.zy.gamapp.ui.wiget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;
import com.zy.gamapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FamilyRecruitMsgScrollerViewTest {
    private static NotifyBarrageMessage msg(String key, String content) {
        // Only key and content are set. The JSON is built by concatenation, so the values must not
        // contain quotes or backslashes.
        return new Gson().fromJson("{\"key\":\"" + key + "\",\"content\":\"" + content + "\"}", NotifyBarrageMessage.class);
    }

    /** The texts of the switcher's two lines (the one switched in and the one switched out). */
    private static String shown(FamilyRecruitMsgScrollerView view) {
        TextSwitcher switcher = view.findViewById(R.id.textSwitcher);
        // Before the first switch, child 0 is empty, which is why the first message reads with a
        // leading bar.
        return ((TextView) switcher.getChildAt(0)).getText() + "|" + ((TextView) switcher.getChildAt(1)).getText();
    }

    private static void wait3s() {
        // idleFor moves the looper's clock forward and runs every task that falls due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3000));
    }

    @Test
    public void cyclesMessagesEveryThreeSecondsThenKeepsTheRecruitMessage() {
        FamilyRecruitMsgScrollerView view = new FamilyRecruitMsgScrollerView(RuntimeEnvironment.getApplication());
        view.addMessage(msg("gift", "first"));
        view.addMessage(msg("recruit_create", "old recruit"));
        view.addMessage(msg("recruit_create", "join us"));
        view.addMessage(msg("gift", "second"));
        // The first message shows at once, without waiting.
        assertEquals("|first", shown(view));
        wait3s();
        assertTrue(shown(view).contains("second"));
        wait3s();
        // After first and second, the next message shown is the later recruit message, not the
        // older one.
        assertTrue(shown(view).contains("join us"));
        assertEquals(View.VISIBLE, view.getVisibility());
        // The recruit message stays queued, so the view keeps showing.
        assertTrue(view.hasPendingMessages());
    }

    @Test
    public void hidesWhenTheQueueRunsOutWithoutRecruitMessage() {
        FamilyRecruitMsgScrollerView view = new FamilyRecruitMsgScrollerView(RuntimeEnvironment.getApplication());
        view.addMessage(msg("gift", "only"));
        assertEquals("|only", shown(view));
        wait3s();
        // Once the only message has had its turn, nothing remains to show, and the view hides.
        assertEquals(View.GONE, view.getVisibility());
    }
}
