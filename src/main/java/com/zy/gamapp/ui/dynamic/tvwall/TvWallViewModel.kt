/*
 * Fetches the data behind the TV wall screen through NetUtils: privacy settings, TV events, two
 * paged user lists, a TV request submission, the TV loop poll, user search and the CP wall list.
 * Each request posts its outcome into one MutableLiveData through setMutableLiveValue, and every
 * onFailure posts a value too, usually a freshly constructed empty bean, so observers still
 * receive something. The two paged loaders keep their page number and end flag in fields that
 * persist between calls, and passing refresh=true resets them. The TV loop poll re-issues itself
 * on failure, bounded by a retryCount field that only a success resets.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.util.ArrayMap
import androidx.lifecycle.MutableLiveData
import com.tencent.liteav.login.UserInfo
import com.tencent.qcloud.tuicore.util.ToastUtil
import com.zy.gamapp.model.responseBean.CloseFriendsResponse
import com.zy.gamapp.model.responseBean.CpWallListBean
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse
import com.zy.gamapp.model.responseBean.PrivacySettingResponse
import com.zy.gamapp.model.responseBean.SearchResponse
import com.zy.gamapp.model.responseBean.TvEventsListBean
import com.zy.gamapp.model.responseBean.TvLoopResponse
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamlib.base.ktx.setMutableLiveValue
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class TvWallViewModel : BaseViewModel() {

    val tvEvents = MutableLiveData<TvEventsListBean>()
    /**
     * The Boolean is the refresh flag the request was made with, posted alongside the response.
     */
    val closeFriends = MutableLiveData<Pair<Boolean, CloseFriendsResponse>>()
    val targetUsers = MutableLiveData<Pair<Boolean, GetTargetUsersResponse>>()
    val searchResult = MutableLiveData<SearchResponse>()
    /**
     * Holds 0 after a successful submission, otherwise the errCode from onFailure.
     */
    val tvRequestResult = MutableLiveData<Int>()
    /**
     * The String names the callback that produced the value: "onSuccess", "onFailure" or
     * "onServerFailure".
     */
    val tvLoop = MutableLiveData<Pair<String, TvLoopResponse>>()
    val privacySetting = MutableLiveData<PrivacySettingResponse>()

    fun loadPrivacySetting() {
        NetUtils.requestRechargeData(this, 88, "module", "privacySetting",
            PrivacySettingResponse::class.java, object : HttpCallback<PrivacySettingResponse>() {
                override fun onFailure(errCode: Int, msg: String?) {
                    privacySetting.setMutableLiveValue(PrivacySettingResponse())
                }

                override fun onSuccess(response: PrivacySettingResponse?) {
                    // A null response or null inner bean falls back to an empty
                    // PrivacySettingResponse, the same value a failure posts.
                    privacySetting.setMutableLiveValue(response?.getResponseBean() ?: PrivacySettingResponse())
                }
            })
    }

    fun loadTvEvents() {
        NetUtils.requestDiamondData(this, 139, "", "", TvEventsListBean::class.java,
            object : HttpCallback<TvEventsListBean>() {
                override fun onSuccess(response: TvEventsListBean) {
                    val data = response.getResponseBean()
                    tvEvents.setMutableLiveValue(data)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    tvEvents.setMutableLiveValue(TvEventsListBean())
                }
            })
    }

    /**
     * Next page to request; reset to 1 on refresh and advanced only after a non-empty page
     * arrives.
     */
    var netizenPage = 1
    var netizenListEnd = false

    /**
     * Example: loadNetizens(true) requests page 1; if it returns users, netizenPage becomes 2 and
     * loadNetizens(false) requests page 2; if that page is empty, netizenListEnd is set and
     * further non-refresh calls only show a toast and send no request.
     */
    fun loadNetizens(refresh: Boolean) {
        if (refresh) {
            netizenPage = 1
            netizenListEnd = false
        }

        if (netizenListEnd) {
            ToastUtil.toastShortMessage("暂无更多数据~")
            return
        }

        val params = mutableMapOf<String, Any>()
        params["pageNum"] = netizenPage
        params["sortType"] = 1
        params["onLine"] = 0
        NetUtils.requestRechargeData(this, 50, "netizen", params, CloseFriendsResponse::class.java,
            object : HttpCallback<CloseFriendsResponse>() {
                override fun onSuccess(response: CloseFriendsResponse) {
                    val data = response.getResponseBean()!!
                    val userNetizen = data.getUserNetizen()
                    // A null or empty list marks the end and leaves the page number unchanged, so
                    // the same page is not skipped.
                    if (userNetizen == null || userNetizen.isEmpty()) {
                        netizenListEnd = true
                    } else {
                        netizenPage++
                    }
                    closeFriends.setMutableLiveValue(refresh to response.getResponseBean()!!)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    // A failed request also sets the end flag, so later non-refresh loads are
                    // blocked until a refresh.
                    netizenListEnd = true
                    closeFriends.setMutableLiveValue(refresh to CloseFriendsResponse())
                }
            })
    }

    var userLikePage = 1
    var userLikeEnd = false
    /**
     * Same paging scheme as loadNetizens, using its own userLikePage and userLikeEnd fields and
     * sending the page as curPage.
     */
    fun loadUserLikes(refresh: Boolean) {
        if (refresh) {
            userLikePage = 1
            userLikeEnd = false
        }
        if (userLikeEnd) {
            ToastUtil.toastShortMessage("暂无更多数据~")
            return
        }
        val params = mutableMapOf<String, Any?>()
        // The current user's id comes from the UserInfo singleton at call time.
        params["userId"] = UserInfo.getInstance().getUserId()
        params["likeType"] = 1
        params["curPage"] = userLikePage
        NetUtils.requestRechargeData(this, 17, "userLike", params, GetTargetUsersResponse::class.java,
            object : HttpCallback<GetTargetUsersResponse>() {
                override fun onSuccess(response: GetTargetUsersResponse) {
                    val data = response.getResponseBean()!!
                    val userList = data.getUserList()
                    if (userList == null || userList.isEmpty()) {
                        userLikeEnd = true
                    } else {
                        userLikePage++
                    }
                    targetUsers.setMutableLiveValue(refresh to response.getResponseBean()!!)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    userLikeEnd = true
                    targetUsers.setMutableLiveValue(refresh to GetTargetUsersResponse())
                }
            })
    }

    fun sendTvRequest(toUserId: String, content: String, lockTime: Int, isAnonymous: Int) {
        NetUtils.requestDiamondData(this, 140, "onTvReq",
            mapOf(
                "toUserId" to toUserId, "content" to content,
                "lockTime" to lockTime, "isAnonymous" to isAnonymous
            ),
            BaseResponse::class.java, object : HttpCallback<BaseResponse<*>?>() {
                // The response body is ignored; any success is reported as 0.
                override fun onSuccess(response: BaseResponse<*>?) {
                    tvRequestResult.setMutableLiveValue(0)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    tvRequestResult.setMutableLiveValue(errCode)
                    // The server message is toasted only when present; the code is posted either
                    // way.
                    if (msg != null) {
                        ToastUtil.toastShortMessage(msg)
                    }
                }
            })
    }

    /**
     * Shared by every loadTvLoop call, including retries, and reset to 0 only in onSuccess.
     */
    var retryCount = 0

    fun loadTvLoop(timestamp: String?) {
        val params = ArrayMap<String, String?>()
        // The timestamp parameter is sent only when non-empty; otherwise the request goes out with
        // no parameters.
        if (!timestamp.isNullOrEmpty()){
            params["timestamp"] = timestamp!!
        }
        NetUtils.requestDiamondData(this, 85, "", params, TvLoopResponse::class.java,
            object : HttpCallback<TvLoopResponse?>() {
                override fun onSuccess(response: TvLoopResponse?) {
                    tvLoop.setMutableLiveValue(Pair("onSuccess", response?.getResponseBean() ?: TvLoopResponse()))
                    retryCount = 0
                }

                // Each failure posts "onFailure" and then retries with the same timestamp.
                // Example: starting at 0, four consecutive failures give three retries (retryCount
                // 1, 2, 3) and stop; with retryCount left at 3, later failed calls also do not
                // retry until a success resets it.
                override fun onFailure(errCode: Int, msg: String?) {
                    tvLoop.setMutableLiveValue(Pair("onFailure", TvLoopResponse()))
                    if (retryCount < 3) {
                        retryCount++
                        loadTvLoop(timestamp)
                    }
                }

                // Server failures post their own tag and are not retried; the base class handler
                // runs first.
                override fun onServerFailure(errCode: Int, msg: String?) {
                    super.onServerFailure(errCode, msg)
                    tvLoop.setMutableLiveValue(Pair("onServerFailure", TvLoopResponse()))
                }
            })
    }

    fun searchUser(userId: String) {
        // The given userId is sent under the key searchKey.
        NetUtils.requestRechargeData(this, 60, "userBase", mapOf("searchKey" to userId),
            SearchResponse::class.java, object : HttpCallback<SearchResponse>() {
                override fun onSuccess(response: SearchResponse) {
                    val data = response.getResponseBean()
                    searchResult.setMutableLiveValue(data)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    searchResult.setMutableLiveValue(SearchResponse())
                }
            })
    }

    /**
     * Holds the latest CP wall list; a failed load posts an empty CpWallListBean.
     */
    val cpWallList = MutableLiveData<CpWallListBean>()
    fun loadCpWallList() {
        NetUtils.requestDiamondData(this, 138, "", "", CpWallListBean::class.java,
            object : HttpCallback<CpWallListBean>() {
                override fun onSuccess(response: CpWallListBean) {
                    val data = response.getResponseBean()
                    cpWallList.setMutableLiveValue(data)
                }

                override fun onFailure(errCode: Int, msg: String?) {
                    cpWallList.setMutableLiveValue(CpWallListBean())
                }
            })
    }
}
