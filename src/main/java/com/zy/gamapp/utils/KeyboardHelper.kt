package com.zy.gamapp.utils

import android.app.Activity
import com.blankj.utilcode.util.KeyboardUtils

/** Tells listeners when the soft keyboard opens over an activity's window, and how tall it is. */
class KeyboardHelper private constructor(private val activity: Activity) {

    interface KeyboardListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    fun addKeyboardListener(listener: KeyboardListener) {
        KeyboardUtils.registerSoftInputChangedListener(activity) { height ->
            keyState = height
            if (height > 0) {
                keyboardHeight = height
                listener.onKeyboardShown()
            } else {
                listener.onKeyboardHidden()
            }
        }
    }

    companion object {
        /** The last height the keyboard opened with (px). */
        @JvmField
        var keyboardHeight = 0

        /** The keyboard's current height (px): 0 while it is closed. */
        @JvmField
        var keyState = 0

        @JvmStatic
        fun of(activity: Activity) = KeyboardHelper(activity)
    }
}
