/*
 * Mutable x, y, z triple; toArray returns a new FloatArray of the current values in that order.
 */
package app.params

data class TranslationScale(
    var x: Float,
    var y: Float,
    var z: Float
) {

    fun toArray(): FloatArray {
        return floatArrayOf(x, y, z)
    }

    override fun toString(): String {
        return "FUTranslationScale(x=$x, y=$y, z=$z)"
    }

}
