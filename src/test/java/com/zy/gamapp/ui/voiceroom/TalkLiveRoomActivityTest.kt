package com.zy.gamapp.ui.voiceroom

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.zentetec.trtc.talk.room.system.App
import com.zy.gamapp.ui.mine.web.GameWebViewModel
import android.view.View
import android.widget.EditText
import android.widget.GridLayout
import android.widget.TextView
import appserver.StandInServer
import com.google.gson.JsonParser
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.ui.voiceroom.fragment.BaseRoomLiveFragment
import com.zy.gamapp.ui.voiceroom.fragment.PartyGiftFragment
import com.zy.gamlib.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class TalkLiveRoomActivityTest {

    @Test
    fun opensTheRoomAndLeavesItThroughTheExitDialog() {
        // Only the room id is passed: this is neither the anchor's room nor a party.
        val intent = Intent(RuntimeEnvironment.getApplication(), TalkLiveRoomActivity::class.java)
            .putExtra(TalkLiveRoomActivity.ROOM_ID_KEY, "room-42")
        val activity = Robolectric.buildActivity(TalkLiveRoomActivity::class.java, intent).setup().get()
        // Runs the work that setup posted to the main looper before anything is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("room-42", activity.currentRoomId)
        // App.getContext() returns this screen's own application object.
        assertSame(activity.application, App.getContext())
        // The GameWebViewModel scoped to this screen holds a state whose first value is 3 once
        // setup has run.
        assertEquals(3, ViewModelProvider(activity).get(GameWebViewModel::class.java).state.value?.first)

        // Back does not close the room by itself: it shows a dialog, and only the positive button
        // finishes the screen.
        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    /**
     * Polls with a 10 s wall-clock deadline, idling the main looper every 20 ms, then asserts so
     * that a timeout fails.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue("no answer in time", done())
    }

    /** The anchor's room shows the party's seats (the host by their nickname), the room's messages and sends a gift from the gift panel; leaving ends the party. */
    @Test
    fun theAnchorsRoomShowsSeatsMessagesAndGiftsAndLeavingEndsTheParty() {
        StandInServer.start()
        StandInServer.reset()
        // Touching HttpManager.instance creates the app's client before the server is given the
        // device id as its key.
        HttpManager.instance
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        // The same id, 3301, is used for UserInfo and the IM login. It matches partyOwner below,
        // so this user is the party's anchor.
        UserInfo.getInstance().setUserId("3301")
        V2TIMManager.getInstance().login("3301", "sig", null)
        val store = StandInServer.store()
        // Party 5 is open (status 0), its room id is party_5 and one user, 8002, is on a mic.
        store.put("party", "5", JsonParser.parseString(
            "{\"id\":5,\"roomId\":\"party_5\",\"partyOwner\":\"3301\",\"partyStatus\":0,\"partyTitle\":\"周末派对\",\"micUsers\":[{\"userId\":\"8002\",\"nickName\":\"小雨\"}]}").asJsonObject)
        // The user starts with 50 diamonds; the 5-diamond gift leaves 45.
        store.put("users", "3301", JsonParser.parseString("{\"diamond\":50,\"nickName\":\"阿杰\"}").asJsonObject)
        store.put("users", "8002", JsonParser.parseString("{\"nickName\":\"小雨\"}").asJsonObject)
        store.put("gifts", "1", JsonParser.parseString("{\"id\":1,\"title\":\"Rose\",\"diamond\":5,\"giftType\":14}").asJsonObject)
        val intent = Intent(RuntimeEnvironment.getApplication(), TalkLiveRoomActivity::class.java)
            .putExtra(TalkLiveRoomActivity.ROOM_ID_KEY, "party_5").putExtra(TalkLiveRoomActivity.ROOM_ANCHOR_KEY, true)
            .putExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 5L)
        // The try/finally destroys the screen, logs out and clears the user id even when an
        // assertion fails.
        val controller = Robolectric.buildActivity(TalkLiveRoomActivity::class.java, intent).setup()
        try {
            val activity = controller.get()
            val room = activity.supportFragmentManager.findFragmentByTag("BaseRoomLiveFragment") as BaseRoomLiveFragment
            // hostName is set once the party's data has arrived, and only then are the views
            // filled in.
            waitUntil { room.hostName != null }
            val view = room.requireView()
            val seats = view.findViewById<GridLayout>(R.id.glSeats)
            assertEquals("周末派对", view.findViewById<TextView>(R.id.tvRoomTitle).text.toString())
            // Seat 0 takes the host's name from users/3301 (阿杰) and adds the owner label. Seat 1
            // shows the mic user, and seat 2 is empty with its mic label.
            assertEquals(listOf("房主 阿杰", "小雨", "2号麦"), (0..2).map { (seats.getChildAt(it) as TextView).text.toString() })

            // A received group message shows as the sender's nickname from the users table. The
            // user's own message shows as 我.
            V2TIMManager.getMessageManager().receiveGroupTextMessage("party_5", "8002", "大家好")
            view.findViewById<EditText>(R.id.etMessage).setText("欢迎")
            view.findViewById<View>(R.id.tvSendMessage).performClick()
            assertEquals(listOf("小雨：大家好", "我：欢迎"), room.messages)

            view.findViewById<View>(R.id.tvGift).performClick()
            shadowOf(android.os.Looper.getMainLooper()).idle()
            // single() fails if the gift panel is not the room's only child fragment.
            val panel = room.childFragmentManager.fragments.single() as PartyGiftFragment
            waitUntil { panel.pageViews.isNotEmpty() }
            panel.requireView().findViewById<View>(R.id.tvSendGift).performClick()
            // The gift line comes in only after the server answers, as the third message. The
            // server then holds 50 − 5 = 45 diamonds for the user.
            waitUntil { room.messages.size == 3 }
            assertEquals("我：送出 Rose x1", room.messages[2])
            assertEquals(45, store.get("users", "3301").get("diamond").asInt)

            activity.onBackPressed()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            // The anchor's exit dialog asks about leaving the party. Confirming it ends the party,
            // and its status becomes 2.
            assertEquals("确定离开派对吗？", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            waitUntil { activity.isFinishing }
            assertEquals(2, store.get("party", "5").get("partyStatus").asInt)
        } finally {
            controller.destroy()
            V2TIMManager.getInstance().logout(null)
            UserInfo.getInstance().setUserId("")
        }
    }
}
