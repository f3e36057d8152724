/*
 * Keeps one draggable floating view for a running voice party room on top of whichever activity is
 * started, and owns that room's manager, broadcast receiver and timed watch-duration reports.
 * Callers configure it with the chained setters, store the room with setRoomInfo, then call show.
 * show builds the VoiceRoomManager, registers the local broadcast receiver, attaches the shared
 * PartyFloatWindowImpl view and registers this object for activity lifecycle callbacks. From then
 * on, started activities that pass shouldShowFloat get the view and stopped ones lose it, while a
 * main-thread handler runs reportTask every minute. dismissFloat undoes all of this and sends one
 * last duration report.
 */
package com.zy.gamapp.ui.voiceroom.floatwindow

import android.app.Activity
import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.Collections
import java.util.WeakHashMap

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.tencent.cloud.tuikit.engine.common.TUICommonDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomDefine
import com.tencent.cloud.tuikit.engine.room.TUIRoomEngine
import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zentetec.trtc.talk.room.manager.VoiceRoomManager
import com.zy.gamapp.family.Router
import com.zy.gamapp.m.GlobalGamRepository
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent
import com.zy.gamapp.ui.live.floatwindow.FloatingMagnetView
import com.zy.gamapp.utils.CommonUtils2
import com.zy.gamapp.utils.KeyboardHelper
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.launchOnIoContext

import com.drake.net.utils.l1Ml1MmMMl_2.mM1Mm

import kotlinx.coroutines.flow.catch

import startup.AppInitializer

import floatwindow.MagnetViewListener

import event.EventBusHelper

object PartyEasyFloat : Application.ActivityLifecycleCallbacks {

    // 配置参数
    private var layoutRes = 0
    /**
     * Built once by createDefaultLayoutParams when the object initializes. setLayoutParams
     * replaces it as a whole, and it is reapplied on every attach.
     */
    private var defaultLayoutParams = createDefaultLayoutParams()
    /**
     * Only shouldShowFloat reads the two lists. Once the white list has any entry, the black list
     * is ignored. Both lists only grow, and duplicates do not change a contains check.
     */
    private val blackList = mutableListOf<Class<*>>()
    private val whiteList = mutableListOf<Class<*>>()
    /**
     * Read again on every attachFloatView, so a change reaches views attached later, not only the
     * current one.
     */
    var dragEnabled = true
        private set
    var autoMoveToEdge = true
        private set
    /**
     * Run from the magnet listener installed in attachFloatView: this one on drag start, the one
     * below on drag end.
     */
    private var onAttachCallback: ((FloatingMagnetView) -> Unit)? = null
    private var onDetachCallback: ((FloatingMagnetView) -> Unit)? = null
    /**
     * Pushes the flag to the current view only if one exists. Later attaches pick the flag up from
     * dragEnabled.
     */
    fun setDragEnable(dragEnable: Boolean): PartyEasyFloat {
        this.dragEnabled = dragEnable
        PartyFloatWindowImpl.getInstance().view?.setDraggable(dragEnable)
        return this
    }

    /**
     * Set only through setRoomInfo. initRoomManager, the kicked-out branch of the receiver and the
     * duration reporting all read it.
     */
    var roomInfo: RoomInfo? = null
        private set

    /**
     * Created in initRoomManager, destroyed and nulled in dismissFloat. While it is null no party
     * counts as running and both seat checks return false.
     */
    private var roomManager: VoiceRoomManager? = null

//  是否是当前语音房
    fun isPartyRunning (partyId:Long):Boolean {
        // True only when a manager exists and its room state carries the same partyId. With no
        // manager the safe calls give null, so the result is false.
        var   roomState = roomManager?.getRoomState();
        return roomState != null && roomState.partyId == partyId;
    }
//    派对操作前检查是否上麦
    fun checkPartyOperation(partyId:Long):Boolean {
        // Returns false when the target party is the one already running. Otherwise it returns
        // true, with a toast, only if the user holds a seat in the current party. Example: running
        // party 7 and on a seat, a call with 7 gives false and a call with 8 gives true.
        var   roomState = roomManager?.getRoomState();
        if (roomState != null && roomState.partyId == partyId) {
            return false
        }

        var  isOnSeat  = roomManager?.seatManager?.isOnSeat(BaseApplication.application.getAppName());
        if (roomManager != null && isOnSeat == true) {
            ToastUtil.toastShortMessage("正在派对上麦，无法操作");
            return true;
        }
        return false
    }


