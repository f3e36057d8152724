package com.zy.gamapp.ui.voiceroom.bean

import java.io.Serializable

/** One party in a list: its ids and owner, title, cover, heat and the users on its mics. */
class VoicePartyList : Serializable {
    var id: Long = 0
    var roomId: String? = null
    var partyOwner: Long = 0
    var partyTitle: String? = null
    var partyAvatar: String? = null
    var partyValue: Long = 0
    var micUsers: List<OptUser>? = null
}
