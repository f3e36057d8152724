/*
 * Mutable holder for a frame-buffer count, position and angle, whose toString prints a different
 * class name.
 */
package app.params

data class AvatarAnimFilterParams(
    var nBufferFrames: Int,
    var pos: Float,
    var angle: Float
) {
    override fun toString(): String {
        return "FUAvatarAnimFilterParams(nBufferFrames=$nBufferFrames, pos=$pos, angle=$angle)"
    }

}
