/*
 * Holds an integer L, A, B colour triple and can write it into a parameter map as three fractions.
 */
package app.params

import java.util.LinkedHashMap

data class ColorLABData(
    val Col_L: Int,
    val Col_A: Int,
    val Col_B: Int
) {

    // Writes the LAB components as normalized values under key + "_L"/"_A"/"_B".
    fun fillParams(key: String, params: LinkedHashMap<String, Any>) {
        // Divides L by 100, so L=50 gives 0.5, and any existing value under the key is replaced.
        params[key + "_L"] = (Col_L / 100.0)
        // Adds 128 and divides by 255, so A=-128 gives 0.0 and A=127 gives 1.0; B uses the same
        // mapping.
        params[key + "_A"] = (Col_A + 128) / 255.0
        params[key + "_B"] = (Col_B + 128) / 255.0
    }

    override fun toString(): String {
        return "FUColorLABData(Col_L=$Col_L, Col_A=$Col_A, Col_B=$Col_B)"
    }

}
