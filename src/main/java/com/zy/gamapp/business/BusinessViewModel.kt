/*
 * Connects screen code to BusinessRepository. Each request method launches a coroutine in
 * viewModelScope on the main dispatcher and collects one repository flow. Every emitted response
 * goes to the caller's callback, and flow exceptions go to onError. Two results are also kept in
 * LiveData: getHomeBanner posts banner data that getHomeBannerFromCache reads back, and
 * getMyNobleDetail posts the noble card before calling back. queryDailyTasks joins the task and
 * sign-in flows and reshapes the grouped task response through buildData. Pending work stops when
 * viewModelScope is cancelled with the view model.
 */
package com.zy.gamapp.business

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.blankj.utilcode.util.GsonUtils
import com.zy.gamapp.base.ResponseCallback
import com.zy.gamapp.base.LifecycleResponseCallback
import com.zy.gamapp.model.responseBean.BannerResponse
import com.zy.gamapp.model.responseBean.FateMatch
import com.zy.gamapp.model.responseBean.SignInResponse
import com.zy.gamapp.model.responseBean.Visitors
import com.zy.gamapp.network.model.Empty
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamlib.base.live.SingleEventLiveData
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

class BusinessViewModel: BaseViewModel() {

    /**
     * Created with the view model; every request method goes through this one instance.
     */
    private val businessRepository: BusinessRepository = BusinessRepository()
    /**
     * Set only by getMyNobleDetail, from the data field of each response it collects.
     */
    val nobleRightCardLvieData = MutableLiveData<NobleRightCard>()
    /**
     * Written only by getHomeBanner. Its current value also serves as the banner cache that
     * getHomeBannerFromCache returns.
     */
    val bannerLiveData = SingleEventLiveData<BannerResponse>()

    /***
     * 根据分组,建立新的任务结构
     */
    fun buildData(
        data: GamResponse<DailyWholeData>,
    ): GamResponse<DailyTaskEntity> {
        // Success needs both a zero resultCode and non-null data. A zero code with null data falls
        // to the else branch, which copies the code and info but leaves data unset.
        if (data.resultCode == 0 && data.data != null) {
            val wholeData = data.data
            val taskList = arrayListOf<TaskCategory>()
            // Builds one TaskCategory per group, in groupList order, looking up each group's tasks
            // in groupTask by groupId. A groupId with no entry makes the !! throw
            // NullPointerException, and the cast throws ClassCastException if the stored list is
            // not an ArrayList. Example: groups A (id 1) and B (id 2) with groupTask {1: [t1, t2],
            // 2: [t3]} give categories [A with t1, t2; B with t3].
            wholeData!!.groupList.forEachIndexed { index, taskGroupBean ->
                taskList.add(
                    TaskCategory(
                        taskGroupBean.groupName,
                        taskGroupBean.groupDsp,
                        wholeData.groupTask[taskGroupBean.groupId]!! as ArrayList<TaskItem>
                    )
                )
            }
            val dailyTaskEntity = DailyTaskEntity(
                bannerId = "",
                categories = taskList
            )
            // A fresh response is built rather than the input being reused, so on success the
            // input's resultInfo is not carried over.
            val response = GamResponse<DailyTaskEntity>()
            response.resultCode = 0
            response.data = dailyTaskEntity
            return response
        } else {
            val response = GamResponse<DailyTaskEntity>()
            response.resultCode = data.resultCode
            response.resultInfo = data.resultInfo
            return response
        }
    }

