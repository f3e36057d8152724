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
    private val opened = mutableListOf<org.robolectric.android.controller.ActivityController<*>>()


    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
        HttpManager.instance // the app's own client, which encrypts with the device id
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        UserInfo.getInstance().setUserId("7001")
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.destroy() }
    }

    private fun open(): VoicePartyCreateActivity {
        val caller = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { opened.add(it) }.get()
        VoicePartyCreateActivity.start(caller, "Alice", "")
        val intent = shadowOf(caller).nextStartedActivity
        return Robolectric.buildActivity(VoicePartyCreateActivity::class.java, intent).setup().also { opened.add(it) }.get()
    }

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
        StandInServer.store().put("partyEdit", "7001", com.google.gson.JsonObject().apply { addProperty("auditingTitle", "Tea time") })
        val activity = open()
        waitUntil { activity.findViewById<TextView>(R.id.tvName).text.toString() == "Tea time" }
        assertEquals("Tea time", activity.findViewById<TextView>(R.id.tvName).text.toString())

        activity.findViewById<View>(R.id.ivEdit).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Tea time", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tvRoomName).text.toString())
    }
}
