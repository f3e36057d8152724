package com.zy.gamapp.ui.voiceroom

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import appserver.StandInServer
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.network.HttpManager
import com.zy.gamlib.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VoicePartyCreateActivityServerTest {
    /**
     * Holds the caller and the created screen in the order they were opened; tearDown destroys
     * them in reverse.
     */
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()


    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
        HttpManager.instance // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        UserInfo.getInstance().setUserId("7001")
        com.zy.gamlib.base.constant.getCurrentUserExt().hideMyself = false // VoicePartyCreateActivityTest turns this user's mystery mode on
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication()) // tracks this test's screens only
        // The create button's guard keeps the last tap time process-wide: a second passes since any earlier test's tap.
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.destroy() }
    }

    /**
     * Calls start() on a bare caller, takes the intent it started, and builds the create screen
     * from that intent. Both controllers are recorded for tearDown.
     */
    private fun open(): VoicePartyCreateActivity {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { opened.add(it) }.get()
        VoicePartyCreateActivity.start(caller, "Alice", "")
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(VoicePartyCreateActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

    /**
     * Unlike the other waits, this one does not assert: it idles once more after the loop, and
     * callers check the result themselves.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theEditDialogShowsThePendingTitleFromTheServer() {
        // The pending title is stored under the user's id, 7001, as auditingTitle.
        StandInServer.store().put("partyEdit", "7001", com.google.gson.JsonObject().apply { addProperty("auditingTitle", "Tea time") })
        val activity = open()
        waitUntil { activity.findViewById<TextView>(R.id.tvName).text.toString() == "Tea time" }
        assertEquals("Tea time", activity.findViewById<TextView>(R.id.tvName).text.toString())

        com.zy.gamapp.ui.home.HomeActivityTest.tap(activity.findViewById(R.id.ivEdit)) // where a user sees it
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tea time", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRoomName).text.toString())
    }

    @Test
    fun picksFamilyOnlyCreatesThePartyAndOpensItsRoom() {
        val activity = open()

        com.zy.gamapp.ui.home.HomeActivityTest.tap(activity.findViewById(R.id.roomTypeLayout))
        shadowOf(Looper.getMainLooper()).idle()
        // Picking family-only in the room-type dialog changes the label under the room type.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.onlyFamilyLayout).performClick()
        assertEquals("仅家族可见", activity.findViewById<TextView>(R.id.tvRoomType).text.toString())

        assertEquals("创建派对", activity.findViewById<TextView>(R.id.btnCreate).text.toString())
        com.zy.gamapp.ui.home.HomeActivityTest.tap(activity.findViewById(R.id.btnCreate))
        waitUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        // The name falls back to the nickname passed to start() plus 的房间.
        assertEquals("Alice的房间", activity.findViewById<TextView>(R.id.tvName).text.toString()) // the server held no party info for a new user
        // The last CREATE request carries roomType 1 for family-only.
        assertEquals(1, StandInServer.last(VoicePartyViewModel.CREATE).body.get("roomType").asInt)
        // The room screen shows up among the activities the application started, not the ones the
        // create screen started.
        val room: Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertNotNull(room)
        assertEquals(TalkLiveRoomActivity::class.java.name, room!!.component!!.className)
        val partyId = room.getLongExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 0)
        // The room id is built from the party id. For example, id 5 gives "party_5", the form the
        // room test uses.
        assertEquals("party_$partyId", room.getStringExtra(TalkLiveRoomActivity.ROOM_ID_KEY))
        assertTrue(room.getBooleanExtra(TalkLiveRoomActivity.ROOM_ANCHOR_KEY, false))
    }
}
