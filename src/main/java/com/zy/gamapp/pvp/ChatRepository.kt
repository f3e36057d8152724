/*
 * Maps each chat feature onto one GamRepository.request call. The type argument names the payload
 * the reply is read into, and the first argument is an action number from the companion. Any input
 * goes in as a field name with a value, or as an empty name with a map when several values travel
 * together. The class holds no state.
 */
package com.zy.gamapp.pvp

import com.tencent.qcloud.tim.uikit.component.face.Emoticon
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.component.face.VoiceRoomStatus
import com.tencent.qcloud.tim.uikit.modules.bean.FateMeeting
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.zy.gamapp.business.PriviegeJump
import com.zy.gamapp.family.LuckyBagSet
import com.zy.gamapp.m.GamRepository
import com.zy.gamapp.model.responseBean.FateMatchData
import com.zy.gamapp.model.responseBean.GifEmojiResponse
import com.zy.gamapp.model.responseBean.UserSubsidyRecord
import com.zy.gamapp.network.model.Empty

/** The chat screens' server actions; each call is one request whose reply the flow emits. */
class ChatRepository {
    fun getMyLikeEmoticonList() = GamRepository.request<MutableList<Emoticon>>(MY_LIKE_EMOTICONS)

    fun getPrivilegeActive() = GamRepository.request<PriviegeJump>(PRIVILEGE_ACTIVE)

    /**
     * Uses the same action as moveEmoticon, wrapping the single id in a list so that both send ids
     * as a list.
     */
    fun moveLikeEmotionToFront(id: Int) = GamRepository.request<Empty>(MOVE_EMOTICONS, "ids", listOf(id))

    fun queryLuckyBagList() = GamRepository.request<LuckyBagSet>(LUCKY_BAG_LIST)

    fun getFemaleUserSubsily(toUser: String) =
        GamRepository.request<UserSubsidyRecord>(USER_SUBSIDY, "toUserId", toUser)

    /**
     * The list may hold nulls; they are passed on as given.
     */
    fun deleteEmoticons(ids: List<Int?>) = GamRepository.request<Empty>(DELETE_EMOTICONS, "ids", ids)

    fun queryFateMatchData() = GamRepository.request<FateMatchData>(FATE_MATCH)

    /**
     * An empty name with a map sends md5 and gif together, the same form used by
     * queryLuckyBagDetail, revokeMessage and queryEmoticonList.
     */
    fun likeEmoticon(md5: String, gif: String) =
        GamRepository.request<EmoticonWrapper>(LIKE_EMOTICON, "", mapOf("md5" to md5, "gif" to gif))

    fun queryChatFreeBag(toUserId: String) =
        GamRepository.request<FreeBagResponse>(CHAT_FREE_BAG, "toUserId", toUserId)

    fun queryVoiceRoomStatus(partyId: Long) =
        GamRepository.request<VoiceRoomStatus>(VOICE_ROOM_STATUS, "partyId", partyId)

    fun queryLuckyBagDetail(userId: String, toUserId: String) = GamRepository.request<LuckyBagEvent>(
        LUCKY_BAG_DETAIL, "", mapOf("userId" to userId, "toUserId" to toUserId)
    )

    /**
     * Empty marks a reply with no payload; moveLikeEmotionToFront, deleteEmoticons, moveEmoticon
     * and revokeMessage use it too.
     */
    fun activityCheck() = GamRepository.request<Empty>(ACTIVITY_CHECK)

    fun queryNewFateMeeting() = GamRepository.request<FateMeeting>(NEW_FATE_MEETING)

    fun moveEmoticon(ids: List<Int?>) = GamRepository.request<Empty>(MOVE_EMOTICONS, "ids", ids)

    fun revokeMessage(seq: Long, createTime: Long) =
        GamRepository.request<Empty>(REVOKE_MESSAGE, "", mapOf("seq" to seq, "createTime" to createTime))

    fun queryEmoticonList(keyword: String, hot: Boolean) = GamRepository.request<GifEmojiResponse>(
        QUERY_EMOTICONS, "", mapOf("keyword" to keyword, "hot" to hot)
    )

    /**
     * The params string is sent unchanged under the name id.
     */
    fun doRewardRequestAction(params: String) = GamRepository.request<LuckyBagEvent>(LUCKY_BAG_REWARD, "id", params)

    /**
     * Sixteen consecutive numbers, 230 to 245, each naming one action; MOVE_EMOTICONS is the only
     * one used by two methods. A new action needs a number that is not already taken.
     */
    companion object {
        const val MY_LIKE_EMOTICONS = 230
        const val PRIVILEGE_ACTIVE = 231
        const val MOVE_EMOTICONS = 232
        const val LUCKY_BAG_LIST = 233
        const val USER_SUBSIDY = 234
        const val DELETE_EMOTICONS = 235
        const val FATE_MATCH = 236
        const val LIKE_EMOTICON = 237
        const val CHAT_FREE_BAG = 238
        const val VOICE_ROOM_STATUS = 239
        const val LUCKY_BAG_DETAIL = 240
        const val ACTIVITY_CHECK = 241
        const val NEW_FATE_MEETING = 242
        const val REVOKE_MESSAGE = 243
        const val QUERY_EMOTICONS = 244
        const val LUCKY_BAG_REWARD = 245
    }
}