    /***
     * 每日任务测试数据
     */
    private fun buildTestData(): GamResponse<DailyTaskEntity> {
        val task1 = GsonUtils.fromJson("{}", TaskItem::class.java)
        val task2 = GsonUtils.fromJson("{}", TaskItem::class.java)
        val task3 = GsonUtils.fromJson("{}", TaskItem::class.java)

        val newcomerTask: ArrayList<TaskItem> = arrayListOf(
            task1,
            task2,
            task3
        )
        val basicTask: ArrayList<TaskItem> = arrayListOf(
            task2,
            task3
        )
        val todayTask: ArrayList<TaskItem> = arrayListOf(
            task2
        )
        val category1 = TaskCategory(
            "基础任务",
            "当前你的资料完成度低于平均水平，很难为你推荐有缘人。来完成任务，完善资料吧~",
            basicTask
        )
        val category2 = TaskCategory(
            "新手任务",
            "他们都是通过以下方式相遇缘分的，你也试试吧~",
            newcomerTask
        )
        val category3 = TaskCategory(
            "日常任务",
            "以下任务每天0点更新，完成后可领取今日奖励哦",
            todayTask
        )
        val category4 = TaskCategory(
            "直播任务",
            "观看美女帅哥趣味直播，逗乐又交友，还能免费得20钻奖励",
            newcomerTask
        )
        val category5 = TaskCategory(
            "家族任务",
            "来家族，找对象，找同城，找师傅，找玩伴……",
            newcomerTask
        )
        val categores = arrayListOf(
            category1,
            category2,
            category3,
            category4,
            category5,
            category4
        )

        val response = GamResponse<DailyTaskEntity>()
        response.resultCode = 0
        response.data = DailyTaskEntity("test", categores)
        return response
    }

    // 获取banner缓存数据
    fun getHomeBannerFromCache(): BannerResponse? = bannerLiveData.value

