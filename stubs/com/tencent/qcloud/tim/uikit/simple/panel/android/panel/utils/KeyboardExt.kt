// Stand-in: the chat panel library's keyboard helper (hideSoftInput).
package com.tencent.qcloud.tim.uikit.simple.panel.android.panel.utils

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/** Hides the soft keyboard from the fragment's focused view (or its root view). */
fun Fragment.hideSoftInput() {
    val view = activity?.currentFocus ?: view ?: return
    val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}
