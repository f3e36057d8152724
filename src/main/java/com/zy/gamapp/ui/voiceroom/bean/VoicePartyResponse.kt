package com.zy.gamapp.ui.voiceroom.bean

/** The recent parties. */
class VoicePartyResponse {
    var voicePartyInfos: List<VoicePartyList>? = null
}
