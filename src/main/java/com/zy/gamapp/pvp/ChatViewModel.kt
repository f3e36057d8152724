/*
 * Connects the chat screen to ChatRepository: each public method launches a coroutine on
 * viewModelScope with Dispatchers.IO, collects one repository Flow and hands the single
 * GamResponse to the caller's callback. Upstream exceptions become a response with resultCode -1.
 * Responses go out through postValue on a LifecycleResponseCallback or through callback on a
 * ResponseCallback. The emoticon methods also change the process-wide EmoticonCollectionManager
 * cache: getMyLikeEmoticonList fills it once and sets its loaded flag, and the like, toggle and
 * delete calls edit it only when the server returns resultCode 0. queryEmoticonList debounces
 * searches through a main-looper Handler before calling queryEmoticonListDelay.
 */
package com.zy.gamapp.pvp

import android.os.Handler
import android.os.Looper

import androidx.lifecycle.viewModelScope

import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tim.uikit.component.face.Emoticon
import com.tencent.qcloud.tim.uikit.component.face.EmoticonCollectionManager
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper
import com.tencent.qcloud.tim.uikit.component.face.VoiceRoomStatus
import com.tencent.qcloud.tim.uikit.modules.bean.FateMeeting
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent
import com.zy.gamapp.base.LifecycleResponseCallback
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.business.PriviegeJump
import com.zy.gamapp.family.LuckyBagSet
import com.zy.gamapp.model.responseBean.FateMatchData
import com.zy.gamapp.model.responseBean.GifEmojiResponse
import com.zy.gamapp.model.responseBean.UserSubsidyRecord
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

/**
 * 聊天 viewModel
 */
@Suppress("unused")
class ChatViewModel : BaseViewModel() {
    /**
     * One repository per view model; every method below goes through it, and the coroutines using
     * it are cancelled along with viewModelScope.
     */
    private val repository = ChatRepository()

    /**
     * 查询我喜欢的表情列表，如果本地表情已经加载过了，则直接没有网络请求。
     * @param liveRequestCallbackV2 回调
     */
    fun getMyLikeEmoticonList(liveRequestCallbackV2: LifecycleResponseCallback<EmoticonPackget>
    ) {
        // The loaded flag is set only after a successful fetch, so a failed or non-zero response
        // leaves it false and the next call asks the server again.
        if (!EmoticonCollectionManager.isLoaded()) {

            viewModelScope.launch(Dispatchers.IO) {
                repository.getMyLikeEmoticonList()
                    .catch {
                        // The catch operator only sees exceptions from the upstream flow; an
                        // exception thrown inside the collect block below, for example from
                        // requireData, is not turned into this -1 response.
                        liveRequestCallbackV2.postValue(GamResponse<EmoticonPackget>().apply { resultCode = -1 })
                    }.collect {


                        // The flag is set, the server packet is saved, and origin is replaced
                        // before the response is built, so later calls take the cached branch and
                        // get the same list.
                        val gamResponse = if (it.resultCode == 0) {
                            EmoticonCollectionManager.setLoaded(true)
                            val packet = EmoticonPackget(it.requireData())
                            EmoticonCollectionManager.save(packet)
                            EmoticonCollectionManager.setOrigin(packet.list)
                            GamResponse<EmoticonPackget>().apply {
                                // The caller gets a new EmoticonPackget built from the manager's
                                // origin list, not the packet the server sent, so both branches
                                // hand out data from the same source.
                                data = EmoticonPackget(EmoticonCollectionManager.origin())
                                resultCode = 0
                            }

                        } else {
                            // A non-zero server code is passed on as an error response built from
                            // the server's response; the cache stays untouched.
                            GamResponse.error(it)
                        }

                        liveRequestCallbackV2.postValue(gamResponse)


                    }
            }
        } else {
            // Cached path: no coroutine is started, and a success response is posted straight away
            // from the calling thread.
            val response = GamResponse<EmoticonPackget>()
            response.resultCode = 0
            response.data = EmoticonPackget(EmoticonCollectionManager.origin())
            liveRequestCallbackV2.postValue(response)
        }
    }

