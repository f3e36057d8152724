/*
 * Checks that confirming ActivityPopupCallback starts RealWomenCertificationActivity from the
 * activity it was given. The current user's avatar is passed as imageUrl inside the data bundle.
 * The shared UserInfo avatar is set for this test and set back to null afterwards, so other tests
 * do not see it.
 */
package com.zy.gamlib.base.download

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ActivityPopupCallbackTest {
    @Test
    fun confirmOpensTheCertificationScreenFromItsActivity() {
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        com.tencent.liteav.login.UserInfo.getInstance().avatar = "http://127.0.0.1/me.jpg"
        ActivityPopupCallback(controller.get()).onConfirm()
        val started = shadowOf(controller.get()).nextStartedActivity
        assertEquals("com.zy.gamapp.ui.mine.certification.RealWomenCertificationActivity", started.component!!.className)
        assertEquals("http://127.0.0.1/me.jpg", started.getBundleExtra("data")!!.getString("imageUrl")) // the page opens on the user's own head
        com.tencent.liteav.login.UserInfo.getInstance().avatar = null
        controller.destroy()
    }
}
