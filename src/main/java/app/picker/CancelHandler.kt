/*
 * Declares a cancel check, canCancel, and the cancel action, onCancel.
 */
package app.picker

interface CancelHandler {
    fun canCancel(): Boolean
    fun onCancel()
}
