// Stand-in: drake Net's thread helper (runs a block on the main thread).
package com.drake.net.utils

import android.os.Handler
import android.os.Looper

object l1Ml1MmMMl_2 {
    @JvmStatic
    fun mM1Mm(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }
}
