/*
 * Forwards clicks to mListener, dropping any that come within mDelayTime milliseconds of the last
 * forwarded one.
 */
package app.svga

import android.view.View

/**
 * 防抖点击事件代理类
 */
open class DebounceClickListener(
    val mDelayTime: Int = 500,
    val mListener: (View) -> Unit
) : View.OnClickListener {

    /**
     * Starts at zero, so the first click always passes.
     */
    private var lastClickTime: Long = 0L

    override fun onClick(v: View) {
        val curTime = System.currentTimeMillis()
        if (curTime - lastClickTime >= mDelayTime) {
            lastClickTime = curTime
            mListener.invoke(v)
        }
    }
}
