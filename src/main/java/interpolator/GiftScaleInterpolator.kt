package interpolator

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.sin

/** A pulse: out to the end value at half time and back to the start, so a repeating scale breathes. */
class GiftScaleInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float = sin(PI * input).toFloat()
}
