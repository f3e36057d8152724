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
        ActivityPopupCallback(controller.get()).onConfirm()
        assertEquals("com.zy.gamapp.ui.mine.certification.RealWomenCertificationActivity",
            shadowOf(controller.get()).nextStartedActivity.component!!.className)
        controller.destroy()
    }
}
