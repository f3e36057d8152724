package com.zy.gamapp.ui.voiceroom.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import com.zy.gamapp.R

/** The party room shown inside TalkLiveRoomActivity; it holds the room id it was opened with. */
class BaseRoomLiveFragment : Fragment() {

    val roomId: String
        get() = arguments?.getString("KEY_ROOM_ID") ?: "" // TalkLiveRoomActivity.ROOM_ID_KEY

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FrameLayout(inflater.context)

    /** Asks whether to leave the room; leaving closes the room screen. */
    fun showExitDialog() {
        val activity = activity ?: return
        AlertDialog.Builder(activity)
            .setMessage(R.string.voiceroom_exit_message)
            .setPositiveButton(R.string.voiceroom_exit) { _, _ -> activity.finish() }
            .setNegativeButton(R.string.voiceroom_stay, null)
            .show()
    }
}
