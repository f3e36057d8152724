/*
 * Picks one ABI name for the running process. is64Bit chooses between the 64-bit and 32-bit ABI
 * lists, and getPreferredAbi prefers ARM over x86, falling back to the ARM name when neither is
 * listed.
 */
package com.zy.gamlib.base.utils

import android.os.Build
import android.os.Process

object AbiUtils {
    fun getPreferredAbi(): String {
        val is64 = is64Bit()
        return if (is64) {
            if ("arm64-v8a" in Build.SUPPORTED_64_BIT_ABIS) "arm64-v8a"
            else if ("x86_64" in Build.SUPPORTED_64_BIT_ABIS) "x86_64"
            else "arm64-v8a"
        } else {
            if ("armeabi-v7a" in Build.SUPPORTED_ABIS) "armeabi-v7a"
            else if ("x86" in Build.SUPPORTED_ABIS) "x86"
            else "armeabi-v7a"
        }
    }

    fun is64Bit(): Boolean {
        return try {
            // Before API 23, or if the call throws, device 64-bit support stands in for the
            // process's bitness.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Process.is64Bit()
            } else {
                Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
            }
        } catch (t: Throwable) {
            Build.SUPPORTED_64_BIT_ABIS.isNotEmpty()
        }
    }
}
