/*
 * Shows one floating group-buy ball on the root view of whichever supported activity calls
 * attachFloatBall, as long as GroupBuyStore says group buy is on, the stored data belongs to the
 * signed-in user and has not expired. The same view instance is detached from its old window and
 * added to the new one. A lifecycle callback, registered on the first attach that gets that far,
 * removes the ball when its host activity is destroyed. dismiss tears the ball down and clears the
 * store, and a tap opens the stored jumpUrl in WebActivity.
 */
package com.zy.gamapp.ui.chat.chat

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.ui.home.HomeActivity
import com.zy.gamapp.ui.home.homefragment.ManHomeFragment
import com.zy.gamapp.ui.live.ShowLiveAnchorActivity
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity
import com.zy.gamapp.ui.live.fragment.LiveFragment
import com.zy.gamapp.ui.mine.minefragment.NewMineFragment
import com.zy.gamapp.ui.mine.recharge.RechargeActivity
import com.zy.gamapp.ui.mine.web.WebActivity
import com.zy.gamapp.ui.voiceroom.TalkLiveRoomActivity

/**
 * One shared ball moves between activities. It is built on the application context and is taken out
 * of an activity's window when that activity is destroyed, so it keeps no reference to that activity.
 */
object GroupBuyFloatManager {
    /**
     * Null until an attach passes every check, and null again after dismiss, so the next attach
     * builds a fresh view.
     */
    var floatBall: GroupBuyFloatBallView? = null

    /**
     * Set once and never reset, even by dismiss, so the callbacks are registered at most once per
     * process.
     */
    private var callbacksRegistered = false

    private val activityCallbacks = object : Application.ActivityLifecycleCallbacks {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityResumed(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivityStopped(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {
            // Identity check: the ball is removed only if it still sits in this activity's window.
            // If a newer activity has already taken it, destroying the old one leaves it alone.
            if (floatBall?.parent === activity.window.decorView) {
                removeFloatBallFromParent()
            }
        }
    }

    /**
     * Matched by exact class in attachFloatBall, so subclasses of these activities do not qualify.
     */
    private val supportedActivities: Set<Class<out Activity>> = setOf(
        HomeActivity::class.java,
        ChatActivity::class.java,
        GroupChatActivity::class.java,
        RechargeActivity::class.java,
        ShowLiveAudienceActivity::class.java,
        ShowLiveAnchorActivity::class.java,
        TalkLiveRoomActivity::class.java,
    )

    /**
     * @param activity 当前Activity
     */
    fun attachFloatBall(activity: Activity) {
        if (!supportedActivities.contains(activity.javaClass)) {
            return
        }

        // HomeActivity 过滤指定页面
        if (activity is HomeActivity) {
            // Returning here skips the removal step below, so a ball still attached to another
            // window stays there.
            val currentFragment = activity.currentFragment
            if (currentFragment is ManHomeFragment
                || currentFragment is LiveFragment
                || currentFragment is NewMineFragment
            ) {
                return
            }
        }

        if (!GroupBuyStore.isGroupBuyEnabled()) {
            return
        }
        //判断是否是自己的弹窗
        val stringExtra = GroupBuyStore.getGroupBuyData()?.fromUserId
        // When no data is stored, fromUserId is null, so this returns unless userId is null too.
        if (stringExtra != UserInfo.getInstance().userId) {
            return
        }
        // Expiry at or before now goes through dismiss, which also clears the store, so later
        // attaches stop at the enabled check.
        if (GroupBuyStore.getGroupBuyData() != null && GroupBuyStore.getGroupBuyData()!!.expireTime <= System.currentTimeMillis()) {
            dismiss()
            return
        }
        // A View can have only one parent, so it must leave the previous window before addView;
        // otherwise addView throws IllegalStateException.
        removeFloatBallFromParent()
        // The instance is reused across activities, so whatever state it holds carries over.
        if (floatBall == null) {
            floatBall = GroupBuyFloatBallView(activity.applicationContext).apply {
                setOnClickListener {
                    onFloatBallClick(this, it)
                }
            }
        }
        if (!callbacksRegistered) {
            activity.application.registerActivityLifecycleCallbacks(activityCallbacks)
            callbacksRegistered = true
        }
        // Position comes from display metrics, not the decor size. Example: 1080x2340 screen and a
        // 150x150 ball give leftMargin 930 and topMargin 1170-75=1095.
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // 获取屏幕高度
        val screenHeight = activity.resources.displayMetrics.heightPixels
        // 测量悬浮球的宽高
        floatBall?.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        val width = floatBall?.measuredWidth ?: 0
        val height = floatBall?.measuredHeight ?: 0

        // 创建LayoutParams
        val layoutParams = FrameLayout.LayoutParams(
            width,
            height
        ).apply {
            // 计算右侧居中的边距
            leftMargin = screenWidth - width // 右对齐：屏幕宽度 - 控件宽度
            topMargin = screenHeight / 2 - height / 2 // 垂直居中：屏幕高度/2 - 控件高度/2
        }

        // 添加控件到Activity根布局
        val rootLayout: ViewGroup = activity.window.decorView as ViewGroup
        // After the removal above the parent is normally null, so this only guards against adding
        // the view twice.
        if (floatBall?.parent == null) { // 避免重复添加
            rootLayout.addView(floatBall, layoutParams)
        }
    }

    /**
     * Order matters: the view is detached and its countdown cancelled before the reference is
     * dropped, then all three store fields are reset.
     */
    fun dismiss() {
        removeFloatBallFromParent()
        floatBall?.cancelCountdown()
        floatBall = null
        GroupBuyStore.setGroupBuyData(null)
        GroupBuyStore.setGroupBuyEnabled(false)
        GroupBuyStore.setFloatBallVisible(false)
    }

    /**
     * 移除悬浮球
     */
    private fun removeFloatBallFromParent() {
        // The safe cast makes this a no-op when the ball is not attached or floatBall is null.
        val parent = floatBall?.parent as? ViewGroup
        parent?.removeView(floatBall)
    }

    private fun onFloatBallClick(floatBallView: GroupBuyFloatBallView, view: View?) {
        // jumpUrl is read from the store at tap time, so it follows the latest data; a null or
        // empty URL does nothing.
        if (!GroupBuyStore.getGroupBuyData()?.jumpUrl.isNullOrEmpty())
            WebActivity.start(floatBallView.context, GroupBuyStore.getGroupBuyData()?.jumpUrl, "")
    }
}
