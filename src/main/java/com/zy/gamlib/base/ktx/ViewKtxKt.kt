/*
 * Extension helpers for views: sizing, visibility, debounced clicks, image release, animated
 * resizing and ViewPager2 setup. Each animate* call posts to the view, a private start* builds a
 * ValueAnimator from the current size to the target, and a private update* applies each frame
 * through setViewWidth, setViewHeight or setViewSize, then passes the fraction to the caller's
 * callback. The combined animator drives width directly and computes height from the same
 * fraction.
 */
@file:JvmName("ViewKtxKt")

package com.zy.gamlib.base.ktx

import android.animation.Animator
import android.animation.IntEvaluator
import android.animation.ValueAnimator
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.svga.DebounceClickListener
import com.svga.glide.SVGAAnimationDrawable

fun View.setViewWidth(width: Int): View = apply {
    // A view with no parent yet may have no layout params. The fallback is MATCH_PARENT by
    // WRAP_CONTENT, and only the dimension passed in replaces its value.
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.width = width
    // Reassigning the params, even the same object, makes the view request a new layout. Changing
    // the fields alone would not re-measure it.
    layoutParams = params
}

fun View.setViewHeight(height: Int): View = apply {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.height = height
    layoutParams = params
}

fun View.setViewSize(width: Int, height: Int): View = apply {
    val params = layoutParams ?: ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
    )
    params.width = width
    params.height = height
    layoutParams = params
}

fun View.animateHeight(
    targetHeight: Int,
    duration: Long = 400L,
    animatorListener: Animator.AnimatorListener? = null,
    onAnimationUpdate: ((Float) -> Unit)? = null
): ValueAnimator? {
    var animator: ValueAnimator? = null
    // post defers the start until the view's message queue runs it, so the current size is read
    // then and not at call time.
    post {
        animator =
            startHeightAnimation(targetHeight, animatorListener, duration, onAnimationUpdate)
    }
    return animator
}

fun View.animateWidth(
    targetWidth: Int,
    duration: Long = 400L,
    animatorListener: Animator.AnimatorListener? = null,
    onAnimationUpdate: ((Float) -> Unit)? = null
): ValueAnimator? {
    var animator: ValueAnimator? = null
    post {
        animator = startWidthAnimation(targetWidth, animatorListener, duration, onAnimationUpdate)
    }
    return animator
}

fun View.animateWidthAndHeight(
    targetWidth: Int,
    targetHeight: Int,
    duration: Long = 400L,
    animatorListener: Animator.AnimatorListener? = null,
    onAnimationUpdate: ((Float) -> Unit)? = null
): ValueAnimator? {
    var animator: ValueAnimator? = null
    post {
        animator = startWidthAndHeightAnimation(
            targetWidth,
            animatorListener,
            duration,
            targetHeight,
            onAnimationUpdate
        )
    }
    return animator
}

/**
 * A view keeps a single click listener, so this replaces any listener set earlier, including one
 * set through onClick.
 */
fun View.setOnDebounceClick(delayMillis: Int = 500, onClick: (View) -> Unit) {
    this.setOnClickListener(DebounceClickListener(delayMillis, onClick))
}

/** The module's click: taps within 500 ms of the last one are dropped. */
fun View.onClick(action: (View) -> Unit) = setOnDebounceClick(onClick = action)

/**
 * false maps to GONE through hide, so the view also gives up its layout space. setInvisible is the
 * call that keeps that space.
 */
fun View.setVisible(isVisible: Boolean) {
    if (isVisible) {
        this.show()
    } else {
        this.hide()
    }
}