    fun changeHarssmentSetting(
        menuType: Int,
        liveRequestCallback: ResponseCallback<Empty>,
    ) {
        // The same launch-then-collect pattern repeats below: each call starts one coroutine that
        // collects the repository flow once, forwarding results to onResult and the catch
        // handler's argument to onError.
        viewModelScope.launch(Dispatchers.Main) {
            // catch only sees exceptions from the repository flow. An exception thrown inside
            // onResult is not passed to onError; it ends this coroutine with that exception
            // instead.
            businessRepository.changeHarssmentSetting(menuType)
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun createNobleOrder(
        payType: Int,
        userId: String,
        cardId: String,
        payConfigId: Int,
        liveRequestCallback: ResponseCallback<AlipayOrderEntity>,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Takes the same arguments as createWechatPayNobleOrder. The two differ only in the
            // repository call and in the order type handed to the callback.
            businessRepository.createNobleOrder(payType, userId, cardId, payConfigId)
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun createWechatPayNobleOrder(
        payType: Int,
        userId: String,
        cardId: String,
        payConfigId: Int,
        liveRequestCallback: ResponseCallback<WechatOrderEntity>,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.createWechatPayNobleOrder(
                payType,
                userId,
                cardId,
                payConfigId
            )
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun doChangeHidden(hidden: Boolean, liveRequestCallback: ResponseCallback<Empty>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.doChangeHidden(hidden)
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun doCheckIn(seq: Int, liveRequestCallback: ResponseCallback<SignInResponse>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.doCheckIn(seq)
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun getFateMatch(liveRequestCallbackV2: ResponseCallback<FateMatch>) {
        viewModelScope.launch(Dispatchers.Main) {
            // flowOn changes the context only for the operators above it, including the catch
            // handler, so onError runs there. collect, and therefore onResult, stays on the
            // dispatcher given to launch.
            businessRepository.getFateMatch()
                .catch { liveRequestCallbackV2.onError(it) }
                .flowOn(Dispatchers.IO)
                .collect { liveRequestCallbackV2.onResult(it) }
        }
    }

    /**
     * Takes a LifecycleResponseCallback rather than a plain ResponseCallback. No lifecycle check
     * is made here, so any such handling rests with that callback type.
     */
    fun getGiftDetail(giftId: Int, liveRequestCallbackV2: LifecycleResponseCallback<GiftWrapper>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.queryGiftDetail(giftId)
                .catch { liveRequestCallbackV2.onError(it) }
                .collect { liveRequestCallbackV2.onResult(it) }
        }
    }

    /**
     * Returns nothing: callers observe bannerLiveData or later call getHomeBannerFromCache.
     * postValue hands the value to the main thread asynchronously, so a cache read made right
     * after this call still returns the previous banner.
     */
    fun getHomeBanner() {
        viewModelScope.launch(Dispatchers.Main) {
            // The handler given to catch is empty, so nothing is posted on that path and
            // bannerLiveData keeps its last value, which getHomeBannerFromCache returns, or null
            // before any post.
            businessRepository.getHomeBanner()
                .catch { }
                .collect { bannerLiveData.postValue(it.data) }
        }
    }

    fun getMyNobleDetail(liveRequestCallback: ResponseCallback<NobleRightCard>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.getMyNobleDetail()
                .catch { liveRequestCallback.onError(it) }
                .collect {
                    // postValue only schedules the update, so the callback below runs before
                    // observers of nobleRightCardLvieData see the new card.
                    nobleRightCardLvieData.postValue(it.data)
                    liveRequestCallback.onResult(it)
                }
        }
    }

    fun getNobleSettings(liveRequestCallback: ResponseCallback<NobleSetting>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.getNobleSettings()
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun getRewards(taskId: String, liveRequestCallback: ResponseCallback<Empty>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.getRewards(taskId)
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun queryDailyTasks(
        liveRequestCallback: ResponseCallback<DailyTaskEntity>,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // combine emits only after both flows have emitted at least once, then again whenever
            // either one emits, rebuilding from the latest task response. The sign-in value is
            // dropped, so it only decides when results appear. If either flow ends without
            // emitting, onResult is never called. An exception from either flow or from buildData
            // goes to onError.
            val signInData = businessRepository.getSignInData()
            // 任务列表与签到数据合并后构建每日任务结构
            businessRepository.queryDailyTasks().combine(signInData) { tasks, _ ->
                buildData(tasks)
            }
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }

    fun queryFameleVisitors(
        page: Int,
        likeType: Int,
        liveRequestCallbackV2: ResponseCallback<Visitors>,
    ) {
        // flowOn also covers the map here, so the repository flow, the map and the catch handler
        // all run on Dispatchers.IO. onError therefore arrives off the main thread, while onResult
        // stays on it.
        viewModelScope.launch(Dispatchers.Main) {
            // The lambda given to map returns its input unchanged.
            businessRepository.queryFameleVisitors(
                page,
                likeType
            )
                .map { it }
                .catch { liveRequestCallbackV2.onError(it) }
                .flowOn(Dispatchers.IO)
                .collect { liveRequestCallbackV2.onResult(it) }
        }
    }

    fun queryRecommendFemaleUsers(
        page: Int,
        liveRequestCallbackV2: ResponseCallback<Visitors>,
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Only page is sent, with no likeType, yet the results arrive as the same Visitors
            // type that queryFameleVisitors delivers.
            businessRepository.queryRecommend(page)
                .catch { liveRequestCallbackV2.onError(it) }
                .flowOn(Dispatchers.IO)
                .collect { liveRequestCallbackV2.onResult(it) }
        }
    }

    fun queryTaskBoll(liveRequestCallbackV2: LifecycleResponseCallback<TaskBollData>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.queryTaskBoll()
                .catch { liveRequestCallbackV2.onError(it) }
                .collect { liveRequestCallbackV2.onResult(it) }
        }
    }

    /**
     * Collects the same getSignInData flow that queryDailyTasks joins with its tasks. Here the
     * SignInResponse reaches the callback directly instead of being discarded.
     */
    fun refreshCheckIn(liveRequestCallback: ResponseCallback<SignInResponse>) {
        viewModelScope.launch(Dispatchers.Main) {
            businessRepository.getSignInData()
                .catch { liveRequestCallback.onError(it) }
                .collect { liveRequestCallback.onResult(it) }
        }
    }
}
