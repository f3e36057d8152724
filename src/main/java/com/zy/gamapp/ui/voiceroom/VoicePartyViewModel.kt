package com.zy.gamapp.ui.voiceroom

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.family.Router
import com.zy.gamapp.m.GamRepository
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyList
import com.zy.gamapp.ui.voiceroom.bean.VoicePartyResponse
import com.zy.gamapp.ui.voiceroom.bean.VoiceRoomInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The voice-party screens' view model: each call is one server action whose reply reaches the callback. */
class VoicePartyViewModel : ViewModel() {

    fun getPartyInfo(callback: ResponseCallback<VoiceRoomInfo>) =
        deliver(GamRepository.request<VoiceRoomInfo>(PARTY_INFO), callback)

    fun createParty(type: Int, roomType: Int, callback: ResponseCallback<VoiceRoomInfo>) =
        deliver(GamRepository.request<VoiceRoomInfo>(CREATE, "", mapOf("type" to type, "roomType" to roomType)), callback)

    fun closeParty(partyId: Long, callback: ResponseCallback<VoiceRoomInfo>) =
        deliver(GamRepository.request<VoiceRoomInfo>(CLOSE, "partyId", partyId), callback)

    /** type is "avatar", "title" or "tip"; value its new content. */
    fun updatePartyInfo(type: String?, userId: String, value: String, callback: ResponseCallback<Empty>) =
        deliver(GamRepository.request<Empty>(UPDATE, "", mapOf("type" to type.orEmpty(), "userId" to userId, "value" to value)), callback)

    fun loadRecentVoiceParties(callback: ResponseCallback<VoicePartyResponse?>) =
        deliver(GamRepository.request<VoicePartyResponse?>(RECENT), callback)

    /** state 1 follows the party, 2 unfollows it. */
    fun followVoiceParty(anchorUserId: Long, partyId: Long, state: Int, callback: ResponseCallback<Empty?>) =
        deliver(GamRepository.request<Empty?>(FOLLOW, "", mapOf("anchorUserId" to anchorUserId, "partyId" to partyId, "state" to state)), callback)

    /** The user's own open party, or no data when there is none. */
    fun fetchMyParty(callback: ResponseCallback<VoicePartyList?>) =
        deliver(GamRepository.request<VoicePartyList?>(MY_PARTY), callback)

    /** Reopens the user's own party as its anchor. */
    fun showParty(context: Context, party: VoicePartyList) =
        Router.routeToTalkLiveRoom(party.roomId, true, party.id, 0, "")

    private fun <T> deliver(flow: Flow<GamResponse<T>>, callback: ResponseCallback<T>) {
        viewModelScope.launch(Dispatchers.IO) {
            flow.catch { e -> withContext(Dispatchers.Main) { callback.onFailure(-1, e.message ?: "") } }
                .collect { callback.postValue(it) }
        }
    }

    companion object {
        // No other code names these actions' numbers: numbered here.
        const val PARTY_INFO = 270
        const val CREATE = 271
        const val CLOSE = 272
        const val UPDATE = 273
        const val RECENT = 274
        const val FOLLOW = 275
        const val STATUS = 276
        const val WATCH = 277
        const val MY_PARTY = 280
    }
}
