package com.zy.gamapp.m

import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.voiceroom.VoicePartyViewModel
import kotlinx.coroutines.flow.Flow

/** App-wide server requests that outlive a screen. */
class GlobalGamRepository private constructor() {

    /** Reports a party's state (0 open, 4 failed to open) with its visibility type. */
    fun updatePartyStatus(partyId: Long, status: Int, roomType: Int): Flow<GamResponse<Empty>> =
        GamRepository.request(VoicePartyViewModel.STATUS, "", mapOf("partyId" to partyId, "status" to status, "roomType" to roomType))

    /** Reports how long the user has listened in a party room since the last report (s). */
    fun reportWatchDuration(roomId: String, seconds: Int): Flow<GamResponse<Empty>> =
        GamRepository.request(VoicePartyViewModel.WATCH, "", mapOf("roomId" to roomId, "duration" to seconds))

    companion object {
        private val shared by lazy { GlobalGamRepository() }

        @JvmStatic
        fun getInstance() = shared
    }
}
