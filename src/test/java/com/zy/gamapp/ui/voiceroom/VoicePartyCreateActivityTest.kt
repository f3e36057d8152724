package com.zy.gamapp.ui.voiceroom

import android.os.Looper
import android.view.View
import android.widget.TextView
import appserver.StandInServer
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamlib.base.constant.getCurrentUserExt
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VoicePartyCreateActivityTest {

    @Test
    fun picksFamilyOnlyAndRefusesToCreateInMysteryMode() {
        StandInServer.start()
        StandInServer.reset()
        UserInfo.getInstance().setUserId("7001")
        // Turns on mystery mode for user 7001 through the shared current-user extension.
        getCurrentUserExt().hideMyself = true

        val callerController = Robolectric.buildActivity(android.app.Activity::class.java).setup()
        val caller = callerController.get()
        VoicePartyCreateActivity.start(caller, "Alice", "")
        val intent = shadowOf(caller).nextStartedActivity
        val controller = Robolectric.buildActivity(VoicePartyCreateActivity::class.java, intent).setup()
        val activity = controller.get()

        activity.findViewById<View>(R.id.roomTypeLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.onlyFamilyLayout).performClick()
        assertEquals("仅家族可见", activity.findViewById<TextView>(R.id.tvRoomType).text.toString())

        // Create is tapped directly, without the server test's tap helper. One idle is enough to
        // see that the screen stays open and that no CREATE request was sent.
        activity.findViewById<View>(R.id.btnCreate).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(activity.isFinishing)
        assertNull(StandInServer.last(VoicePartyViewModel.CREATE))
        // The flag is shared across tests, so it is cleared here for the ones that follow.
        getCurrentUserExt().hideMyself = false
        controller.destroy()
        callerController.destroy()
    }
}
