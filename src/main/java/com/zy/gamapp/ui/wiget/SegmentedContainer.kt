/*
 * Holds a SegmentedProgressBar in a FrameLayout at full width and 16 dp high, with its corners
 * rounded by RoundOutlineProvider. Small text labels are laid over it below the bar.
 * setSegmentTexts passes labels on to be drawn inside the bar, while setSegmentMins adds separate
 * TextViews placed by left margin.
 */
package com.zy.gamapp.ui.wiget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import com.blankj.utilcode.util.ConvertUtils
import com.zy.gamapp.base.dpToPx
import kotlin.jvm.JvmOverloads

class SegmentedContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    var segmentedProgressBar = SegmentedProgressBar(context)
    init {
        // 配置分段进度条
        segmentedProgressBar.apply {
            outlineProvider = RoundOutlineProvider()
            // Clipping to the outline rounds everything the bar draws, even though the bar's own
            // cornerRadius defaults to 0.
            clipToOutline = true
        }
        // 布局参数
        val params = LayoutParams(
            LayoutParams.MATCH_PARENT,     // 宽度匹配父布局
            ConvertUtils.dp2px(16f)        // 高度（像素）
        )
        addView(segmentedProgressBar, params)
    }

    /**
     * Each call adds new TextViews and keeps the labels added before.
     */
    fun setSegmentMins(minMsgList: List<String>) {
            minMsgList.forEachIndexed { index, msg ->

               var textView= AppCompatTextView(context)
                textView.text = msg
                textView.setTextColor(Color.parseColor("#80000000"))
                textView.textSize = 10f
                textView.gravity = Gravity.CENTER
                val params = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT
                )
                params.topMargin = dpToPx(20)
                // Left margin is 60 dp × index − 10 dp, so index 2 sits at 110 dp; index 0 would
                // come out at −10 dp and is set to 0 below.
                params.leftMargin = ConvertUtils.dp2px(60f)*index-dpToPx(10)
                if (index == 0) {
                    params.leftMargin = 0    // 起始位置
                }
                addView(textView, params)
            }

        requestLayout()
        invalidate()
    }

    fun setSegmentTexts(texts: Array<String>) {
        segmentedProgressBar.setSegmentTexts(texts)
    }

}
