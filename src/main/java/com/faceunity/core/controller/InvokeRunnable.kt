/*
 * Wraps an Action as a Runnable whose run() invokes it.
 */
package com.faceunity.core.controller

import action.Action

class InvokeRunnable(@JvmField val callback: Action<*>) : Runnable {
    override fun run() {
        callback()
    }
}
