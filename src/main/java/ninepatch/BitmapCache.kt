/*
 * Keeps decoded bitmaps in one process-wide LRU map keyed by string. Callers look up a key first
 * and store what they decode on a miss. Entries unused for longest drop out once the entry limit
 * is reached.
 */
package ninepatch

import android.app.ActivityManager
import android.content.Context
import android.graphics.Bitmap
import androidx.collection.LruCache
import androidx.core.app.ActivityManagerCompat
import com.zy.gamlib.base.BaseApplication
import kotlin.jvm.JvmStatic

class BitmapCache private constructor() {

    private val lruCache: LruCache<String, Bitmap>
    /**
     * The limit counts entries, not bytes, because sizeOf is not overridden: 20 on low-RAM
     * devices, otherwise 30. It is also 30 if the lookup throws, including when the service is
     * null.
     */
    private fun computeCacheSize(): Int {
        return try {
            val activityManager = BaseApplication.application.getSystemService(
                Context.ACTIVITY_SERVICE
            ) as ActivityManager?
            val lowRamDevice = ActivityManagerCompat.isLowRamDevice(activityManager!!)
            if (lowRamDevice) 20 else 30
        } catch (e: Throwable) {
            e.printStackTrace()
            30
        }
        //使用LRU自动回收长时间未使用的res
    }

    fun getCachedBitmap(key: String): Bitmap? {
        return lruCache[key]
    }

    fun clearCache() {
        lruCache.evictAll()
    }

    fun putCachedBitmap(key: String, patch: Bitmap): Bitmap? {
        return lruCache.put(key, patch)
    }

    companion object {
        @JvmStatic
        val instance = BitmapCache()
    }

    init {
        lruCache = LruCache(computeCacheSize())
    }
}
