/*
 * Exercises the minimised-party bubble. PartyEasyFloat attaches a floating view to a
 * FragmentActivity's content frame. The floating flag in LiveConstants and the
 * PartyFloatWindowImpl singleton hold state that outlives a test, and that state is cleared when
 * the bubble is dismissed, when a kick broadcast names the same room, or when a tap reopens
 * TalkLiveRoomActivity. tearDown therefore dismisses any bubble still floating and idles the main
 * looper before it destroys the activity. minimise sets a RoomInfo carrying the party id, shows
 * the bubble and returns the singleton's view.
 */
package com.zy.gamapp.ui.voiceroom.floatwindow

import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity
import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.zy.gamapp.R
import com.zy.gamlib.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PartyEasyFloatTest {
    /**
     * Kotlin runs initialisers in source order, so utilcode is ready before the activity
     * properties below are built.
     */
    init {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()) // the bubble opens the room from the top screen
    }

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
    private val activity = controller.get()

    @After
    fun tearDown() {
        // Dismisses only when a bubble is still up, since some tests have already removed theirs.
        if (LiveConstants.isPartyFloating) PartyEasyFloat.dismissFloat(activity)
        // Runs the posted removal work while the activity still exists.
        shadowOf(Looper.getMainLooper()).idle()
        controller.destroy()
    }

    private fun minimise(roomId: String, partyId: Long): PartyEnFloatingView {
        // The party id appears twice: as text in the room id and as liveId. Kick broadcasts match
        // the room id string, while the numeric checks below take the number.
        val room = RoomInfo(roomId, "Night songs", "7003", "").apply { liveId = partyId.toString() }
        PartyEasyFloat.setRoomInfo(room, null).setLayoutRes(R.layout.party_float_window).show(activity)
        // The returned reference stays usable after detachment, so later asserts can check that
        // its parent became null.
        return PartyFloatWindowImpl.getInstance().view
    }

    private val content get() = activity.findViewById<FrameLayout>(android.R.id.content)

    @Test
    fun theMinimisedPartyFloatsOverTheScreenUntilTheUserIsKickedOut() {
        val bubble = minimise("party_9", 9)
        assertTrue(LiveConstants.isPartyFloating)
        // The bubble sits in the activity's own content frame, not in a separate window.
        assertSame(content, bubble.parent)
        assertTrue(PartyEasyFloat.isPartyRunning(9))
        assertFalse(PartyEasyFloat.isPartyRunning(10))

        val lbm = LocalBroadcastManager.getInstance(BaseApplication.context)
        val kick = "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM"
        // A kick that names another room id leaves the bubble floating.
        lbm.sendBroadcastSync(Intent(kick).putExtra("extra_common_params", "party_other"))
        assertTrue(LiveConstants.isPartyFloating)

        lbm.sendBroadcastSync(Intent(kick).putExtra("extra_common_params", "party_9"))
        // The removal is posted to the main looper, so the looper is idled before the flag and the
        // parent are checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(LiveConstants.isPartyFloating)
        assertNull(bubble.parent)
        assertNull(PartyFloatWindowImpl.getInstance().view)
    }

    @Test
    fun switchingToAnotherPartyFloatsTheNewOne() {
        minimise("party_9", 9)
        // No idle comes between this dismissal and the next show. The assert after idling checks
        // that the new bubble is still attached once all queued work has run.
        PartyEasyFloat.dismissFloat(activity)
        val bubble = minimise("party_10", 10)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(content, bubble.parent)
    }

    @Test
    fun anotherPartyIsRefusedOnlyWhileTheUserHoldsASeatHere() {
        minimise("party_5", 5)
        // Before any seat is held, the check for another party returns false and no seat toast
        // applies.
        assertFalse(PartyEasyFloat.checkPartyOperation(6))
        assertFalse(PartyEasyFloat.isOnSeatToast())
        // Adds the app's own name to the seat list, which the later checks read as this user
        // holding a seat.
        PartyFloatWindowImpl.getInstance().roomManager.getSeatManager().getSeatList()
            .add(BaseApplication.application.getAppName())
        // While a seat is held, the same party still returns false; only the other party returns
        // true, and only then does the seat toast apply.
        assertFalse(PartyEasyFloat.checkPartyOperation(5))
        assertTrue(PartyEasyFloat.checkPartyOperation(6))
        assertTrue(PartyEasyFloat.isOnSeatToast())
    }

    @Test
    fun tappingTheBubbleReopensThePartyRoom() {
        val bubble = minimise("party_12", 12)
        // The tap reopens the room for party 12. It also clears the floating flag and detaches the
        // bubble.
        bubble.headImage.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val room = shadowOf(activity.application).nextStartedActivity
        assertEquals(TalkLiveRoomActivity::class.java.name, room.component!!.className)
        assertEquals(12L, room.getLongExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 0))
        assertFalse(LiveConstants.isPartyFloating)
        assertNull(bubble.parent)
    }
}
