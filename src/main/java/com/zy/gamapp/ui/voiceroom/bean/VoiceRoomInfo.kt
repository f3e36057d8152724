package com.zy.gamapp.ui.voiceroom.bean

import java.io.Serializable

/** A voice party as the server gives it: its ids and channel, its state and its (published or pending) title, cover, bulletin. */
class VoiceRoomInfo : Serializable {
    var id: Long = 0
    var roomId: String? = null
    var partyChannel: Int = 0
    var partyStatus: Int = 0
    var partyTitle: String? = null
    var auditingTitle: String? = null
    var partyAvatar: String = ""
    var auditingAvatar: String = ""
    var partyTip: String = ""
    var auditingTip: String = ""
    var partyBg: String? = null
}
