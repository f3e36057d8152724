/*
 * Drives NotifyBarrageHelper with NotifyBarrageMessage payloads parsed from JSON, and watches the
 * bar it adds as the last child of the activity's content frame. show() queues messages, and only
 * helper.current is on screen. The next bar appears only after the previous one has animated out
 * or its group timer has ended. Tests advance Robolectric's main looper by set times and check the
 * bar's text, its removal and where a tap leads. tearDown clears the queue before destroying the
 * screen, so no waiting notice shows on the next test's activity.
 */
package com.zy.gamapp.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.modules.message.NotifyBarrageMessage;
import com.zy.gamapp.R;
import com.zy.gamapp.ui.noble.NobleActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** Top notices (NotifyTopEffect) show one at a time in a bar on the top screen, leave, and lead where their link says. */
@RunWith(RobolectricTestRunner.class)
public class NotifyBarrageHelperTest {
    private ActivityController<AppCompatActivity> controller;
    private AppCompatActivity screen;
    /**
     * The helper is a singleton, so its queue and current notice carry over between tests unless
     * tearDown clears them.
     */
    private final NotifyBarrageHelper helper = NotifyBarrageHelper.getInstance();

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        screen = controller.get();
    }

    @After
    public void tearDown() {
        helper.queue.clear();
        controller.pause().stop().destroy(); // the shown effect lets go as its screen closes
        ShadowLooper.idleMainLooper();
    }

    private static NotifyBarrageMessage message(String json) {
        return new Gson().fromJson(json, NotifyBarrageMessage.class);
    }

    /**
     * Returns the last child of the content frame only when it contains a tvContent view;
     * otherwise it returns null.
     */
    private View bar() {
        FrameLayout content = screen.findViewById(android.R.id.content);
        View bar = content.getChildAt(content.getChildCount() - 1);
        return bar.findViewById(R.id.tvContent) == null ? null : bar;
    }

    private static String text(View bar) {
        return ((TextView) bar.findViewById(R.id.tvContent)).getText().toString();
    }

    @Test
    public void noticesShowOneAfterAnotherAndLeave() {
        helper.show(message("{\"content\":\"<b>欢迎</b>新人\",\"txtLocation\":\"middle\",\"showTime\":2,\"bgHeight\":40}"));
        helper.show(message("{\"content\":\"第二条\",\"showTime\":3,\"bgHeight\":40,\"paddingLeft\":10}"));
        ShadowLooper.idleMainLooper();
        View first = bar();
        assertEquals(View.VISIBLE, first.getVisibility());
        // The bold tags in content are rendered rather than shown, so only their text remains.
        assertEquals("欢迎新人", text(first));

        // enters in 0.7 s, stays its 2 s, leaves in 0.4 s: then the second one comes
        ShadowLooper.idleMainLooper(3300, TimeUnit.MILLISECONDS);
        assertNull(first.getParent());
        View second = bar();
        assertEquals("第二条", text(second));

        // the second one scrolls its 3 s, then leaves; nothing is left showing
        ShadowLooper.idleMainLooper(4000, TimeUnit.MILLISECONDS);
        assertNull(second.getParent());
        // Once nothing is left in the queue, the helper holds no current notice.
        assertNull(helper.current);
    }

    @Test
    public void theTimerEndsANoticeThatNeverLetGo() {
        // A showTime of 60 s keeps the first notice up far longer than the test ever advances the
        // looper.
        helper.show(message("{\"content\":\"一\",\"txtLocation\":\"middle\",\"showTime\":60}"));
        helper.show(message("{\"content\":\"二\",\"txtLocation\":\"middle\",\"showTime\":60}"));
        ShadowLooper.idleMainLooper();
        assertEquals("一", text(bar()));

        // Ending the GROUP timer by hand releases the stuck notice, so the queued one shows.
        new BarrageTimerListener(helper).onTimeEnd(NotifyBarrageHelper.GROUP);
        ShadowLooper.idleMainLooper();
        assertEquals("二", text(bar()));
    }

    @Test
    public void aTapFollowsTheNoticesLink() {
        helper.show(message("{\"content\":\"贵族\",\"txtLocation\":\"middle\",\"showTime\":5,\"skipParam\":{\"type\":\"noble\"}}"));
        ShadowLooper.idleMainLooper();
        bar().performClick();
        assertEquals(NobleActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        // a family chat link when the user is in no family only says so
        app.family.FamilyCache.INSTANCE.setCurrentFamilyWrap(null); // an earlier test may have left a family cached
        // Unlocks the first notice so that the next show() can display at once instead of waiting
        // behind it.
        helper.current.unLockBlock();
        helper.show(message("{\"content\":\"家族\",\"txtLocation\":\"middle\",\"showTime\":5,\"skipParam\":{\"type\":\"family_chat\",\"uri\":\"g1\"}}"));
        ShadowLooper.idleMainLooper();
        bar().performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("您目前没有加入群聊", ShadowToast.getTextOfLatestToast());
        // No activity is started, and the same screen stays on top.
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertSame(screen, com.blankj.utilcode.util.ActivityUtils.getTopActivity());
    }
}
