/*
 * Builds a PickerCallback from an Android Context through create.
 */
package app.picker

import android.content.Context

interface PickerFactory {
    fun create(context: Context): PickerCallback
}
