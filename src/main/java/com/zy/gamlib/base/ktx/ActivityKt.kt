/*
 * Small extension helpers on Context and Activity: find the hosting Activity, toggle screenshot
 * protection, relaunch the app, measure the navigation bar and check the resumed state. Each
 * helper stands alone, and navBarHeight is the only one that combines BarUtils visibility with
 * DeviceRomUtils flags to choose a height source.
 */
package com.zy.gamlib.base.ktx

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.util.Log
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import com.blankj.utilcode.util.BarUtils
import com.gyf.immersionbar.ImmersionBar
import com.zy.gamlib.base.utils.DeviceRomUtils

// 查找 Context 中的 activity
fun Context.findActivity(): Activity? {
    // Recursion unwraps nested wrappers one level at a time and stops at the first Activity, so an
    // application context or any non-wrapper context yields null.
    return when (this) {
        is Activity -> this // 如果上下文本身是 Activity，直接返回
        is ContextWrapper -> this.baseContext?.findActivity() // 尝试从基上下文中获取
        else -> null // 如果找不到，返回 null
    }
}

// 扩展函数，设置安全性标志
fun Activity.setSecure(isSecure: Boolean) {
    if (isSecure) {
        window?.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
    } else {
        window?.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
    }
}

/*
* 重启App
* */
fun Context.restartApp() {
    Log.e("Context app", "gotoLaunch")
    val packageManager = this.packageManager
    // If the package has no launch intent, nothing is started and the call is silently a no-op.
    packageManager.getLaunchIntentForPackage(this.packageName)?.apply {
        // 添加标志以清除任务栈，确保所有旧的Activity被销毁
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        this@restartApp.startActivity(this)
    }
}

val Activity.navBarHeight: Int
    get() {
        // A visible bar on a standard or compat nav-bar ROM uses BarUtils; a visible bar elsewhere
        // uses BarUtils only when hasSystemNavBar is set and ImmersionBar otherwise; a hidden bar
        // reports 0.
        return if (BarUtils.isNavBarVisible(this) && ((DeviceRomUtils.hasStandardNavBar || DeviceRomUtils.hasCompatNavBar))) {
            BarUtils.getNavBarHeight()
        } else if (BarUtils.isNavBarVisible(this)) {
            if (DeviceRomUtils.hasSystemNavBar) BarUtils.getNavBarHeight() else ImmersionBar.getNavigationBarHeight(this)
        } else 0
    }

// 扩展属性判断页面是否在前台并展示
val AppCompatActivity.isResumed: Boolean
    get() = this.lifecycle.currentState == Lifecycle.State.RESUMED