    // 返回 true 表示该页面不显示悬浮窗
    fun shouldShowFloat(activity: Activity?):Boolean{
        // With an empty white list, only black-listed classes return true. With a non-empty white
        // list, every class not on it returns true. A null activity throws at the !! operator.
        return if(whiteList.isEmpty()){
            blackList.contains(activity!!.javaClass)
        } else !whiteList.contains(activity!!.javaClass)
    }

    fun dismissFloat(activity: Activity?){
        // Removes and detaches the view, then unregisters the lifecycle callbacks so later
        // activity starts do not attach it again.
        PartyFloatWindowImpl.getInstance().remove()
        PartyFloatWindowImpl.getInstance().detachFromActivity(activity)
        onDetachCallback = null
        activity?.application?.unregisterActivityLifecycleCallbacks(this)
        LiveConstants.isPartyFloating = false
        roomManager?.let {
            it.destroy()
            roomManager = null
        }

        LocalBroadcastManager.getInstance(BaseApplication.context).unregisterReceiver(roomReceiver)
        // Drops any pending reportTask and then every other queued message before the handler is
        // released.
        handler?.removeCallbacks(reportTask)
        handler?.removeCallbacksAndMessages(null)
        handler = null
        // Runs last, while roomInfo is still set. The handler is already null, so a successful
        // final report schedules nothing unless show has created a new handler by then.
        reportWatchDuration()
    }

     /**
      * Same seat test as checkPartyOperation, but without comparing party ids. A null manager or
      * seat manager counts as not on a seat.
      */
     fun isOnSeatToast():Boolean{
        val isOnSeat =  roomManager?.seatManager?.isOnSeat(BaseApplication.application.getAppName()) ?: false
        if (roomManager != null && isOnSeat == true ) {
            ToastUtil.toastShortMessage("正在派对上麦，无法操作");
            return true;
        }
         return false
    }
    /**
     * Does nothing unless Router reports a joined room. Otherwise it posts MessageEvent(1, "")
     * before asking the engine to exit.
     */
    fun exitRoom() {
        if (!Router.isJoinTalkLiveRoom()) {
            return
        }
        EventBusHelper.getInstance().post(MessageEvent(1, ""));

        TUIRoomEngine.sharedInstance().exitRoom(false, object : TUIRoomDefine.ActionCallback {
            override fun onSuccess() {
                // Success and error both close the party room on the top activity, so a failed
                // engine exit still closes it locally.
                AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
            }

            override fun onError(errorCode: TUICommonDefine.Error?, errorMessage: String?) {
                AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
            }
        })
    }

    /**
     * Of the actions it handles, only kicked-out-of-room and kicked-off-seat have any effect; the
     * other branches are empty.
     */
    private val roomReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM" -> {
                    val roomId = intent.getStringExtra("extra_common_params")
                    // Acts only when the broadcast's room id matches the current room, so a kick
                    // from another room is ignored.
                    if (roomId == roomInfo!!.roomId) {
                        ToastUtil.toastShortMessage("您已被踢出房间")
                        AppInitializer.closePartyRoom(ActivityUtils.getTopActivity());
                        C2CChatManagerKit.getInstance()
                            .setSelfPartyStatus(true, "关闭语音房3");
                    }
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT" -> {
                    intent.getStringExtra("extra_common_params1")
                    // Unlike the kicked-out branch, this one does not check which room sent the
                    // broadcast.
                    C2CChatManagerKit.getInstance()
                        .setSelfPartyStatus(true, "被踢下麦");

