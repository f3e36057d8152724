/*
 * Receives a BasePicker via setPicker and a confirmation via onConfirm.
 */
package app.picker

import com.zy.gamapp.pickerview.picker.BasePicker

interface PickerCallback {
    fun setPicker(picker: BasePicker)
    fun onConfirm()
}
