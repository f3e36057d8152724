/*
 * Holds a one-shot diamond amount and classifies the screen currently on top into a room-type
 * string. A suffix is parsed into the amount through setRequiredDiamond, and takeRequiredDiamond
 * reads it and resets it to 0. roomType checks the top activity again on every read.
 */
package app.livechat

import com.blankj.utilcode.util.ActivityUtils
import com.zy.gamapp.ui.chat.chat.ChatActivity
import com.zy.gamapp.ui.chat.chat.ChatSquareActivity
import com.zy.gamapp.ui.chat.chat.GroupChatActivity
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity
import com.zy.gamlib.base.utils.AppLogger2

object RechargeParameters {
    const val familyType = "FAMILY"
    const val liveType = "LIVE"
    const val chatType = "CHAT"
    const val voiceType = "VOICE"
    const val otherType = "OTHER"

    @JvmField
    var requiredDiamond: Int = 0

    fun setRequiredDiamond(requiredDiamond: Int) {
        AppLogger2.verbose("RechargeParameters", "requiredDiamond: $requiredDiamond")
        this.requiredDiamond = requiredDiamond
    }

    /**
     * Returns the stored amount and clears it, so a second call returns 0 until a new amount is
     * set.
     */
    fun takeRequiredDiamond(): Int {
        val value = this.requiredDiamond
        this.requiredDiamond = 0
        return value
    }

    fun parseDiamondFromSuffix(suffix: String?) {
        // For "pay-12.7-x", index 1 is "12.7", which becomes 12. A null suffix, no dash or a
        // non-numeric second part leaves the amount unchanged.
        suffix?.takeIf { it.contains("-") }?.split("-")?.getOrNull(1)?.toDoubleOrNull()
            ?.toInt()?.let { setRequiredDiamond(it) }
    }

    val roomType: String
        get() {
            val topActivity = ActivityUtils.getTopActivity()
            // Returns otherType when there is no top activity or it matches none of these screens.
            return when {
                topActivity is GroupChatActivity || topActivity is ChatSquareActivity -> familyType
                topActivity is ChatActivity || topActivity is TCVideoCallActivity -> chatType
                topActivity is ShowLiveAnchorActivity || topActivity is ShowLiveAudienceActivity -> liveType
                topActivity is TalkLiveRoomActivity -> voiceType
                else -> otherType
            }
        }
}
