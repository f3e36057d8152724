/*
 * A floating task ball that can be dragged vertically. It loads its data through a view model when
 * first attached to a fragment and again on every resume. It inflates its layout once, then shows
 * the reward title and icon. It rotates the description lines in a TextSwitcher every 3 seconds,
 * using a main-thread Handler. ViewDragHelper moves child 0 vertically, and a tap that moves less
 * than 10 px opens the task through Router.dailyTaskJump. attachToFragment must run before
 * anything reads fragment or viewModel.
 */
package com.zy.gamapp.ui.wiget

import androidx.core.math.MathUtils
import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.customview.widget.ViewDragHelper
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.LogUtils
import com.zy.gamapp.R
import com.zy.gamapp.base.LifecycleResponseCallback
import com.zy.gamapp.base.dp2px
import com.zy.gamapp.base.hide
import com.zy.gamapp.base.show
import com.zy.gamapp.business.BusinessViewModel
import com.zy.gamapp.business.TaskBollData
import com.zy.gamapp.databinding.TaskBollItemBinding
import com.zy.gamapp.family.Router
import com.zy.gamapp.network.model.GamResponse
import com.zy.gamapp.utils.GlideKtxUtils
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.releaseDrawable
import com.zy.gamlib.base.utils.SvgaUtils
import java.util.ArrayList
import kotlin.math.abs

class TaskBollView : FrameLayout, ViewModelStoreOwner {

    private var taskBollData: TaskBollData? = null   //奖池数据
    private lateinit var binding: TaskBollItemBinding
    private var textSwitcher: TextSwitcher? = null
    private lateinit var fragment: Fragment
    /**
     * The view model is built lazily from the lateinit fragment, so touching it before
     * attachToFragment throws. In this code it is reached only through loadTaskBoll, after
     * fragment is set.
     */
    private val viewModel: BusinessViewModel by lazy {
        ViewModelProvider(fragment)[BusinessViewModel::class.java]
    }

    private var dspList: ArrayList<String> = ArrayList()
    private var dspIndex = 0
    /**
     * Pending rotations are cleared in bindData and onPause, so only one 3-second loop runs at a
     * time.
     */
    private var handler = Handler(Looper.getMainLooper())




    /**
     * Set on ACTION_DOWN in onInterceptTouchEvent and compared against the ACTION_UP y in
     * onTouchEvent to tell a tap from a drag.
     */
    private var downY = 0f // 记录按下的坐标

    /**
     * Assigned child 0 in onFinishInflate or after the first inflation in bindData. While it is
     * null, both touch methods fall back to plain FrameLayout behaviour.
     */
    private var draggableView: View? = null
    private val dragCallback = object : ViewDragHelper.Callback() {
        override fun tryCaptureView(child: View, pointerId: Int): Boolean {
            // 只允许拖拽特定子View
            return child == draggableView
        }

        // With height 1000, child height 200 and no padding, top is kept within 0..800.
        override fun clampViewPositionVertical(child: View, top: Int, dy: Int): Int {
            // 限制拖拽范围在父容器内
            return MathUtils.clamp(
                top,
                paddingTop,
                height - child.height - paddingBottom
            )
        }
        override fun clampViewPositionHorizontal(child: View, left: Int, dx: Int): Int {
            // 禁止水平移动（直接返回原始位置）
            return child.left
        }
        override fun onViewPositionChanged(
            changedView: View,
            left: Int,
            top: Int,
            dx: Int,
            dy: Int
        ) {
            super.onViewPositionChanged(changedView, left, top, dx, dy)
        }

        override fun onViewReleased(releasedChild: View, xvel: Float, yvel: Float) {
            super.onViewReleased(releasedChild, xvel, yvel)

            // LayoutParams here resolves to FrameLayout.LayoutParams. Writing the released
            // position into the margins keeps the child where it was dropped on the next layout
            // pass instead of letting it return to its gravity position.
            val layoutParams = releasedChild.layoutParams as LayoutParams
            // 把释放时的位置记录到margin中
            layoutParams.leftMargin = releasedChild.left
            layoutParams.topMargin = releasedChild.top
            releasedChild.layoutParams = layoutParams
            // 重新布局
            releasedChild.requestLayout()
        }
    }
    private lateinit var dragHelper: ViewDragHelper


