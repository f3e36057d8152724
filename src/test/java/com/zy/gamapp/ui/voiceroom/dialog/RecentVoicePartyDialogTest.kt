/*
 * Shows the recent-party dialog for party 501, whose anchor is 7003, to user 7002. Two parties are
 * stored, 501 open and 502 with status 2, and the dialog's room list ends up with one entry and
 * the more-rooms link shown. Tapping follow reports true through the Callback, changes the button
 * to 已关注, and makes the server store a follow keyed by user and party.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import appserver.StandInServer
import com.google.gson.JsonObject
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.network.HttpManager
import com.zy.gamlib.base.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class RecentVoicePartyDialogTest {
    /**
     * The host activity is built when each test instance is created, and tearDown destroys it.
     */
    private val controller = Robolectric.buildActivity(Activity::class.java).setup()

    @After
    fun tearDown() {
        controller.destroy()
    }

    /**
     * This wait has no assertion; the checks after each call report a timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun listsTheOpenPartiesAndFollowsThisOne() {
        StandInServer.start()
        StandInServer.reset()
        HttpManager.instance // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        UserInfo.getInstance().setUserId("7002")
        val party = JsonObject().apply {
            addProperty("id", 501); addProperty("roomId", "party_501"); addProperty("partyOwner", "7003")
            addProperty("partyStatus", 0); addProperty("partyTitle", "Night songs")
        }
        StandInServer.store().put("party", "501", party)
        // deepCopy keeps 502's changed id and status from altering the object stored as 501.
        StandInServer.store().put("party", "502", party.deepCopy().apply { addProperty("id", 502); addProperty("partyStatus", 2) })

        val activity = controller.get()
        val followed = mutableListOf<Boolean>()
        val dialog = RecentVoicePartyDialog(activity)
        // The party and anchor ids are set before show(), so the dialog loads and follows with
        // them.
        dialog.partyId = 501
        dialog.anchorUserId = 7003
        dialog.setListener(object : RecentVoicePartyDialog.Callback {
            override fun onJoinRoom(roomId: String, shouldDismissDialog: Boolean, partyId: Long) {}
            // Each follow change is recorded, so the test can wait for the callback and check its
            // value.
            override fun onFollowChanged(followed0: Boolean) { followed.add(followed0) }
            override fun onExit() {}
            override fun onMinimize() {}
        })
        dialog.show()
        val rooms = dialog.findViewById<RecyclerView>(R.id.rcvRoom)!!
        // Waits for the first rooms to arrive, then checks that only one of the two stored parties
        // is listed.
        waitUntil { rooms.adapter!!.itemCount > 0 }
        assertEquals(1, rooms.adapter!!.itemCount)
        assertEquals(View.VISIBLE, dialog.findViewById<View>(R.id.moreRoomTv)!!.visibility)

        dialog.findViewById<View>(R.id.tvFollow)!!.performClick()
        waitUntil { followed.isNotEmpty() }
        assertEquals(listOf(true), followed)
        assertEquals("已关注", dialog.findViewById<TextView>(R.id.tvFollow)!!.text.toString())
        // The follow is stored under "user:party", here 7002:501.
        assertNotNull(StandInServer.store().get("partyFollow", "7002:501"))
        dialog.dismiss()
    }
}
