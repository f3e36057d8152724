/*
 * Draws a white bar with a gradient fill whose width is progress/maxProgress of the view width.
 * The bar is split into equal segments, each with one centred label, and divider lines stand in
 * the gaps between them. Setters store a value and call invalidate, and setSegmentTexts also calls
 * requestLayout because the segment count changes the wanted width. onMeasure asks for
 * segmentWidth per segment plus the gaps, while onDraw works segment widths out from the actual
 * width, so labels follow whatever width the parent gives.
 */
package com.zy.gamapp.ui.wiget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import kotlin.jvm.JvmOverloads

/**
 * 分段进度条控件
 *
 * 说明：
 * - 通过设置 segmentTexts 数量决定分段数（每段一个文字）
 * - 通过 progress 设置当前填充进度（会 clamp 到 0..maxProgress）
 * - 通过 gradientColors 设置线性渐变两端的颜色（必须长度为 2）
 *
 * @constructor 支持在 XML 中使用，attrs 可传也可不传
 */
class SegmentedProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs, 0) {

    // -------------------- Configurable properties --------------------

    /**
     * 当前进度（实数）。用于控制绘制的进度宽度。
     *
     * 设置时会 clamp 到 [0, maxProgress]。
     */
    private var progress: Float = 43f

    /**
     * Clamped against the current maximum: with maxProgress 100, setProgress(150) stores 100.
     */
    fun setProgress(value: Float) {
        progress = value.coerceIn(0f, maxProgress)
        invalidate()
    }

    /**
     * 渐变色（长度必须为 2），依次为起点色、终点色。
     *
     * 在颜色变化后会触发重绘。
     */
    private var gradientColors: IntArray = intArrayOf(
        Color.parseColor("#FFA0DE"),
        Color.parseColor("#FF76B6")
    )

    /**
     * Arrays of any other length are ignored, because onDraw reads exactly indexes 0 and 1.
     */
    fun setGradientColors(colors: IntArray) {
        if (colors.size == 2) {
            gradientColors = colors
            invalidate()
        }
    }

    /**
     * 每个分段显示的文字，长度决定分段数。
     *
     * 设置后会请求重新布局并重绘。
     */
    private var segmentTexts = arrayOf("")

    /**
     * The array length sets the segment count; the default holds one empty label, giving one
     * segment with no divider.
     */
    fun setSegmentTexts(texts: Array<String>) {
        segmentTexts = texts
        requestLayout()
        invalidate()
    }

    /**
     * 最大进度值（>0）。设置后 progress 会被限制在最大值以内并重绘。
     */
    private var maxProgress: Float = 100f

    fun setMaxProgress(value: Float) {
        maxProgress = value
        // Progress is only lowered to fit a smaller maximum and is never scaled up for a larger
        // one.
        progress = progress.coerceAtMost(maxProgress)
        invalidate()
    }

    /**
     * 分段线的高度（像素）
     */
    private var dividerHeight = 30f

    /**
     * 分段线之间的间隔（像素）
     */
    private var segmentGap = ConvertUtils.dp2px(1f).toFloat()

    /**
     * 圆角阈值，范围 0..1。
     */
    private var cornerThreshold: Float = 0.95f