    /**
     * Both constructors create dragHelper, because touch handling and computeScroll use it
     * unconditionally.
     */
    constructor(context: Context) : super(context){dragHelper = ViewDragHelper.create(this,1.0f,dragCallback)}
    constructor(context: Context, attr: AttributeSet?) : super(context, attr){dragHelper = ViewDragHelper.create(this,1.0f,dragCallback)}



    /**
     * A null result or a null taskBall hides the view. Otherwise the layout is inflated on the
     * first call only, guarded by isInitialized, and later calls just rebind the content.
     */
    private fun bindData(taskBollData: TaskBollData?) {
        if (taskBollData == null || taskBollData.taskBall == null) {
            hide()
            return
        }

        if (!this::binding.isInitialized) {
            // attachToRoot is true, so the inflated root becomes a child of this view and can be
            // picked up as draggableView below.
            binding = TaskBollItemBinding.inflate(
                LayoutInflater.from(BaseApplication.context),
                this,
                true
            )

            // Set gravity using layout parameters
            val layoutParms = binding.root.layoutParams as LayoutParams
            layoutParms.gravity = Gravity.END
            binding.root.layoutParams = layoutParms

            textSwitcher = binding.textSwitcher

            textSwitcher!!.inAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_in)
            textSwitcher!!.outAnimation = AnimationUtils.loadAnimation(context, R.anim.slide_out)
            textSwitcher!!.setFactory {
                TextView(this.context).apply {
                    layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT)
                    gravity = Gravity.CENTER
                    setPadding(0, 0, 0, dp2px(1))
                    textSize = 10f
                    setTextColor(Color.WHITE)
                }
            }
            textSwitcher!!.setBackgroundResource(R.mipmap.zentetec_icon_task_boll_btn)
            if (childCount > 0) draggableView = getChildAt(0)
        }

        val head: AppCompatImageView = binding.imageView
        this.taskBollData = taskBollData
        val bollData = taskBollData.taskBall!!
        binding.title.text = bollData.rewardName
        // A URL containing "svga" goes to the SVGA loader. Anything else, including an empty URL,
        // first releases the old drawable and then goes through Glide with placeholder 0.
        when (bollData.iconUrl.isNotEmpty() && bollData.iconUrl.contains("svga")) {
            true -> {  // Load SVGA
                SvgaUtils.loadSvgaImageForFragment(
                    fragment,
                    bollData.iconUrl,
                    head
                )
            }
            false -> {  // Load regular image
                head.releaseDrawable()
                GlideKtxUtils.loadImageWithPlaceholder(
                    fragment,
                    bollData.iconUrl,
                    head,
                    0
                    )
            }
        }

        dspList.clear()
        dspList.addAll(bollData.dspList)
        // Cancelling first means that repeated binds restart the rotation rather than stacking a
        // second 3-second loop.
        handler.removeCallbacksAndMessages(null)
        showNextText()
    }

    /**
     * Bound to the fragment's view lifecycle. Null data hides the ball; any other data shows it
     * and rebinds.
     */
    private inner class QueryCallback(owner: LifecycleOwner) : LifecycleResponseCallback<TaskBollData>(owner) {
        override fun onSuccessful(response: GamResponse<TaskBollData>) {
            super.onSuccessful(response)
            val data = response.data
            when (data) {
                null -> {
                    hide()
                }
                else -> {
                    show()
                    bindData(data)
                }
            }
        }
    }


    private fun loadTaskBoll() {
        // viewLifecycleOwner throws while the fragment has no view, so this must only run between
        // the fragment's view creation and destruction.
        viewModel.queryTaskBoll(QueryCallback(fragment.viewLifecycleOwner))
    }

    /**
     * Advances any ViewDragHelper settle animation frame by frame, invalidating until
     * continueSettling reports that it has finished.
     */
    override fun computeScroll() {
        if (dragHelper.continueSettling(true)) { // 拖拽动画是否继续
            invalidate() // 继续动画
        }
    }

    fun attachToFragment(lifecycleOwner: Fragment)
    {
        // Only the first call stores the fragment, registers the observer and loads. Later calls,
        // even with another fragment, only log. The observer reloads on every resume and stops the
        // text rotation on pause.
        when (this::fragment.isInitialized) {
            false -> {
                fragment = lifecycleOwner
                lifecycleOwner.lifecycle.addObserver(object :
                    DefaultLifecycleObserver {
                    override fun onPause(owner: LifecycleOwner) {
                        super.onPause(owner)
                        handler.removeCallbacksAndMessages(null)
                    }

                    override fun onResume(owner: LifecycleOwner) {
                        super.onResume(owner)
                        loadTaskBoll()
                    }

                    override fun onCreate(owner: LifecycleOwner) {
                        super.onCreate(owner)
                    }

                    override fun onDestroy(owner: LifecycleOwner) {
                        super.onDestroy(owner)
                    }

                    override fun onStart(owner: LifecycleOwner) {
                        super.onStart(owner)
                    }

                    override fun onStop(owner: LifecycleOwner) {
                        super.onStop(owner)
                    }
                })
                loadTaskBoll()
            }
            true -> {}
        }
        LogUtils.e("TaskBollView attach")
    }


    /**
     * Returns early if the switcher is not yet created, the view is detached, or the list is
     * empty. During a drag it retries after 3 s without advancing. A single line is shown once
     * with no reschedule; two or more reschedule every 3000 ms.
     */
    private fun showNextText() {
        if (textSwitcher == null) return
        if (!isAttachedToWindow) return
        if (dragHelper.viewDragState != ViewDragHelper.STATE_IDLE) {
            handler.postDelayed(
                {showNextText()},
                3000
            )
            return
        }
        if (dspList.isEmpty()) return
        textSwitcher?.setText(dspList[(++dspIndex) % dspList.size])
        if (dspList.size <= 1) return
        handler.postDelayed(
            { showNextText() },
            3000
        )
    }

    /**
     * Each call returns a new empty store. The viewModel above is scoped to the fragment, not to
     * this store.
     */
    override fun getViewModelStore(): ViewModelStore = ViewModelStore()


    override fun onFinishInflate() {
        super.onFinishInflate()
        if (childCount > 0) {
            draggableView = getChildAt(0)
        }
    }

    /**
     * On ACTION_DOWN, the gesture is intercepted only when it lands inside draggableView, checked
     * in screen coordinates. Every later event is left to dragHelper to decide.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (draggableView == null) return super.onInterceptTouchEvent(ev)
        return when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                if (draggableView != null) isTouchInView(draggableView!!, ev) else false
            }
            else -> {
                // 调用ViewDragHelper处理事件
                val shouldIntercept = dragHelper.shouldInterceptTouchEvent(ev)
                shouldIntercept
            }
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (draggableView == null) return super.onTouchEvent(event)
        dragHelper.processTouchEvent(event)
        // 处理点击事件
        if (event.action == MotionEvent.ACTION_UP) {
            // A tap is an up event less than 10 px vertically from downY. For example, down at 100
            // and up at 105 gives 5, so jumpToTask runs; up at 130 counts as a drag.
            val moveY = abs(event.y - downY)
            if (moveY < 10) {
                jumpToTask()
            }
        }
        // The event is consumed while a drag is active; otherwise FrameLayout's default result is
        // returned.
        return dragHelper.viewDragState != ViewDragHelper.STATE_IDLE || super.onTouchEvent(event)
    }

    /**
     * rawX and rawY are screen-relative, so the view's bounds are also taken on screen. All four
     * edges count as inside.
     */
    private fun isTouchInView(view: View, event: MotionEvent): Boolean {
        val x = event.rawX
        val y = event.rawY
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        val viewLeft = location[0]
        val viewTop = location[1]
        val viewRight = viewLeft + view.width
        val viewBottom = viewTop + view.height
        return x >= viewLeft && x <= viewRight && y >= viewTop && y <= viewBottom
    }

    /**
     * With no bound data, nothing happens. jumpType, taskId and jumpUrl are asserted non-null and
     * throw if missing, while a missing extra becomes an empty string.
     */
    private fun jumpToTask() {
        if(taskBollData == null) return
        val bollData = taskBollData!!
        val jumpType = bollData.taskBall?.jumpType!!
        val taskId = bollData.taskBall?.taskId!!
        val url = bollData.taskBall?.jumpUrl!!
        val extra = bollData.taskBall?.extra ?: ""
        Router.dailyTaskJump(jumpType, taskId, url, extra)
    }

}