fun View.setVisibleOrGone(isVisible: Boolean) {
    if (isVisible) {
        this.show()
    } else {
        this.hide()
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

/**
 * 获取View的ID（如果没有则生成新的）
 * @return 有效的View ID
 */
fun View.ensureViewId(): Int {
    // The generated ID is assigned to the view, so repeated calls return the same value.
    return if (this.id == View.NO_ID) {
        View.generateViewId().also { this.id = it }
    } else {
        this.id
    }
}

/**
 * 释放ImageView的Drawable并设置不可见
 */
fun ImageView?.recycleImage() {
    // A null receiver returns at once. Otherwise the drawable is released first, and then the view
    // is made INVISIBLE, keeping its layout space.
    this ?: return
    releaseDrawable()
    setInvisible()
}

/**
 * 释放ImageView的Drawable
 * 如果是SVGAAnimationDrawable，则停止动画
 */
fun ImageView?.releaseDrawable() {
    this ?: return
    (drawable as? SVGAAnimationDrawable)?.stop()
    setImageDrawable(null)
}

private fun View.startHeightAnimation(
    targetHeight: Int,
    animatorListener: Animator.AnimatorListener?,
    duration: Long,
    onAnimationUpdate: ((Float) -> Unit)?
): ValueAnimator {
    // The animation starts from the height the view has when the posted runnable runs. A view that
    // has not been laid out reports 0, so it grows from 0.
    val valueAnimator =
        ValueAnimator.ofInt(this.height, targetHeight).apply { }
    // Every frame writes the new height through setViewHeight, which reassigns the layout params
    // and so asks for a layout pass on each frame.
    valueAnimator.addUpdateListener { animator ->
        updateViewHeight(onAnimationUpdate, animator)
    }
    animatorListener?.let {
        valueAnimator.addListener(animatorListener)
    }
    valueAnimator.duration = duration
    valueAnimator.start()
    return valueAnimator
}

private fun View.startWidthAnimation(
    targetWidth: Int,
    animatorListener: Animator.AnimatorListener?,
    duration: Long,
    onAnimationUpdate: ((Float) -> Unit)?
): ValueAnimator {
    val valueAnimator =
        ValueAnimator.ofInt(this.width, targetWidth).apply { }
    valueAnimator.addUpdateListener { animator ->
        updateViewWidth(onAnimationUpdate, animator)
    }
    animatorListener?.let {
        valueAnimator.addListener(animatorListener)
    }
    valueAnimator.duration = duration
    valueAnimator.start()
    return valueAnimator
}

private fun View.startWidthAndHeightAnimation(
    targetWidth: Int,
    animatorListener: Animator.AnimatorListener?,
    duration: Long,
    targetHeight: Int,
    onAnimationUpdate: ((Float) -> Unit)?
): ValueAnimator {
    // Height is captured once, at start, and each frame derives it from the same fraction that
    // drives width. With width going from 50 to 250 and height from 100 to 300, fraction 0.25
    // gives a width of 100 and a height of 100 + 0.25 × 200 = 150.
    val startValue = this.height
    val mevaluator = IntEvaluator()
    val valueAnimator =
        ValueAnimator.ofInt(this.width, targetWidth).apply { }
    valueAnimator.addUpdateListener { animator ->
        updateWidthAndHeight(onAnimationUpdate, animator, mevaluator, startValue, targetHeight)
    }
    animatorListener?.let {
        valueAnimator.addListener(animatorListener)
    }
    valueAnimator.duration = duration
    valueAnimator.start()
    return valueAnimator
}

private fun View.updateViewWidth(
    onAnimationUpdate: ((Float) -> Unit)?,
    animator: ValueAnimator
) {
    val cWidth = animator.animatedValue as Int
    // 更新 View 宽度
    this.setViewWidth(cWidth)
    // The callback gets the interpolated fraction, from 0 at the start to 1 at the end, and not
    // the pixel value.
    onAnimationUpdate?.invoke(animator.animatedFraction)
}

private fun View.updateViewHeight(
    onAnimationUpdate: ((Float) -> Unit)?,
    animator: ValueAnimator
) {
    // 更新 View 高度
    val cHeight = animator.animatedValue as Int
    this.setViewHeight(cHeight)
    onAnimationUpdate?.invoke(animator.animatedFraction)
}

private fun View.updateWidthAndHeight(
    onAnimationUpdate: ((Float) -> Unit)?,
    animator: ValueAnimator,
    mevaluator: IntEvaluator,
    startValue: Int,
    targetHeight: Int
) {
    val cWidth = animator.animatedValue as Int
    // IntEvaluator truncates toward zero, so going from 100 to 301 at fraction 0.5 yields 200, not
    // 201.
    val cHeight = mevaluator.evaluate(
        animator.animatedFraction,
        startValue,
        targetHeight
    ) as Int
    // 更新 View 宽高
    this.setViewSize(cWidth, cHeight)
    onAnimationUpdate?.invoke(animator.animatedFraction)
}

/**
 * Child 0 is the RecyclerView that ViewPager2 creates internally, and the call does nothing if
 * that cast fails. Turning off nested scrolling keeps page drags from being passed on to scrolling
 * parents.
 */
fun ViewPager2.disableNestedScroll() {
    (getChildAt(0) as? RecyclerView)?.apply {
        isNestedScrollingEnabled = false
        overScrollMode = View.OVER_SCROLL_NEVER

    }
}

fun ViewPager2.setFragments(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    fragments: List<Fragment>
): ViewPager2 {
    // This keeps every page alive. An empty list uses the default limit, since ViewPager2 rejects
    // 0 with IllegalArgumentException.
    offscreenPageLimit =
        if (fragments.isEmpty()) ViewPager2.OFFSCREEN_PAGE_LIMIT_DEFAULT else fragments.size
    // Each page is the fragment at that index in the list, and the item count reads fragments.size
    // every time it is asked.
    adapter = object : FragmentStateAdapter(fm, lifecycle) {
        override fun getItemCount(): Int = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }
    return this
}

// 常用扩展：dp → px
fun Int.dpToPx(): Int =
    (this * Resources.getSystem().displayMetrics.density).toInt()
