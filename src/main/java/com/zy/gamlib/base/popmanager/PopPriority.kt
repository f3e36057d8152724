/*
 * Priority levels for pops; PopManager shows higher numbers first.
 */
package com.zy.gamlib.base.popmanager

class PopPriority {
    companion object {
        const val PRIORITY_TOP = 3
        const val PRIORITY_HIGH = 2
        const val PRIORITY_NORMAL = 1
        const val PRIORITY_LOW = 0
    }
}
