/*
 * Floating call bubble that shows the caller's avatar and a running call timer. It can be dragged
 * inside its parent and snaps to the nearer side edge on release. Its touch handler works in raw
 * screen coordinates: DOWN records the start point and time, MOVE shifts the view by each finger
 * step while keeping it inside the parent, and UP either dispatches a click or animates the snap.
 */
package com.zy.gamapp.ui.mine.web

import android.content.Context
import android.os.SystemClock
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.Chronometer
import android.widget.FrameLayout
import android.widget.ImageView
import com.tencent.qcloud.tim.uikit.config.CallConfig
import com.zy.gamapp.R
import com.zy.gamapp.utils.GlideImageLoader
import kotlin.math.hypot

class CallFloatBallView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var lastTouchX = 0f
    private var lastTouchY = 0f
    private var downX = 0f
    private var downY = 0f
    private var downTime = 0L
    /**
     * Distance in pixels within which a release still counts as a tap.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private var headImage: ImageView? = null
    private var callTimer: Chronometer? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_call_float_ball, this, true)
        isClickable = true
        isFocusable = true
        setOnTouchListener { v, event -> onTouch(v, event) }
        headImage = findViewById(R.id.ivHead)
        GlideImageLoader.loadCircleAvatar(context, headImage, CallConfig.callHeadUrl)
        callTimer = findViewById(R.id.chronometer)
        // Backdates the chronometer base by callTime seconds so the display resumes from the
        // elapsed call time; for example, a callTime of 65 shows 01:05 at once.
        callTimer?.base = SystemClock.elapsedRealtime() - CallConfig.callTime * 1000
        callTimer?.start()
    }

    /**
     * Returns true after the default handling, so the tap dispatched from onTouch is reported as
     * consumed.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }

    private fun onTouch(v: View, event: MotionEvent): Boolean {
        val parent = v.parent as ViewGroup
        var handled = false

        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.rawX
                downY = event.rawY
                lastTouchX = downX
                lastTouchY = downY
                downTime = System.currentTimeMillis()
                handled = true
            }
            MotionEvent.ACTION_MOVE -> {
                val moveX = event.rawX - lastTouchX
                val moveY = event.rawY - lastTouchY
                val newX = v.x + moveX
                val newY = v.y + moveY
                val maxX = parent.width - v.width
                val maxY = parent.height - v.height
                // Keeps the view fully inside the parent: with a parent 1080 wide and a view 200
                // wide, a newX of 950 becomes 880.
                val clampedX = newX.coerceAtLeast(0f).coerceAtMost(maxX.toFloat())
                val clampedY = newY.coerceAtLeast(0f).coerceAtMost(maxY.toFloat())
                v.x = clampedX
                v.y = clampedY
                lastTouchX = event.rawX
                lastTouchY = event.rawY
                handled = true
            }
            MotionEvent.ACTION_UP -> {
                val dx = event.rawX - downX
                val dy = event.rawY - downY
                val distance = hypot(dx, dy)
                val duration = System.currentTimeMillis() - downTime
                // A tap needs both a small movement and a release within 300 ms, so a tiny move
                // held for 500 ms still counts as a drag and snaps instead.
                if (distance <= touchSlop && duration < 300) {
                    // 点击事件
                    v.performClick()

                } else {
                    // 吸附逻辑
                    val parentMid = parent.width / 2
                    // Compares the view's centre with the parent's centre: a view in the left half
                    // snaps to x 0 and one in the right half snaps to the right edge, animated
                    // over 200 ms.
                    val viewMid = v.x + v.width / 2
                    val targetX = if (viewMid <= parentMid) {
                        0f
                    } else {
                        (parent.width - v.width).toFloat()
                    }
                    v.animate().x(targetX).setDuration(200).start()
                }
                handled = true
            }
        }
        return handled
    }


    /**
     * 停止并释放通话计时器
     */
    fun stopTimer() {
        callTimer?.stop()
        callTimer = null
    }
}
