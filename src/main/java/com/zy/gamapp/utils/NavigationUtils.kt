/*
 * Decides whether a navigation bar takes screen space, through a lazily created singleton.
 * hasNavigationBar runs its checks in order and returns false at the first one that rules the bar
 * out: the navigation_bar_height resource, then setting flags gated by RomFeatures, then a
 * comparison of real and usable display size.
 */
package com.zy.gamapp.utils

import android.content.Context
import android.content.res.Resources
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.WindowManager
import com.blankj.utilcode.util.BarUtils
import device.RomFeatures
import kotlin.jvm.JvmStatic

class NavigationUtils private constructor() {

    companion object {
        private const val TAG = "NavigationUtils"

        /**
         * Kotlin's default lazy is synchronized, so threads share one instance.
         */
        private val INSTANCE_HOLDER = lazy { NavigationUtils() }

        @JvmStatic
        fun getInstance(): NavigationUtils {
            return INSTANCE_HOLDER.value
        }
    }

    fun hasNavigationBar(context: Context): Boolean {
        // 首先检查导航栏高度
        val navigationBarHeight = getNavigationBarHeight(context)
        // Zero happens when the resource id is missing or the dimension resolves to zero.
        if (navigationBarHeight == 0) {
            return false // 没有导航栏高度 = 没有导航栏
        }

        // 检查是否强制全面屏导航
        if (RomFeatures.supportsForceFsgNav() && isForceFsgNavBar(context)) {
            return false // 全面屏模式下不需要导航栏空间
        }
        // 如果有手势导航，直接返回false（不需要导航栏空间）
        if (RomFeatures.supportsGestureNavSetting() && isGestureNavigationEnabled(context)) {
            return false
        }

        // 最后检查导航栏是否实际可见
        return isNavigationBarVisible(context)
    }

    /**
     * 获取导航栏高度
     */
    fun getNavigationBarHeight(context: Context): Int {
        val resources = context.resources
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        var height = 0
        if (resourceId > 0) {
            height = resources.getDimensionPixelSize(resourceId)
        }
        // If the id exists but the height is under 10 px, it is read again from the system
        // resources; with no id, the result stays 0.
        return if (height < 10 && resourceId > 0) {
            // 处理获取不到高度的情况：改从系统资源读取
            Resources.getSystem().getDimensionPixelSize(resourceId)
        } else {
            height
        }
    }

    /**
     * 检查导航栏是否实际可见
     */
    fun isNavigationBarVisible(context: Context): Boolean {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay

        // 获取真实屏幕尺寸（包含系统装饰区域）
        val realMetrics = DisplayMetrics()
        // Real metrics include system decoration; getMetrics below excludes it, so any gap between
        // them is decor space.
        display.getRealMetrics(realMetrics)
        val realHeight = realMetrics.heightPixels
        val realWidth = realMetrics.widthPixels

        // 获取可用屏幕尺寸（不包含系统装饰区域）
        val displayMetrics = DisplayMetrics()
        display.getMetrics(displayMetrics)
        val contentHeight = displayMetrics.heightPixels
        val contentWidth = displayMetrics.widthPixels

        // 如果可用尺寸加上导航栏高度超过真实尺寸，说明没有导航栏
        if (contentHeight > contentWidth) {
            // 竖屏模式
            if (contentHeight + BarUtils.getNavBarHeight() > realHeight) {
                return false;
            }
        } else {
            // 横屏模式
            if (contentWidth + BarUtils.getNavBarHeight() > realWidth) {
                return false;
            }
        }

        // 如果实际尺寸小于真实尺寸，说明有导航栏
        return realWidth - contentWidth > 0 || realHeight - contentHeight > 0
    }

    /**
     * 检查是否是手势导航
     * 通过检查手势导航设置来判断
     */
    fun isGestureNavigationEnabled(context: Context): Boolean {
        // 检查手势导航设置
        return Settings.Secure.getInt(context.contentResolver, "navigation_gesture_on", 0) != 0
    }

    /**
     * 检查是否启用了全面屏导航模式
     */
    fun isForceFsgNavBar(context: Context): Boolean {
        // An unset key reads as 0, meaning not forced.
        return Settings.Global.getInt(context.contentResolver, "force_fsg_nav_bar", 0) != 0
    }
}
