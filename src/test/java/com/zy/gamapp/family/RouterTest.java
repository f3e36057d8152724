/*
 * Checks the Router singleton's activity starts against a plain Robolectric activity whose shadow
 * records the intents started. routeTalkLiveRoom is expected to start TalkLiveRoomActivity with
 * the room id, anchor flag and party id as extras. appJump with type 1 opens WebActivity for an
 * https URL and starts nothing for an ftp one, and with type 2 it starts the activity whose class
 * name it is given.
 */
package com.zy.gamapp.family;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    private Activity activity;
    private ShadowActivity shadow;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        shadow = Shadows.shadowOf(activity);
    }

    @Test
    public void routeTalkLiveRoomOpensThePartyRoomWithItsExtras() {
        // Before any route, Router reports not being in a room and the room as finished.
        assertFalse(Router.INSTANCE.isInTalkLiveRoom());
        assertTrue(Router.INSTANCE.isTalkLiveRoomFinish());
        // No Context is passed, yet the started intent is read from the shadow, where Robolectric
        // records the start.
        Router.INSTANCE.routeTalkLiveRoom("room-7", true, 42L, 0);
        Intent intent = shadow.getNextStartedActivity();
        assertEquals(TalkLiveRoomActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("room-7", intent.getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY));
        assertTrue(intent.getBooleanExtra(TalkLiveRoomActivity.ROOM_ANCHOR_KEY, false));
        assertEquals(42L, intent.getLongExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 0));
    }

    @Test
    public void appJumpFollowsTheJumpType() {
        Router.INSTANCE.appJump(activity, 1, "https://example.org/help");
        Intent web = shadow.getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://example.org/help", web.getStringExtra(WebActivity.EXTRA_URL));

        // An ftp URL with type 1 starts no activity, so the next started intent is null.
        Router.INSTANCE.appJump(activity, 1, "ftp://example.org");
        assertNull(shadow.getNextStartedActivity());

        // Type 2 treats the value as a fully qualified activity class name.
        Router.INSTANCE.appJump(activity, 2, "com.zy.gamapp.ui.mine.setting.TeenModeActivity");
        assertEquals("com.zy.gamapp.ui.mine.setting.TeenModeActivity",
                shadow.getNextStartedActivity().getComponent().getClassName());
    }
}
