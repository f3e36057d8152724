/*
 * Holds four integer preset mode constants, valued one through four.
 */
package app.camera.preset

class PresetModes {
    companion object {
        const val MODE_ONE = 1
        const val MODE_TWO = 2
        const val MODE_THREE = 3
        const val MODE_FOUR = 4
    }
}
