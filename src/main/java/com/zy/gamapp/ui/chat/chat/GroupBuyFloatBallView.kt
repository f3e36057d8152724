/*
 * Provides a draggable floating ball that shows the time left until the stored group-buy
 * expireTime and calls GroupBuyFloatManager.dismiss when that time runs out. One touch listener
 * handles the whole gesture: ACTION_DOWN records where and when the touch began, ACTION_MOVE drags
 * the ball inside its parent, and ACTION_UP either fires a click or snaps the ball to the nearer
 * side edge. All gesture state lives in the view's own fields, which the companion handleTouch
 * reads and writes. The countdown starts during construction, and the owner stops it through
 * cancelCountdown.
 */
package com.zy.gamapp.ui.chat.chat

import android.content.Context
import android.os.CountDownTimer
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.zy.gamapp.R

class GroupBuyFloatBallView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Raw coordinates are screen-based, so moving the view does not shift the reference frame. The
     * last values feed each move's delta, while the down values stay fixed to measure total travel
     * for tap detection.
     */
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * The platform's minimum travel, in pixels, before a touch counts as a drag.
     */
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downTime = 0L

    private var ivHead: ImageView? = null
    private var timeText: TextView? = null
    private var countdownTimer: CountDownTimer? = null

    init {
        LayoutInflater.from(context).inflate(
            R.layout.layout_group_buy_float_ball, this, true
        )
        isClickable = true
        isFocusable = true
        // Because the listener consumes every gesture, onTouchEvent never runs, so clicks happen
        // only through the performClick call in ACTION_UP.
        setOnTouchListener { v, event -> handleTouch(this, v, event) }

        ivHead = findViewById(R.id.ivHead)
        timeText = findViewById(R.id.time)

        // A missing or past expireTime makes the remainder zero or negative, so onFinish fires as
        // soon as the timer starts.
        val remainingMillis =
            (GroupBuyStore.getGroupBuyData()?.expireTime ?: 0L) - System.currentTimeMillis()
        countdownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val totalSeconds = millisUntilFinished / 1000
                timeText?.text = formatCountdown(totalSeconds)
            }

            override fun onFinish() {
                GroupBuyFloatManager.dismiss()
            }
        }
        countdownTimer?.start()
    }

    fun formatCountdown(totalSeconds: Long): String {
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Stops ticks and onFinish. Calling it again does nothing, since the field is then null.
     */
    fun cancelCountdown() {
        countdownTimer?.cancel()
        countdownTimer = null
    }


    companion object {

        /** 拖动 + 吸边 + 点击 */
        fun handleTouch(
            floatBall: GroupBuyFloatBallView,
            v: View,
            event: MotionEvent
        ): Boolean {
            // The view must be attached to a ViewGroup parent, otherwise this cast throws.
            val parent = v.parent as ViewGroup
            when (event.actionMasked) {
                // Returning true claims the gesture so that the move and up events reach this
                // listener.
                MotionEvent.ACTION_DOWN -> {
                    floatBall.downRawX = event.rawX
                    floatBall.downRawY = event.rawY
                    floatBall.lastRawX = floatBall.downRawX
                    floatBall.lastRawY = floatBall.downRawY
                    floatBall.downTime = System.currentTimeMillis()
                    return true
                }

                MotionEvent.ACTION_MOVE -> {
                    val dx = event.rawX - floatBall.lastRawX
                    val dy = event.rawY - floatBall.lastRawY

                    var newX = v.x + dx
                    var newY = v.y + dy

                    // The bounds keep the ball fully inside the parent. For example, with a parent
                    // 1080 wide and a ball 150 wide, maxX is 930, so a computed x of 1000 is
                    // clamped to 930.
                    val maxX = parent.width - v.width
                    val maxY = parent.height - v.height

                    if (newX < 0f) newX = 0f
                    if (newX > maxX.toFloat()) newX = maxX.toFloat()
                    if (newY < 0f) newY = 0f
                    if (newY > maxY.toFloat()) newY = maxY.toFloat()

                    v.x = newX
                    v.y = newY

                    floatBall.lastRawX = event.rawX
                    floatBall.lastRawY = event.rawY
                    return true
                }

                MotionEvent.ACTION_UP -> {
                    val duration = System.currentTimeMillis() - floatBall.downTime
                    val distance =
                        Math.hypot(
                            (event.rawX - floatBall.downRawX).toDouble(),
                            (event.rawY - floatBall.downRawY).toDouble()
                        ).toFloat()

                    // A touch counts as a tap only if it travels no farther than touchSlop and
                    // lasts under 300 ms. Otherwise it is treated as the end of a drag.
                    if (distance <= floatBall.touchSlop && duration < 300) {
                        v.performClick()
                    } else {
                        // Half the width uses integer division. For example, with a parent 1080
                        // wide and a ball 150 wide at x 500, the center is 575, which is past 540,
                        // so the ball animates to x 930 over 200 ms.
                        val centerX = v.x + v.width / 2
                        val screenWidth = parent.width
                        val targetX =
                            if (centerX <= screenWidth / 2) 0f else (screenWidth - v.width).toFloat()
                        v.animate().x(targetX).setDuration(200).start()
                    }
                    return true
                }
            }
            // Unhandled actions, including ACTION_CANCEL, return false and leave the ball where it
            // is, with no snap.
            return false
        }
    }

    /**
     * Calls super so that any OnClickListener runs, and always reports the click as handled.
     */
    override fun performClick(): Boolean {
        super.performClick()
        return true
    }
}
