/*
 * Checks that the party-type dialog marks type 1 on the family-only row, and that tapping the any
 * row reports 0 to the listener, moves the selected icon there and dismisses the dialog.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.app.Activity
import android.widget.ImageView
import com.zy.gamapp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoicePartyTypeDialogTest {

    /**
     * Reads which resource the drawable was created from, through Robolectric's shadow, so the
     * selected and normal icons can be told apart.
     */
    private fun ImageView.resId() = shadowOf(drawable).createdFromResId

    @Test
    fun marksTheCurrentTypeAndReportsThePickedOne() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val picked = mutableListOf<Int>()
        val dialog = VoicePartyTypeDialog(activity)
        dialog.type = 1
        dialog.setListener { picked.add(it) }
        dialog.show()

        val any = dialog.findViewById<ImageView>(R.id.ivAnySel)!!
        val family = dialog.findViewById<ImageView>(R.id.ivOnlyFamily)!!
        assertEquals(R.mipmap.zentetec_ic_party_type_sel, family.resId())
        assertEquals(R.mipmap.zentetec_ic_party_type_nor, any.resId())

        dialog.findViewById<android.view.View>(R.id.anyLayout)!!.performClick()
        // Tapping the any row reports 0, so in this dialog type 0 maps to that row and type 1 to
        // family-only.
        assertEquals(listOf(0), picked)
        assertEquals(R.mipmap.zentetec_ic_party_type_sel, any.resId())
        assertTrue(dialog.isDismiss)
    }
}
