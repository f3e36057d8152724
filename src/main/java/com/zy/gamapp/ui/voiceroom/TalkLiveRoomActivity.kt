/*
 * Hosts a voice room screen by inflating a view binding, copying the launch intent's extras into a
 * Bundle and attaching a BaseRoomLiveFragment under a fixed tag. onCreate does this only on a
 * fresh launch, after reporting a state to GameWebViewModel and setting the App context. A
 * restored instance finishes instead. Back presses are routed to the fragment's exit dialog, and
 * currentRoomId reads the room id back from the fragment found by its tag.
 */
package com.zy.gamapp.ui.voiceroom

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.zentetec.trtc.talk.room.databinding.ActivityViewTalkLiveRoomBinding
import com.zentetec.trtc.talk.room.system.App
import com.zy.gamapp.ui.mine.web.GameWebViewModel
import com.zy.gamapp.ui.voiceroom.fragment.BaseRoomLiveFragment
import com.zy.gamlib.base.ktx.resolveActivityProvider

class TalkLiveRoomActivity : AppCompatActivity() {

    companion object {
        const val ROOM_ID_KEY = "KEY_ROOM_ID"
        const val ROOM_ANCHOR_KEY = "KEY_ROOM_ANCHOR"
        const val ROOM_EXIT_KEY = "KEY_ROOM_EXIT"
        const val ROOM_PARAMS_KEY = "KEY_ROOM_PARAMS"
        const val PARTY_ID_KEY = "KEY_PARTY_ID"
        const val FROM_KEY = "KEY_FROM"
        const val ROOM_INFO_KEY = "KEY_ROOM_INFO"
        const val SHARE_USER_KEY = "KEY_SHARE_USER"
    }

    lateinit var binding: ActivityViewTalkLiveRoomBinding

    private val voicePartyViewModelLazy = viewModels<VoicePartyViewModel>()
    /**
     * This is built on first access through resolveActivityProvider, which is handed a lazily
     * created ViewModelProvider scoped to this activity.
     */
    private val gameWebViewModelLazy =
        lazy { resolveActivityProvider(lazy { ViewModelProvider(this)}).get(GameWebViewModel::class.java) }

    private val gameWebViewModel: GameWebViewModel
        get() = gameWebViewModelLazy.value

    private val voicePartyViewModel: VoicePartyViewModel
        get() = voicePartyViewModelLazy.value

    private val handler = Handler(Looper.getMainLooper())

    var roomId = ""

    /**
     * onBackPressed uses this instance directly, while currentRoomId looks the fragment up by tag.
     */
    private val roomLiveFragment = BaseRoomLiveFragment()

    val currentRoomId: String
        get() {
            // The tag must match the one used in addRoomLiveFragment. If no fragment is found or
            // it has another type, the result is "".
            val f = supportFragmentManager.findFragmentByTag("BaseRoomLiveFragment")
            return (f as? BaseRoomLiveFragment)?.roomId ?: ""
        }

    private fun addRoomLiveFragment() {
        val bundle = Bundle()
        roomId = intent.getStringExtra(ROOM_ID_KEY) ?: ""
        bundle.putString(ROOM_ID_KEY, intent.getStringExtra(ROOM_ID_KEY) ?: "")
        bundle.putLong(PARTY_ID_KEY, intent.getLongExtra(PARTY_ID_KEY, 0L))
        bundle.putBoolean(ROOM_ANCHOR_KEY, intent.getBooleanExtra(ROOM_ANCHOR_KEY, false))
        // The exit flag defaults to true when the extra is absent, while the anchor flag defaults
        // to false.
        bundle.putBoolean(ROOM_EXIT_KEY, intent.getBooleanExtra(ROOM_EXIT_KEY, true))
        bundle.putInt(FROM_KEY, intent.getIntExtra(FROM_KEY, 0))
        bundle.putString(SHARE_USER_KEY, intent.getStringExtra(SHARE_USER_KEY))
        bundle.putSerializable(ROOM_INFO_KEY, intent.getSerializableExtra(ROOM_INFO_KEY))
        intent.getSerializableExtra(ROOM_PARAMS_KEY)?.let {
            bundle.putSerializable(ROOM_PARAMS_KEY, it)
        } ?: bundle.putSerializable(ROOM_PARAMS_KEY, null)
        roomLiveFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .add(binding.container.id, roomLiveFragment, "BaseRoomLiveFragment")
            .show(roomLiveFragment)
            .commitAllowingStateLoss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // binding is only set on this path, so reading it after the else branch would throw.
            binding = ActivityViewTalkLiveRoomBinding.inflate(layoutInflater)
            gameWebViewModel.reportState(3, "")
            App.setContext(this@TalkLiveRoomActivity.application)
            setContentView(binding.root)
            addRoomLiveFragment()
        } else {
            // A restored instance is closed instead of being rebuilt
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The null token removes every pending callback and message.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onBackPressed() {
        // super is not called, so the activity stays open unless the fragment closes it.
        roomLiveFragment.showExitDialog()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }
}
