/*
 * Buffers analytics events in memory, writes them to a local database on a timer, and uploads the
 * stored events to the server on a second timer. The recordEvent and recordEventDetail entry
 * points build a PointEvent from a key map and offer it to a bounded queue. When that queue is
 * full, the calling thread either flushes both queues to the database itself or parks the event in
 * a smaller overflow queue while another flush runs. One scheduler thread runs startReport and
 * pointReport alternately, about five seconds apart. Failed uploads have their retryCount raised
 * and are written back until they reach MAX_RETRY_COUNT, and the flushing flag stops a second
 * flush from starting while one is in progress.
 */
package com.zy.gamapp.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.ArrayMap
import com.blankj.utilcode.util.ActivityUtils
import com.zy.gamapp.network.HttpCallback
import com.zy.gamapp.network.NetUtils
import com.zy.gamapp.network.model.responseBean.BaseResponse
import com.zy.gamapp.ui.chat.conversation.SearchActivity
import com.zy.gamapp.ui.home.HomeActivity
import com.zy.gamapp.ui.home.editprofile.NewEditProfileActivity
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.db.dao.PointEvent
import com.zy.gamlib.base.ktx.launchOnIoContext
import com.zy.gamlib.base.utils.AppLogger2
import kotlinx.coroutines.Job
import java.util.concurrent.Executors
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

object PointReporter {
    private const val TAG = "PointReporter"
    /**
     * Holds at most 100 events; when offer fails here, recordPoint starts a flush on the caller's
     * thread.
     */
    private val eventQueue = LinkedBlockingQueue<PointEvent>(100)

    /**临时队列 当eventQueue 正在刷新数据库时 新增上报数据存在这个队列不影响在刷新数据库*/
    private val tempQueue = LinkedBlockingQueue<PointEvent>(50)

    /**数据库重试次数*/
    private const val MAX_RETRY_COUNT = 2

    /**定时服务*/
    private var scheduler: ScheduledExecutorService? = null

    /**
     * 定时器 inSert Runnable
     */
    private val flushRunnable = Runnable {
        startReport()
    }

    /**
     * 定时器 report Runnable
     */
    private val reportRunnable = Runnable {
        pointReport()
    }

    init {
        AppLogger2.verbose(TAG, "init PointReporter")
    }

    /**
     * 启动定时任务
     */
    fun startTask() {
        AppLogger2.verbose(TAG, "startTask")
        // A scheduler is created only when none exists or the old one is shut down, so repeated
        // calls do not add duplicate periodic tasks.
        if (scheduler == null || scheduler?.isShutdown == true) {
            scheduler = Executors.newScheduledThreadPool(1)
            // Both tasks share one thread and only launch coroutines, so each run returns quickly;
            // with fixed delays of 10 seconds and starts at 5 and 10 seconds, flushes and uploads
            // alternate.
            scheduler?.scheduleWithFixedDelay(flushRunnable, 5, 10, TimeUnit.SECONDS)
            scheduler?.scheduleWithFixedDelay(reportRunnable, 10, 10, TimeUnit.SECONDS)
        }
    }

    /**
     * 停止定时任务
     */
    fun stopTask() {
        AppLogger2.verbose(TAG, "stopTask")
        // After shutdownNow, isShutdown is true, so a later startTask builds a fresh scheduler.
        scheduler?.shutdownNow()
    }

    /**
     * reportPoint puts its event into this same map under "requestParam", so each call replaces
     * the previous event entry.
     */
    val extraParams = ArrayMap<String, Any>()

    @JvmField
    var lastStatus = ""

    @Volatile
    private var flushing = false

    private var insertJob: Job? = null

    /**
     * The check and set happen under one lock, so two threads cannot both see false and both
     * flush.
     */
    private fun tryBeginFlush(): Boolean = synchronized(this) {
        if (flushing) false else { flushing = true; true }
    }

