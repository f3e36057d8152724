/*
 * Colour and size helpers that blend two ARGB colours channel by channel and convert dp to rounded
 * pixels using display density.
 */
package utils

import android.content.Context
import android.graphics.Color

/**
 *
 *
 * 颜色工具类
 */
object ColorUtils
{
    /**
     * 颜色矩阵的插值调整
     * @param startColor 起始颜色
     * @param endColor 结束颜色
     * @param rate 0.0-1.0
     * @return 两个颜色+透明之间的颜色值
     */
    @JvmStatic
    fun blendColor(startColor: Int, endColor: Int, rate: Float): Int
    {
        var rate = rate
        // Clamps rate into 0..1 so the result stays between the two colours.
        if (rate < 0)
            rate = 0f

        if (rate >1 )
            rate = 1f

        val a = Color.alpha(endColor) - Color.alpha(startColor)
        val r = Color.red(endColor) - Color.red(startColor)
        val g = Color.green(endColor) - Color.green(startColor)
        val b = Color.blue(endColor) - Color.blue(startColor)

        // Each channel is start plus rate times difference, e.g. red 0 to 255 at rate 0.5 gives
        // 127.5, rounded to 128.
        val alpha = Color.alpha(startColor) + a * rate
        val red   = Color.red(startColor)   + r * rate
        val green = Color.green(startColor) + g * rate
        val blue  = Color.blue(startColor)  + b * rate

        val blend = Color.argb(
            Math.round(alpha),
            Math.round(red),
            Math.round(green),
            Math.round(blue))
        return blend
    }

    /**
     * dp value转换为 px
     * @param context 上下文环境
     * @param dpValue dp value
     * @return int px
     */
    @JvmStatic
    fun dpToPx(context: Context, dpValue: Float): Int
    {
        val scale = context.resources.displayMetrics.density
        // Adding 0.5 before truncating rounds positive values to nearest, e.g. 10dp at density
        // 2.625 is 26.25, giving 26.
        return (dpValue * scale + 0.5f).toInt()
    }
}
