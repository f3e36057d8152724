/*
 * Shows the voice-party preview dialog for a party with seven mic users. It checks the title, heat
 * value and mic count labels, the avatar row's child count and its measured spacing, and that the
 * enter button starts TalkLiveRoomActivity with the party id and dismisses the dialog.
 */
package com.zy.gamapp.ui.voiceroom.dialog

import android.app.Activity
import android.view.View
import android.widget.TextView
import com.zy.gamapp.R
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity
import com.zy.gamapp.ui.voiceroom.bean.OptUser
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList
import com.zy.gamapp.widgets.AvatarListView
import me.jessyan.autosize.utils.AutoSizeUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoiceInPartyDialogTest {

    @Test
    fun showsThePartyWithACountPastFiveMicUsersAndEntersIt() {
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication()) // the room opens from this test's top screen
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = controller.get()
        val dialog = VoiceInPartyDialog(activity)
        dialog.voicePartyList = VoicePartyList().apply {
            id = 88; partyTitle = "Night songs"; partyValue = 1200
            // The users are seven empty OptUser objects. The label shows all seven, while the
            // avatar row below holds only four children.
            micUsers = List(7) { OptUser() }
        }
        dialog.show()

        assertEquals("Night songs", dialog.findViewById<TextView>(R.id.tvName)!!.text.toString())
        assertEquals("1200", dialog.findViewById<TextView>(R.id.tvHotValue)!!.text.toString())
        val count = dialog.findViewById<TextView>(R.id.tvHoldMicNumber)!!
        assertEquals(View.VISIBLE, count.visibility)
        assertEquals("7", count.text.toString())
        val row = dialog.findViewById<AvatarListView>(R.id.imgListView)!!
        assertEquals(4, row.childCount)
        // MultipleImageView: n items of 22dp, 5.5dp apart, in a row
        val item = AutoSizeUtils.dp2px(activity, 22f)
        val gap = AutoSizeUtils.dp2px(activity, 5.5f)
        val any = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        row.measure(any, any)
        // Four items have only three gaps between them, because no gap follows the last item; the
        // padding on both sides is added on top.
        assertEquals(4 * item + 3 * gap + row.paddingLeft + row.paddingRight, row.measuredWidth)
        row.layout(0, 0, row.measuredWidth, row.measuredHeight)
        // The fourth child starts after three item-plus-gap steps, counted from the left padding.
        assertEquals(row.paddingLeft + 3 * (item + gap), row.getChildAt(3).left)

        dialog.findViewById<View>(R.id.btnEnter)!!.performClick()
        // nextStartedActivity takes the intent the enter button recorded, so a test that started
        // nothing would get null here.
        val room = shadowOf(activity.application).nextStartedActivity
        assertEquals(TalkLiveRoomActivity::class.java.name, room.component!!.className)
        // The default of 0 makes a missing extra fail, rather than match by chance.
        assertEquals(88L, room.getLongExtra(TalkLiveRoomActivity.PARTY_ID_KEY, 0))
        assertTrue(dialog.isDismiss)
        controller.destroy()
    }
}
