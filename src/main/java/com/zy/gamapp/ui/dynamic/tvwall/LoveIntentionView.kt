/*
 * Shows one pair-invitation card with two circular avatars and nicknames, an HTML description, a
 * time text and a background picked by the event's bgType. The constructor inflates the layout
 * into this FrameLayout and caches its child views. setEvent then stores the event, can enlarge
 * the avatar area, and binds every field from the stored event. A heart icon is pulsed only while
 * the view is attached to a window.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.svga.PulseAnimator
import com.zy.gamapp.R
import com.zy.gamapp.base.dp
import com.zy.gamapp.model.responseBean.CpWallListBean
import com.zy.gamapp.utils.GlideImageLoader

class LoveIntentionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    private lateinit var leftCircle: ImageView
    private lateinit var leftName: TextView
    private lateinit var leftHead: ImageView
    private lateinit var rightCircle: ImageView
    private lateinit var rightName: TextView
    private lateinit var rightHead: ImageView
    private lateinit var info: TextView
    private lateinit var time: TextView
    private lateinit var bgLayout: ConstraintLayout
    private lateinit var loveIcon: ImageView

    /**
     * Keys 0 to 3 pick the card background, and key 2 maps to bg_love_intention4 while key 3 maps
     * to bg_love_intention3. A null event or null bgType is read as 0. Any other key, for example
     * 5, misses the map and falls back to bg_love_intention0.
     */
    val map = mapOf<Int, Int>(
        0 to R.drawable.bg_love_intention1,
        1 to R.drawable.bg_love_intention2,
        2 to R.drawable.bg_love_intention4,
        3 to R.drawable.bg_love_intention3
    )
    private var cpEvent: CpWallListBean.CpEventBean? = null

    init {
        // Inflating with attachToRoot true adds the layout's views as children of this view, so
        // findViews must run after it. Every lateinit field is set in findViews, and reading one
        // before that throws.
        LayoutInflater.from(context).inflate(R.layout.view_love_intention, this, true)
        findViews()
    }

    /**
     * 设置邀约事件
     */
    fun setEvent(event: CpWallListBean.CpEventBean?,
                 isShowCircle : Boolean = false) {
        // A null event is accepted: both nicknames and the time are set to null, and the
        // background resolves as bgType 0.
        cpEvent = event

        // 放大头像区域并显示爱心图标
        if (isShowCircle) {
            // The larger sizes, margins, text size and visible heart are only ever applied, never
            // reset. A later call with isShowCircle false keeps the enlarged layout from an
            // earlier true call.
            val leftLayoutParams = leftCircle.layoutParams as ConstraintLayout.LayoutParams
            leftLayoutParams.width = dp(63)
            leftLayoutParams.height = dp(63)
            leftLayoutParams.topMargin = dp(40)
            leftCircle.layoutParams = leftLayoutParams

            val rightLayoutParams = rightCircle.layoutParams as ConstraintLayout.LayoutParams
            rightLayoutParams.width = dp(63)
            rightLayoutParams.height = dp(63)
            rightLayoutParams.topMargin = dp(40)
            rightCircle.layoutParams = rightLayoutParams

            val leftHeadLayoutParams = leftHead.layoutParams as ConstraintLayout.LayoutParams
            leftHeadLayoutParams.width = dp(51)
            leftHeadLayoutParams.height = dp(51)
            leftHead.layoutParams = leftHeadLayoutParams

            val rightHeadLayoutParams = rightHead.layoutParams as ConstraintLayout.LayoutParams
            rightHeadLayoutParams.width = dp(51)
            rightHeadLayoutParams.height = dp(51)
            rightHead.layoutParams = rightHeadLayoutParams

            val infoLayoutParams = info.layoutParams as ConstraintLayout.LayoutParams
            infoLayoutParams.bottomMargin = dp(11)
            infoLayoutParams.marginStart = dp(35)
            info.layoutParams = infoLayoutParams

            leftName.textSize = 12f
            rightName.textSize = 12f

            loveIcon.visibility = View.VISIBLE

        }
        // Binding runs in both cases, after any layout change above, and always reads the event
        // just stored in cpEvent.
        bindEventData()
    }

    private fun findViews() {
        leftCircle = findViewById(R.id.iv_left_circle)
        leftName = findViewById(R.id.tv_left_name)
        leftHead = findViewById(R.id.iv_left_head)
        rightCircle = findViewById(R.id.iv_right_circle)
        rightName = findViewById(R.id.tv_right_name)
        rightHead = findViewById(R.id.iv_right_head)
        info = findViewById(R.id.tv_info)
        time = findViewById(R.id.tv_time)
        bgLayout = findViewById(R.id.cl_love_intention_bg)
        loveIcon = findViewById(R.id.iv_love)
    }

    /**
     * 绑定事件数据
     */
    private fun bindEventData() {
        // 设置左侧头像
        GlideImageLoader.loadCircleAvatar(this,leftHead, cpEvent?.fromHeadImg)
        // 设置右侧头像
        GlideImageLoader.loadCircleAvatar(this,rightHead, cpEvent?.toHeadImg)
        // 设置左侧昵称
        leftName.text = cpEvent?.fromNickName
        // 设置右侧昵称
        rightName.text = cpEvent?.toNickName
        // 设置邀约事件
        info.text = Html.fromHtml(cpEvent?.loopDes)
        // 设置事件时间
        time.text = cpEvent?.dateFormat
        //背景
        bgLayout.setBackgroundResource(map[cpEvent?.bgType?:0]?: R.drawable.bg_love_intention0)
    }

    /**
     * The pulse starts on every attach even while loveIcon is still hidden. stopPulse in
     * onDetachedFromWindow pairs with each start.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PulseAnimator.startPulse(loveIcon, 1.2f)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PulseAnimator.stopPulse(loveIcon)
    }
}