    fun startReport(){
        if (!tryBeginFlush()) return
        val list = ArrayList<PointEvent>()
        eventQueue.drainTo(list)
        tempQueue.drainTo(list)
        if (list.isEmpty()) {
            AppLogger2.verbose(TAG, "insertTask queue is empty")
            // The flag must be cleared on this early return, otherwise every later flush would
            // stop at tryBeginFlush.
            flushing = false
            return
        }
        insertJob?.cancel()
        insertJob = launchOnIoContext {
            try {
                insertBatch(list)
                AppLogger2.verbose(TAG, "insertBatchToDatabase task:${list.size}")
            } finally { flushing = false }
        }

    }

    private var reportJob: Job? = null
    private fun pointReport(){
        // Offline ticks skip the upload and leave the stored events for the next run.
        if (!isNetworkAvailable(BaseApplication.context)) {
            AppLogger2.error(TAG, "no net")
            return
        }
        reportJob?.cancel()
        reportJob = launchOnIoContext {
            val events = loadEvents()
            if (events.isNotEmpty()) {
                reportPoints(events)
            } else {
                AppLogger2.verbose(TAG, "reportTask database is empty")
            }
        }
    }

    /**
     * 插入数据库
     */
    private suspend fun insertBatch(list: List<PointEvent>) {
        if (list.isEmpty()) return
        BaseApplication.instance.getOrCreateDatabase().pointEventDao().insert(list)
    }

