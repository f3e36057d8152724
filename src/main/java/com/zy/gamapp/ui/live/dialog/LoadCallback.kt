/*
 * Declares a one-method callback with no arguments and no result.
 */
package com.zy.gamapp.ui.live.dialog

interface LoadCallback {
    fun run()
}
