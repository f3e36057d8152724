/*
 * Picks a Glide RequestManager bound to a component that is still alive, and falls back to the
 * application context when the Activity, Fragment or view-tree owner is finishing or destroyed.
 * glideForView first resolves the Activity through findActivity, then the view's tree lifecycle
 * owner, and hands Activity or Fragment owners to the matching helper; loadUrl builds on
 * glideForView.
 */
package com.zy.gamlib.base.ktx

import android.app.Activity
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner
import com.bumptech.glide.RequestManager
import com.zy.gamlib.base.BaseApplication
import imageloader.GlideApp

fun Activity.glideForActivity(): RequestManager {
    // 如果 activity 已经 destory,则使用 ApplicationContext
    return if ((this as? LifecycleOwner)?.lifecycle?.currentState == Lifecycle.State.DESTROYED || isFinishing || isDestroyed) {
        GlideApp.with(BaseApplication.context)
    } else {
        if (this is FragmentActivity) {
            GlideApp.with(this)
        } else GlideApp.with(this)
    }
}

/**
 * The view null check runs first, so viewLifecycleOwner is only read while a view exists, because
 * reading it without one throws.
 */
fun Fragment.glideForFragment(): RequestManager {
    // 首先判断view是否可用
    if (view != null && viewLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
        // 判断 Fragment 是否已附加到 Activity
        return if (!isAdded) {
            GlideApp.with(BaseApplication.context)
        } else {
            // 安全地使用 Fragment 的 Glide 请求管理器
            GlideApp.with(this)
        }
    }
    // Reached when the fragment has no view or its view lifecycle is already destroyed.
    return GlideApp.with(BaseApplication.context)
}

fun View.glideForView(): RequestManager {
    // 获取 Context 并尝试查找 Activity
    val activity = this.context.findActivity()

    // 如果 Activity 已销毁或已结束，使用 ApplicationContext
    if (activity != null && (activity.isFinishing || activity.isDestroyed)) {
        return GlideApp.with(BaseApplication.context)
    }

    // This is the owner attached to the view hierarchy, which can be an Activity, a Fragment or
    // some other LifecycleOwner.
    val lifecycleOwner = ViewTreeLifecycleOwner.get(this)

    if(lifecycleOwner != null ) {
        when(lifecycleOwner) {
            is Activity -> return lifecycleOwner.glideForActivity()
            is Fragment -> return lifecycleOwner.glideForFragment()
            else -> {
                if(lifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
                    return GlideApp.with(BaseApplication.context)
                }
            }
        }
    }

    // With no usable tree owner, the activity's own lifecycle checks decide.
    if(activity != null) return activity.glideForActivity()
    // Last resort: any exception from binding to the view falls back to the application context.
    return try {
        GlideApp.with(this)
    }catch (e:Exception) {
        GlideApp.with(BaseApplication.context)
    }
}

fun ImageView.setResource(resId: Int) { setImageResource(resId) }

fun ImageView.loadUrl(url: String) {
    glideForView().load(url).into(this)
}
