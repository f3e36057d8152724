/*
 * Opens VoicePartyCreateActivity the way a caller does and drives the room-name path through it:
 * edit icon, then the info dialog's name entry, then the text input dialog and its save button.
 * StandInServer records the update request, so one test checks that the saved name reaches both
 * the screen and the server. The other test checks that a short name is refused with a toast and
 * sends no request. typeRoomName resets utilcode's process-wide click guard before and after each
 * save so taps from other tests do not swallow this one.
 */
package com.zy.gamapp.dialogs

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import appserver.StandInServer
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.network.HttpManager
import com.zy.gamapp.ui.voiceroom.VoicePartyCreateActivity
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import com.zy.gamlib.base.BaseApplication
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.time.Duration
import java.util.concurrent.TimeUnit

/** The room name typed in the text input (opened from the party's info dialog) reaches the party, or is refused when short. */
@RunWith(RobolectricTestRunner::class)
class TextInputDialogTest {
    /**
     * Every activity controller opened is kept here so tearDown can destroy them newest first, the
     * party screen before its caller.
     */
    private val opened = mutableListOf<ActivityController<*>>()
    private lateinit var activity: VoicePartyCreateActivity

    @Before
    fun setUp() {
        StandInServer.start()
        StandInServer.reset()
        // HttpManager's instance is read only so it gets created before any request; the value is
        // discarded.
        HttpManager.instance
        StandInServer.setEncryptKey(BaseApplication.application.getModuleConfig().getDeviceId())
        UserInfo.getInstance().setUserId("7002")
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
        // A plain activity calls start() so the party screen is built from the very intent start()
        // produced, with its extras as the app sets them.
        val caller = Robolectric.buildActivity(Activity::class.java).setup().also { opened.add(it) }.get()
        VoicePartyCreateActivity.start(caller, "Alice", "")
        activity = Robolectric.buildActivity(VoicePartyCreateActivity::class.java, shadowOf(caller).nextStartedActivity)
            .setup().also { opened.add(it) }.get()
    }

    @After
    fun tearDown() {
        opened.reversed().forEach { it.destroy() }
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Each tap opens a new dialog, so the latest dialog is looked up after every idle: first the
     * info dialog, then the input dialog.
     */
    private fun typeRoomName(name: String) {
        activity.findViewById<View>(R.id.ivEdit).performClick()
        idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tvEditName).performClick()
        idle()
        val input = ShadowDialog.getLatestDialog()
        input.findViewById<EditText>(R.id.etContent).setText(name)
        // The save button ignores a tap soon after the last one, whichever test made it (utilcode's shared tap guard).
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        // mEnabled is a static field, as setBoolean(null, …) shows, and it is forced back to true
        // so the save tap is not dropped.
        com.blankj.utilcode.util.ClickUtils.OnDebouncingClickListener::class.java.getDeclaredField("mEnabled")
            .apply { isAccessible = true }.setBoolean(null, true)
        input.findViewById<View>(R.id.btnSave).performClick()
        // The save button's debounce is process-wide: let it open again, so no later tap is lost.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    }

    @Test
    fun theTypedNameIsSavedAndShown() {
        typeRoomName("MoonTea")
        // Polls for up to 10 s of wall-clock time, since the name is shown only after the server's
        // answer is posted to the main looper.
        val end = System.currentTimeMillis() + 10_000
        while (activity.findViewById<TextView>(R.id.tvName).text.toString() != "MoonTea" && System.currentTimeMillis() < end) {
            idle()
            Thread.sleep(20)
        }
        assertEquals("MoonTea", activity.findViewById<TextView>(R.id.tvName).text.toString())
        // The last request of type VoicePartyViewModel.UPDATE must carry the typed name in its
        // body's "value".
        assertEquals("MoonTea", StandInServer.last(VoicePartyViewModel.UPDATE).body.get("value").asString)
    }

    @Test
    fun aNameUnderFiveCharactersIsRefused() {
        // "Tea" has 3 characters, under the 5 required, so a toast appears and no UPDATE request
        // is recorded.
        typeRoomName("Tea")
        idle()
        assertEquals("房间名称至少需要5个字哦", ShadowToast.getTextOfLatestToast())
        assertNull(StandInServer.last(VoicePartyViewModel.UPDATE))
    }
}