    fun setCornerThreshold(value: Float) {
        cornerThreshold = value.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * 单个分段的宽度（像素），用于 onMeasure 计算期望宽度。
     */
    private var segmentWidth = ConvertUtils.dp2px(60f)

    /**
     * 绘制高度（像素），用于 onDraw 中背景、进度和分隔线的高度。
     */
    private var barHeight = ConvertUtils.dp2px(16f).toFloat()

    /**
     * 圆角半径（像素），用于绘制 roundRect 的圆角。
     *
     * 修改后会重绘。
     */
    private var cornerRadius: Float = 0f

    /**
     * The same radius rounds both the background rect and the progress fill.
     */
    fun setCornerRadius(value: Float) {
        cornerRadius = value
        invalidate()
    }

    // -------------------- Internal paints --------------------

    // 渐变进度画笔
    private val progressPaint = Paint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /**
     * 分段文字画笔。
     *
     * 注意：如果你想通过 XML 设置文字大小，可把 textSize 改为 attrs 初始化。
     * 这里保留 dp->px 的默认大小。
     */
    private val textPaint = Paint().apply {
        color = Color.parseColor("#535353")
        textSize = ConvertUtils.dp2px(9f).toFloat()
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /** 背景画笔 */
    private val backgroundPaint = Paint().apply {
        color = Color.parseColor("#FFFFFF")
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    /** 分段分隔线画笔 */
    private val dividerPaint = Paint().apply {
        color = Color.parseColor("#666666")
        textSize = 30f
        isAntiAlias = true
        textAlign = Paint.Align.CENTER
    }

    /**
     * 设置分段线样式。
     *
     * @param segmentGap 段间隙（像素）
     * @param dividerHeight 分隔线高度
     * @param color 分隔线颜色，建议显式设置（避免硬编码在代码内）。
     *
     * 调用此方法会触发重绘。
     */
    fun setDividerStyle(
        segmentGap: Float,
        dividerHeight: Float,
        color: Int,
    ) {
        this.segmentGap = segmentGap
        this.dividerHeight = dividerHeight
        this.dividerPaint.apply {
            this.color = color
        }
        invalidate()
    }

    // -------------------- Drawing / measuring lifecycle --------------------

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val w = width.toFloat()
        // Drawing height is barHeight, not the measured height, so the bar stays 16 dp tall
        // whatever size the view gets.
        val h = barHeight

        // 每一段的宽度（不含 gap）
        val segmentFinalWidth = (w - (segmentTexts.size - 1) * segmentGap) / segmentTexts.size
        // 画背景（使用整体 rect 的圆角）
        val bgRect = RectF(0f, 0f, w, h)
        canvas.drawRoundRect(bgRect, cornerRadius, cornerRadius, backgroundPaint)

        // 绘制进度（渐变）
        val progressWidth = progress / maxProgress * w

        // The gradient runs only across the filled width, so both end colours show at any
        // progress.
        progressPaint.shader = LinearGradient(
            0f, 0f, progressWidth, 0f,
            gradientColors[0], gradientColors[1],
            Shader.TileMode.CLAMP
        )

        val progressRect = RectF(0f, 0f, progressWidth, h)
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, progressPaint)
        // 分段文字（居中在每段上）
        segmentTexts.forEachIndexed { i, text ->
            val centerX: Float = i * (segmentFinalWidth + segmentGap) + segmentFinalWidth / 2
            // ascent is negative, so subtracting half of descent + ascent moves the baseline down
            // until the glyphs are centred on h/2.
            val centerY: Float = h / 2 - (textPaint.descent() + textPaint.ascent()) / 2
            // 绘制文字
            canvas.drawText(text, centerX, centerY, textPaint)

            // 绘制分隔线（去掉最后一段右侧分隔）
            if (i < segmentTexts.size - 1) {
                // The divider sits in the middle of the gap after segment i: for i = 0 that is 98
                // + 1.5 = 99.5 px.
                val cx = i * (segmentFinalWidth + segmentGap) + segmentFinalWidth + segmentGap / 2
                canvas.drawLine(cx, (h - dividerHeight) / 2, cx, (h - dividerHeight) / 2 + dividerHeight, dividerPaint)
            }
        }
        // 清理 shader
        progressPaint.shader = null
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // 计算宽度：每段宽度 * 段数 + gap * (段数 -1)，让父布局决定最终可用空间
        val suggestedW = (segmentWidth * segmentTexts.size + ((segmentTexts.size - 1) * segmentGap)).toInt()
        val resolvedW = resolveSize(suggestedW, widthMeasureSpec)
        // height is the current laid-out height, 0 before the first layout, so a fixed height has
        // to come from the spec; SegmentedContainer passes exactly 16 dp.
        val resolvedH = resolveSize(height, heightMeasureSpec)
        setMeasuredDimension(resolvedW, resolvedH)
    }
}
