package com.zy.gamapp.ui.voiceroom

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import org.robolectric.RuntimeEnvironment
import com.zentetec.trtc.talk.room.system.App
import com.zy.gamapp.ui.mine.web.GameWebViewModel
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
        val intent = Intent(RuntimeEnvironment.getApplication(), TalkLiveRoomActivity::class.java)
            .putExtra(TalkLiveRoomActivity.ROOM_ID_KEY, "room-42")
        val activity = Robolectric.buildActivity(TalkLiveRoomActivity::class.java, intent).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()

        assertEquals("room-42", activity.currentRoomId)
        assertSame(activity.application, App.getContext())
        assertEquals(3, ViewModelProvider(activity).get(GameWebViewModel::class.java).state.value?.first)

        activity.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertFalse(activity.isFinishing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }
}