    /**
     * 判断当前网络是否可用
     * @param context
     */
    @SuppressLint("ServiceCast")
    fun isNetworkAvailable(context: Context): Boolean {
        val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later this checks that the active network declares internet capability;
        // older versions fall back to NetworkInfo.isConnected.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork ?: return false
            val capabilities = cm.getNetworkCapabilities(network) ?: return false
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } else {
            val info = cm.activeNetworkInfo
            info != null && info.isConnected
        }
    }

    /**
     * 上报事件
     * 单条上报
     */
    fun reportPoint(event: PointEvent) {
        try {
            // This is the shared extraParams map itself, not a copy.
            val requestParam = extraParams
            requestParam["requestParam"] = event
            NetUtils.requestAcData(TAG, 20, requestParam,
                BaseResponse::class.java, object : HttpCallback<BaseResponse<*>>() {
                    override fun onSuccess(response: BaseResponse<*>?) {
                        logNonDefaultFields(TAG, "reportPoint onSuccess", event)
                    }

                    // Unlike the batch path, a failed single upload is only logged and not stored
                    // for retry.
                    override fun onFailure(code: Int, error: String) {
                        logNonDefaultFields(TAG, "reportPoint onFailure", event)
                    }

                })

        } catch (e: Exception) {
            AppLogger2.error(TAG, "reportPoint Exception:$event $e")
        }
    }

    /**
     * Reads every declared field by reflection and logs only set ones: empty strings, zero Int or
     * Long values, empty maps and nulls are skipped, and any other type, such as a Boolean, is
     * always printed. For example, eventName "click" with num 0 prints eventName=click but not
     * num.
     */
    fun logNonDefaultFields(tag: String, prefix: String, event: Any) {
        val fields = event.javaClass.declaredFields
        val nonDefaultFields = fields.filter { f1 ->
            f1.isAccessible = true
            when (val v1 = f1.get(event)) {
                is String -> v1.isNotEmpty()
                is Int -> v1 != 0
                is Long -> v1 != 0L
                is Map<*, *> -> v1.isNotEmpty()
                null -> false
                else -> true
            }
        }
        AppLogger2.verbose(tag, "$prefix: ${nonDefaultFields.joinToString { f ->
            f.isAccessible = true
            "${f.name}=${f.get(event)}"
        }}")

    }

    /**
     * 分批次上报
     * @param events
     * @param batchSize
     */
    private fun reportPoints(events: List<PointEvent>, batchSize: Int = 200) {
        // For example, 450 events go out as requests of 200, 200 and 50, and a failure retries
        // only its own chunk.
        events.chunked(batchSize)
            .forEach { list ->
                try {
                    NetUtils.reportPointEvents(
                        TAG, 21, "requestList", list,
                        BaseResponse::class.java,
                        object : HttpCallback<BaseResponse<*>>() {
                            override fun onSuccess(response: BaseResponse<*>?) {
                                AppLogger2.verbose(TAG, "reportPoints onSuccess:${list.size}")
                            }

                            override fun onFailure(code: Int, error: String) {
                                AppLogger2.verbose(TAG, "reportPoints onFailure:${list.size}")
                                retryFailEvents(list)
                            }
                        })

                } catch (e: Exception) {
                    AppLogger2.error(TAG, "reportPoints Exception:$e")
                    retryFailEvents(list)
                }
            }
    }

    private var retryJob: Job? = null
    /**
     * 查询数据库内容
     * @return 打点历史
     */
    private suspend fun loadEvents(): List<PointEvent> {
        return BaseApplication.instance.getOrCreateDatabase().pointEventDao().getAll()
    }

    /**
     * 首次打点失败 会存入数据库
     */

    private fun retryFailEvents(list: List<PointEvent>) {
        if(list.isEmpty()){
            return
        }
        AppLogger2.verbose(TAG, "insertFailEvents")
        // The counter is raised on the event objects themselves, so the re-inserted rows carry it:
        // 0 becomes 1 and is kept, then 1 becomes 2 and is dropped.
        list.forEach { it.retryCount++ }
        val flatten = (list.filter{it.retryCount >= MAX_RETRY_COUNT})
        if(flatten.isNotEmpty()){
            AppLogger2.error(TAG, "retry 2 times size:${flatten.size} first: ${flatten.first()}")
        }
        val filter = list.filter{it.retryCount < MAX_RETRY_COUNT}
        if(filter.isNotEmpty()) {
            // retryJob is replaced, not cancelled, so several failed chunks each launch their own
            // insert.
            retryJob = launchOnIoContext {
                insertBatch(filter)
                AppLogger2.verbose(TAG, "insertBatchToDatabase retry:${filter.size}")
            }
        }
    }

    private fun recordPoint(event: PointEvent) {
        AppLogger2.verbose(TAG, "recordPoint: $event")
        if (!eventQueue.offer(event)) {
            AppLogger2.error(TAG, "queue is full")
            // The caller flushes both queues plus the rejected event, so an overflow of the main
            // queue loses nothing while no other flush runs.
            if (tryBeginFlush()) {
                val list = ArrayList<PointEvent>()
                eventQueue.drainTo(list)
                tempQueue.drainTo(list)
                list.add(event)
                if (list.isEmpty()) { flushing = false; return }
                insertJob?.cancel()
                insertJob = launchOnIoContext {
                    try {
                        insertBatch(list)
                        AppLogger2.verbose(TAG, "insertBatchToDatabase full:${list.size}")
                    } finally { flushing = false }
                }
            } else {
                // While another flush holds the flag the event goes to the overflow queue, and if
                // that is also full it is dropped with only a log line.
                if (!(tempQueue.offer(event))) {
                    AppLogger2.error(TAG, "tempList is full")
                }
            }
        }
    }

    /**
     * 记录打点信息
     */
    fun recordEvent(eventType: String, map: Map<String, Any>? = null) {
        // fillEventFields runs after this, so an "eventName" entry in the map replaces eventType.
        val pointEvent = PointEvent(eventName = eventType)
        if (map != null) {
            fillEventFields(map, pointEvent)
        }
        recordPoint(pointEvent)
    }

    fun recordSimpleEvent(eventType: String) {
        recordEvent(eventType)
    }

    /**
     * Builds and queues the event in the same way as recordEvent.
     */
    fun recordEventDetail(eventType: String, map: Map<String, Any>? = null) {
        val pointEvent = PointEvent(eventName = eventType)
        if (map != null) {
            fillEventFields(map, pointEvent)
        }
        recordPoint(pointEvent)
    }

    fun recordSimpleResult(eventType: String) {

        recordEventDetail(eventType)
    }

    fun getSourcePage(): String {
        // A HomeActivity on top supplies its own source, two other screens map to fixed labels,
        // and any other or missing top activity yields an empty string.
        return when (val topPage = ActivityUtils.getTopActivity()) {
            is HomeActivity -> {
                topPage.source
            }

            is SearchActivity -> {
                "searchuserpage"
            }

            is NewEditProfileActivity -> {
                "editpage"
            }

            else -> {
                ""
            }
        }
    }

    /**
     * String fields accept String, Int or Long values; the Int fields accept an Int or a string
     * that parses as one; duration takes a Long or a parsable string. Any value of another type is
     * ignored, and unknown keys go into extra. For example, num "5", result 3 and page "home" give
     * num=5, result="3" and extra={page=home}.
     */
    private fun fillEventFields(map: Map<String, Any>,pointEvent: PointEvent){
        val extraMap = ArrayMap<String, Any>()
        map.forEach { (key, value) ->
            when (key) {
                RESULT_KEY, RESULT_DETAIL_KEY, SOURCE_KEY, ACTIVITY_NAME_KEY, ACTIVITY_ID_KEY, EVENT_NAME_KEY -> {
                    val strValue = when (value) {
                        is String -> value
                        is Int, is Long -> value.toString()
                        else -> null
                    }
                    if (strValue != null) {
                        when (key) {
                            RESULT_KEY -> pointEvent.result = strValue
                            RESULT_DETAIL_KEY -> pointEvent.result_detail = strValue
                            SOURCE_KEY -> pointEvent.source = strValue
                            ACTIVITY_NAME_KEY -> pointEvent.activityName = strValue
                            ACTIVITY_ID_KEY -> pointEvent.activityId = strValue
                            EVENT_NAME_KEY -> pointEvent.eventName = strValue
                        }
                    }
                }
                NUM_KEY, LIVE_ID_KEY, TO_USER_ID_KEY, ANCHOR_ID_KEY, FAMILY_ID_KEY -> {
                    val intValue = when (value) {
                        is Int -> value
                        is String -> value.toIntOrNull()
                        else -> null
                    }
                    if (intValue != null) {
                        when (key) {
                            NUM_KEY -> pointEvent.num = intValue
                            LIVE_ID_KEY -> pointEvent.liveId = intValue
                            TO_USER_ID_KEY -> pointEvent.toUserId = intValue
                            ANCHOR_ID_KEY -> pointEvent.anchorId = intValue
                            FAMILY_ID_KEY -> pointEvent.familyId = intValue
                        }
                    }
                }
                DURATION_KEY -> {
                    when (value) {
                        is Long -> pointEvent.duration = value
                        is String -> value.toLongOrNull()?.let { pointEvent.duration = it }
                    }
                }
                else -> extraMap[key] = value
            }
        }
        // extra is always replaced, with an empty map when every key matched a field.
        pointEvent.extra = extraMap
    }
    /**
     * These keys are the ones fillEventFields copies into named PointEvent fields; any other key
     * is kept in extra.
     */
    const val ACTIVITY_NAME_KEY = "activityName"
    const val ACTIVITY_ID_KEY= "activityId"
    const val EVENT_NAME_KEY= "eventName"
    const val NUM_KEY = "num"
    const val DURATION_KEY = "duration"
    const val RESULT_KEY = "result"
    const val RESULT_DETAIL_KEY = "result_detail"
    const val SOURCE_KEY = "source"
    const val LIVE_ID_KEY = "liveId"
    const val TO_USER_ID_KEY = "toUserId"
    const val FAMILY_ID_KEY = "familyId"
    const val ANCHOR_ID_KEY = "anchorId"

    const val RETRY_DELAY: Long = 10
}
