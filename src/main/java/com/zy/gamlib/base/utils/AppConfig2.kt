/*
 * Defines SP_NAME as a compile-time constant so callers share one store name.
 */
package com.zy.gamlib.base.utils

object AppConfig2 {
    const val SP_NAME = "appconfig"
}
