/*
 * Draws a centred row of dots. init rebuilds the dots for a page count with the first one
 * selected, and playBy moves the selection from one index to another.
 */
package com.zy.gamapp.ui.voiceroom.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import com.zy.gamapp.R

/** One dot per gift page; the dot of the page shown is selected. */
class GiftPageIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    init {
        gravity = Gravity.CENTER
    }

    fun init(count: Int) {
        removeAllViews()
        // Each dot is 6dp square (12px at density 2), with half that as the margin on each side,
        // so neighbouring dots sit 6dp apart.
        val size = (6 * resources.displayMetrics.density).toInt()
        for (i in 0 until count) {
            addView(View(context).apply {
                setBackgroundResource(R.drawable.bg_gift_page_dot)
                isSelected = i == 0
            }, LayoutParams(size, size).apply { setMargins(size / 2, 0, size / 2, 0) })
        }
    }

    fun playBy(from: Int, to: Int) {
        // getChildAt returns null for an index out of range, so an index with no dot is skipped.
        getChildAt(from)?.isSelected = false
        getChildAt(to)?.isSelected = true
    }
}
