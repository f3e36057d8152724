/*
 * Applies the subclass's height to the sheet's container view each time the dialog starts.
 */
package com.zy.gamlib.base.mvvm.v

import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** A bottom sheet that opens at the height its subclass gives (wrap content unless overridden). */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    open fun getBottomSheetHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    override fun onStart() {
        super.onStart()
        // The container exists only once the dialog is built, so this runs after super.onStart;
        // without a dialog or view nothing changes.
        val sheet = dialog?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) ?: return
        val height = getBottomSheetHeight()
        sheet.layoutParams = sheet.layoutParams.apply { this.height = height }
        // WRAP_CONTENT is negative, so only a real pixel height also becomes the peek height, and
        // the sheet opens showing all of it.
        if (height > 0) {
            BottomSheetBehavior.from(sheet).peekHeight = height
        }
    }
}