                    ToastUtil.toastShortMessage("您已被踢下麦")
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE" -> {
                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING" -> {

                }

                "com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER" -> {

                }
            }
        }
    }
    /**
     * Created on the main looper in show and nulled in dismissFloat. Every reportTask post goes
     * through it, so a null handler means no further reports.
     */
    private var handler: Handler? = null
    /**
     * Holds the last height reported when the keyboard opened. It is never reset, so after the
     * first opening every hide triggers a refresh.
     */
    private var keyboardHeight = 0
    /**
     * Backed by a WeakHashMap, so activities that are no longer referenced drop out without being
     * removed explicitly.
     */
    private val keyboardBoundActivities: MutableSet<Activity> = Collections.newSetFromMap(WeakHashMap<Activity, Boolean>())
    /**
     * Replaces both callbacks on every call, so passing only one argument clears the other.
     */
    fun setCallbacks(onAttach: ((View) -> Unit)? = null, onDetach: ((View) -> Unit)? = null) : PartyEasyFloat {
        this.onAttachCallback = onAttach
        this.onDetachCallback = onDetach
        return this
    }
    fun initRoomManager(){
        // Channel falls back to 0 when no room is set. In that case the room fields below are
        // never filled, but the receivers are still registered.
        roomManager = VoiceRoomManager(roomInfo?.channel?:0)
        roomInfo?.apply {
            roomManager!!.roomId = roomId
            // parseLongSafe turns liveId into the partyId that isPartyRunning and
            // checkPartyOperation compare against.
            roomManager!!.partyId = CommonUtils2.parseLongSafe(liveId)
            roomManager!!.getSeatManager().getSeatList()
        }
        registerReceivers()
    }

    fun show(activity: Activity?){
        // The manager must exist before attachFloatView so that a newly created view and bindRoom
        // receive it.
        initRoomManager()
        val target = activity ?: ActivityUtils.getTopActivity()
        attachFloatView(target)
        target?.application?.registerActivityLifecycleCallbacks(this)
        LiveConstants.isPartyFloating = true
        if (handler == null) {
            handler = Handler(Looper.getMainLooper())
        }

        // Each show posts a fresh report 60 s later, even if an earlier reportTask is still
        // pending.
        handler?.postDelayed(reportTask, 60_000L)

    }
    fun createDefaultLayoutParams(): FrameLayout.LayoutParams {
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // Wraps its content and sits at the bottom-start corner, 500 px up. Top and right
            // margins keep the values the new params already hold, because they are read from the
            // receiver inside apply.
            gravity = Gravity.BOTTOM or Gravity.START
            setMargins(0, topMargin, rightMargin, 500)
        }
        return params;
    }

    fun setAutoMoveToEdge(autoMoveToEdge: Boolean): PartyEasyFloat {
        this.autoMoveToEdge = autoMoveToEdge
        PartyFloatWindowImpl.getInstance().view?.setAutoMoveToEdge(autoMoveToEdge)
        return this
    }

    fun setLayoutRes(layout: Int): PartyEasyFloat {
        this.layoutRes = layout
        return this
    }

    fun setLayoutParams(layoutParams: FrameLayout.LayoutParams): PartyEasyFloat {
        this.defaultLayoutParams = layoutParams
        return this
    }

    fun addBlackList(blackList: List<Class<*>>): PartyEasyFloat {
        this.blackList.addAll(blackList)
        return this
    }

    fun addWhiteList(whiteList: List<Class<*>>): PartyEasyFloat {
        this.whiteList.addAll(whiteList)
        return this
    }

    fun attachFloatView(activity: Activity?){
        // A null activity does nothing. A view is only created when the singleton has none. Layout
        // params, room binding, drag flag and listener are reapplied on every call.
        activity?.let {
            if(PartyFloatWindowImpl.getInstance().view == null){
                PartyEnFloatingView(it,layoutRes).apply {
                    bindRoomInfo(this@PartyEasyFloat.roomInfo,this@PartyEasyFloat.roomManager)
                    PartyFloatWindowImpl.getInstance().setView(
                        this
                    )
                }
            }
            val floatWindow = PartyFloatWindowImpl.getInstance()
            floatWindow.setLayoutParams(defaultLayoutParams)
            floatWindow.attachToActivity(it)
            floatWindow.bindRoom(roomInfo, roomManager)
            floatWindow.setDragEnabled(dragEnabled)
            // Each attach installs a new listener, which forwards drag start and drag end to the
            // stored callbacks.
            floatWindow.setMagnetViewListener(object : MagnetViewListener{
                override fun onMagnetDragStart(magnetView: FloatingMagnetView) {
                    onAttachCallback?.let { it(magnetView) }
                }

                override fun onMagnetDragEnd(magnetView: FloatingMagnetView) {
                    onDetachCallback?.let { it(magnetView) }
                }
            })
            // A keyboard listener is added once per activity. The view moves up by the keyboard
            // height while the keyboard is shown.
            if (keyboardBoundActivities.add(it)) KeyboardHelper.of(it).addKeyboardListener(object : KeyboardHelper.KeyboardListener {
                override fun onKeyboardShown() {
                    println("打开键盘")
                    keyboardHeight = KeyboardHelper.keyboardHeight
                    // Moves the view by the keyboard height taken from KeyboardHelper at the
                    // moment the keyboard opens.
                    PartyFloatWindowImpl.getInstance().setViewY(keyboardHeight)

                }
                override fun onKeyboardHidden() {
                    println("关闭键盘")
                    if(keyboardHeight>0) {
                        // A refresh is skipped until some keyboard opening has recorded a positive
                        // height.
                        PartyFloatWindowImpl.getInstance().refreshView()
                    }
                }
            })
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    override fun onActivityStarted(activity: Activity) {
        // Pages for which shouldShowFloat returns true never get the view attached.
        if(shouldShowFloat(activity)){
            return
        }
        attachFloatView(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        shouldShowFloat(activity)
    }

    override fun onActivityPaused(activity: Activity) {

    }

    override fun onActivityStopped(activity: Activity) {
        // Mirrors onActivityStarted, so only pages that had the view attached detach it.
        if(shouldShowFloat(activity)){
            return
        }
        PartyFloatWindowImpl.getInstance().detachFromActivity(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

    }

    override fun onActivityDestroyed(activity: Activity) {

    }

    /**
     * Stores only the room info and returns the object so calls can be chained.
     */
    fun setRoomInfo(roomInfo: RoomInfo, voiceRoomManager: VoiceRoomManager?) = this.apply { this.roomInfo = roomInfo }

    /**
     * In the foreground it reports; reporting schedules the next run only when the server replies
     * with code 0. In the background it only reschedules, leaving startWatchTime untouched, so the
     * next foreground report covers the whole span, e.g. about 120 s after one skipped minute.
     */
    var reportTask: Runnable = Runnable {
        if (AppUtils.isAppForeground()) {
            reportWatchDuration()
        } else {
            scheduleReport()
        }
    }

    /**
     * 0 when no room is set, the same value reportWatchDuration treats as not started.
     */
    val watchStartTime: Long
        get() = roomInfo?.startWatchTime ?: 0L

    private fun reportWatchDuration() {
        val info = roomInfo ?: return
        if (info.startWatchTime == 0L) {
            return
        }
        // Uses elapsedRealtime on both ends. Example: start 1_000_000 ms and now 1_075_500 ms
        // gives 75 s.
        val seconds = ((SystemClock.elapsedRealtime() - info.startWatchTime) / 1000).toInt()
        if (seconds < 5) {
            return; // 短于 5 秒不统计
        }
        // A missing room id ends the report quietly, just like an unset start time.
        val roomId = info.roomId ?: return
        launchOnIoContext {
            // Errors are swallowed by the empty catch and post nothing, so after a failed or
            // non-zero reply reportTask is not posted again from here.
            GlobalGamRepository.getInstance().reportWatchDuration(roomId, seconds).catch {
            }.collect { response ->
                mM1Mm {
                    if (response.resultCode == 0) {
                        // 启动下一轮定时上报
                        roomInfo?.startWatchTime = SystemClock.elapsedRealtime()
                        handler?.postDelayed(reportTask, 60_000L)
                    }
                }
            }
        }
    }

    private fun scheduleReport() {
        // Posts the task again only while a handler exists.
        handler?.postDelayed(reportTask, 60_000L)
    }

    fun registerReceivers() {
        //注册接受消息的广播

        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OUT_ROOM"))
        // Every action gets its own filter on the same receiver. This one and the
        // audience-complete action have no branch in onReceive, so they pass through with no
        // effect.
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_UPDATE_SEAT"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_LEAVE"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_USER_ENTER"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_RECEVICE_GIFT"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_KICKED_OFF_SEAT"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_CLOSAE_MIC"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_LEAVE_SEAT"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_TAKE_SEAT"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_ROOM_MANAGER_UPDATE"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_VIDEO_CALLING"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_UNLIKE_USER"))
        LocalBroadcastManager.getInstance(BaseApplication.context).registerReceiver(roomReceiver, IntentFilter("com.zentetec.trtc.talk.room.broadcast.ACTION_BROADCAST_LOAD_AUDIENCE_COMPLETE"))
    }
}