    /**
     * Main-looper handler used only to debounce queryEmoticonList; it is public, so anything else
     * posted to it is also cleared by the next search.
     */
    val handler = Handler(Looper.getMainLooper())

    /**
     * 延迟查询表情列表，新的请求会取消尚未执行的请求
     */
    fun queryEmoticonList(
        hot: Boolean = true,
        keyword: String = "",
        liveRequestCallback: ResponseCallback<GifEmojiResponse>
    ) {
        // Clears every pending callback and message on this handler, so only the last call within
        // 600 ms runs. For example, calls at 0 ms and 300 ms lead to a single request at 900 ms
        // with the second call's arguments.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ queryEmoticonListDelay(hot, keyword, liveRequestCallback) }, 600)
    }
    /**
     * No caching or checks here: the response, or a -1 response on an upstream exception, is
     * passed to callback on the IO dispatcher thread, not the main thread.
     */
    fun getPrivilegeActive(
        liveRequestCallback: ResponseCallback<PriviegeJump>

    ) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.getPrivilegeActive()
                .catch {
                    liveRequestCallback.callback(GamResponse<PriviegeJump>().apply { resultCode = -1 })
                }
                .collect {

                    liveRequestCallback.callback(it)


                }
        }
    }

    /**
     * 把喜欢的表情移到最前面
     * @param id id
     * @param liveRequestCallbackV2 回调
     */
    fun moveLikeEmotionToFront(
        id: Int,
        liveRequestCallbackV2: LifecycleResponseCallback<Empty>
    ) {

        viewModelScope.launch(Dispatchers.IO) {
            repository.moveLikeEmotionToFront(id)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {

                    // Only a successful server call changes local state, and only if the id is
                    // already in the cached list; an unknown id leaves the cache as it is.
                    if (it.resultCode == 0) {
                        // Despite the method name, the local effect is to flip isCollect on the
                        // first cached emoticon with this id and save it; the cached list is not
                        // reordered here.
                        EmoticonCollectionManager.getList()
                            .firstOrNull { emoticon -> emoticon.id == id }
                            ?.let { emoticon ->
                                emoticon.isCollect = !emoticon.isCollect
                                EmoticonCollectionManager.save(emoticon)
                            }
                    }
                    // The server response goes out in both cases, so the caller still has to check
                    // resultCode.
                    liveRequestCallbackV2.postValue(it)


                }
        }

    }

    /**
     * 查询小红包列表
     * @param liveRequestCallback 回调
     */
    fun queryLuckyBagList(
        liveRequestCallback: ResponseCallback<LuckyBagSet>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryLuckyBagList()
                .catch {
                    liveRequestCallback.callback(GamResponse<LuckyBagSet>().apply { resultCode = -1 })
                }
                .collect {

                    // As with the other ResponseCallback methods, this runs on the IO thread.
                    liveRequestCallback.callback(it)


                }
        }

    }

    /**
     * 查询女用户的补贴记录
     * @param toUser 对方用户ID
     * @param liveRequestCallbackV2 回调
     */
    fun getFemaleUserSubsily(
        toUser: String,
        liveRequestCallbackV2: LifecycleResponseCallback<UserSubsidyRecord>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.getFemaleUserSubsily(toUser)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<UserSubsidyRecord>().apply { resultCode = -1 })
                }
                .collect {

                    liveRequestCallbackV2.postValue(it)


                }
        }

    }

    /**
     * 删除表情列表
     * @param selectList 需要被删除的表情
     * @param liveRequestCallbackV2 回调
     */
    fun deleteEmoticon(
        selectList: MutableList<Emoticon>,
        liveRequestCallbackV2: LifecycleResponseCallback<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The request waits 200 ms inside the coroutine; if viewModelScope is cancelled during
            // the wait, no request is made and nothing is posted.
            delay(200)

            // Only the ids go to the server; the Emoticon objects are used afterwards to update
            // the cache.
            repository.deleteEmoticons(selectList.map {
                it.id
            })
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {

                    val response: GamResponse<Empty> = if (it.resultCode == 0) {
                        // Local removal matches by Emoticon equality against the cached list,
                        // unlike deleteEmoticonsByIds, which looks items up by id.
                        selectList.forEach {
                            EmoticonCollectionManager.getList().remove(it)
                        }
                        // This `it` is the collected server response, because the forEach lambda's
                        // own `it` ends at the closing brace above.
                        it
                    } else {
                        // A failed delete is wrapped in a new GamResponse built from the server
                        // response, and the cache keeps every selected emoticon.
                        GamResponse(it)
                    }
                    liveRequestCallbackV2.postValue(response)


                }
        }
    }

    /**
     * 查询缘分相遇匹配的用户信息
     * @param liveRequestCallbackV2 回调
     */
    fun queryFateMatchData(
        liveRequestCallbackV2: LifecycleResponseCallback<FateMatchData>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryFateMatchData()
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<FateMatchData>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallbackV2.postValue(it)
                }
        }
    }

    /**
     * 添加到表情包列表
     * @param md5 表情包的md5
     * @param gif GIF图片
     * @param liveRequestCallbackV2 回调
     */
    fun likeEmoticon(
        md5: String,
        gif: String,
        liveRequestCallbackV2: LifecycleResponseCallback<EmoticonWrapper>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.likeEmoticon(md5, gif)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<EmoticonWrapper>().apply { resultCode = -1 })
                }
                .collect {
                    // On success the server's returned list replaces the cached collection through
                    // setList, so the cache follows the server's order and contents rather than
                    // adding the single new item.
                    if (it.resultCode == 0) {
                        EmoticonCollectionManager.setList(
                            it.requireData().list,
                            true
                        )
                    }

                    liveRequestCallbackV2.postValue(it)
                }
        }
    }


    /**
     * 查询聊天免费额度
     * @param toUserId 对方的ID
     * @param liveRequestCallback 回调
     */
    fun queryChatFreeBag(
        toUserId: String,
        liveRequestCallback: ResponseCallback<FreeBagResponse>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryChatFreeBag(toUserId)
                .catch {
                    liveRequestCallback.callback(GamResponse<FreeBagResponse>().apply { resultCode = -1 })
                }
                .collect {
                    // The free-quota result reaches callback unchanged, on the IO thread.
                    liveRequestCallback.callback(it)
                }
        }
    }

    /**
     * 查询语音聊天房间状态
     * @param partyId 房间号
     * @param liveRequestCallbackV2 回调
     */
    fun queryVoiceRoomStatus(
        partyId: Long,
        liveRequestCallbackV2: LifecycleResponseCallback<VoiceRoomStatus>
    ) {


        viewModelScope.launch(Dispatchers.IO) {
            // Same 200 ms wait before the request as the delete and move calls, so the room status
            // is read no earlier than 200 ms after the call.
            delay(200)
            repository.queryVoiceRoomStatus(
                partyId
            )
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<VoiceRoomStatus>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallbackV2.postValue(it)

                }
        }
    }


    /**
     * 查询小红包详情
     * @param toUserId 对方的ID
     * @param liveRequestCallback 回调
     */
    fun queryLuckyBagDetail(
        toUserId: String,
        liveRequestCallback: ResponseCallback<LuckyBagEvent>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The sender id comes from the current UserInfo singleton as a string, and the caller
            // only supplies the other side's id.
            repository.queryLuckyBagDetail(UserInfo.getInstance().userId.toString(), toUserId)
                .catch {
                    liveRequestCallback.callback(GamResponse<LuckyBagEvent>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallback.callback(it)
                }
        }
    }


    /**
     * 检查活动
     * @param liveRequestCallback 回调
     */
    fun activityCheck(
        liveRequestCallback: ResponseCallback<Empty>
    ) {
        // Whatever the server returns is forwarded; no local state is touched.
        viewModelScope.launch(Dispatchers.IO) {
            repository.activityCheck()
                .catch {
                    liveRequestCallback.callback(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallback.callback(it)
                }
        }
    }

    /**
     * 查询新的缘分相遇
     * @param liveRequestCallback 回调
     */
    fun queryNewFateMeeting(
        liveRequestCallback: ResponseCallback<FateMeeting>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.queryNewFateMeeting()
                .catch {
                    liveRequestCallback.callback(GamResponse<FateMeeting>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallback.callback(it)
                }
        }
    }

    /**
     * 置顶多个表情
     * @param selectList 选中的列表id
     * @param liveRequestCallbackV2 回调
     */
    fun moveEmoticon(
        selectList: MutableList<Int?>,
        liveRequestCallbackV2: LifecycleResponseCallback<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // After the 200 ms wait the ids, including any nulls in the list, go to the repository
            // unchanged; the local emoticon cache is not reordered by this method.
            delay(200)

            repository.moveEmoticon(selectList)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallbackV2.postValue(it)
                }
        }
    }


    /**
     * 撤回消息
     * @param seq 消息的seq
     * @param createTime 消息的创建时间
     * @param liveRequestCallbackV2 回调
     */
    fun revokeMessage(
        seq: Long,
        createTime: Long,
        liveRequestCallbackV2: LifecycleResponseCallback<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // createTime is multiplied by 1000 before it is sent, so 1500 goes out as 1500000; seq
            // is sent unchanged.
            repository.revokeMessage(seq, createTime * 1000)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {

                    liveRequestCallbackV2.postValue(it)
                }
        }
    }

    /**
     * 删除表情数据
     * @param selectList 需要删除的表情id集合
     * @param liveRequestCallbackV2 回调
     */
    fun deleteEmoticonsByIds(
        selectList: MutableList<Int?>,
        liveRequestCallbackV2: LifecycleResponseCallback<Empty>
    ) {
        viewModelScope.launch(Dispatchers.IO) {

            repository.deleteEmoticons(selectList)
                .catch {
                    liveRequestCallbackV2.postValue(GamResponse<Empty>().apply { resultCode = -1 })
                }
                .collect {

                    // As in deleteEmoticon, the cache changes only when the server returns
                    // resultCode 0; otherwise a new error response is built.
                    val response: GamResponse<Empty> = if (it.resultCode == 0) {
                        // Each id removes at most the first cached emoticon that carries it, so
                        // duplicate cache entries with the same id stay.
                        selectList.forEach { id ->
                            EmoticonCollectionManager.getList()
                                .remove(EmoticonCollectionManager.getList()
                                    .firstOrNull { e -> e.id == id })
                        }
                        it
                    } else {
                        GamResponse(it)
                    }
                    liveRequestCallbackV2.postValue(response)

                }

        }
    }

    /**
     * 查询表情包列表
     * @param hot 是否按热度查
     * @param keyword 搜索关键词
     * @param liveRequestCallback 回调
     */
    fun queryEmoticonListDelay(
        hot: Boolean = true,
        keyword: String = "",
        liveRequestCallback: ResponseCallback<GifEmojiResponse>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // The repository takes keyword first and hot second, the reverse of this method's
            // parameter order; named defaults let queryEmoticonList pass both unchanged.
            repository.queryEmoticonList(keyword, hot)
                .catch {
                    liveRequestCallback.callback(GamResponse<GifEmojiResponse>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallback.callback(it)
                }
        }
    }

    /**
     * 领取小红包
     * @param params 请求参数
     * @param liveRequestCallback 回调
     */
    fun doRewardRequestAction(
        params: String,
        liveRequestCallback: ResponseCallback<LuckyBagEvent>
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // params goes to the repository as the caller built it, and the result comes back on
            // the IO thread like the other ResponseCallback methods.
            repository.doRewardRequestAction(params)
                .catch {
                    liveRequestCallback.callback(GamResponse<LuckyBagEvent>().apply { resultCode = -1 })
                }
                .collect {
                    liveRequestCallback.callback(it)
                }
        }
    }
}
