/*
 * Holds a position and a weakly referenced pop, so the holder does not keep the pop alive.
 */
package com.zy.gamlib.base.popmanager

import java.lang.ref.WeakReference
import com.zy.gamlib.base.popmanager.Pop as PopTask

class PopTaskHolder {

    object StateConstants {
        const val STATE_BUSY = 0
        const val STATE_FREE = 1
    }

    var position = 0
    private var taskRef: WeakReference<PopTask>? = null

    var currentPosition: Int
        get() = position
        set(position) {
            this.position = position
        }

    fun getTask(): PopTask? {
        // Returns null when no task was set or when the pop has been garbage collected.
        return if (taskRef != null) {
            taskRef!!.get()
        } else null
    }

    fun setTask(mTask: PopTask) {
        taskRef = WeakReference(mTask)
    }

}
