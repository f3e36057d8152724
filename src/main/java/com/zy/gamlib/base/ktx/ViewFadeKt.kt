package com.zy.gamlib.base.ktx

import android.view.View

/** Fades the view out after delay ms over duration ms, then takes it out of the layout. */
fun View.fadeOut(delay: Long, duration: Long) {
    animate().alpha(0f).setStartDelay(delay).setDuration(duration).withEndAction {
        visibility = View.GONE
    }.start()
}
