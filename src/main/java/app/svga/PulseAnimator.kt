/*
 * Runs an endless grow-and-shrink pulse on a view and stops it again. startPulse stores the
 * running AnimatorSet in the view's tag under animatorTagKey. A second start is therefore ignored
 * while that set runs, and stopPulse can find and cancel it. stopPulse then clears the tag and
 * puts the scale back to 1.
 */
package app.svga

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

object PulseAnimator {

    const val animatorTagKey = -10001

    fun startPulse(view: View, scale: Float = 1.1f, duration: Long = 800L) {
        // 如果已经在动画中，直接返回
        val existing = view.getTag(animatorTagKey) as? Animator
        if (existing != null && existing.isRunning) return

        val scaleX = ObjectAnimator.ofFloat(view, View.SCALE_X, 1f, scale).apply {
            // With INFINITE and REVERSE, one cycle scales 1 to scale and the next scales back,
            // e.g. 800 ms up to 1.1, then 800 ms down to 1.
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }
        val scaleY = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1f, scale).apply {
            repeatCount = ValueAnimator.INFINITE
            repeatMode = ValueAnimator.REVERSE
        }

        val set = AnimatorSet().apply {
            playTogether(scaleX, scaleY)
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
        }
        set.start()

        // 保存引用
        view.setTag(animatorTagKey, set)
    }

    fun stopPulse(view: View) {
        val animator = view.getTag(animatorTagKey) as? Animator ?: return
        animator.cancel()
        view.setTag(animatorTagKey, null)
        view.scaleX = 1f
        view.scaleY = 1f
    }
}
