/*
 * Builds a NinePatchDrawable at runtime from a plain bitmap, with stretch regions and padding
 * given as fractions of the bitmap's size. A load method sets the bitmap, size, resources and
 * mirror flag. Regions and padding can be added before or after loading. toNinePatchDrawable then
 * turns the fractions into pixels through buildChunk and getPadding, and picks the flipped or
 * plain bitmap. File loads share decoded and mirrored bitmaps through BitmapCache, keyed by path.
 */
package ninepatch

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.drawable.NinePatchDrawable
import android.util.DisplayMetrics
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

class NinePatchBuilder(
    var bitmap: Bitmap? = null,
    var width: Int = 0,
    var height: Int = 0,
    var resources: Resources? = null,
    var horizontalMirror: Boolean = false,//水平镜像
    var paddingLeft: Float = 0f,
    var paddingRight: Float = 0f,
    var paddingTop: Float = 0f,
    var paddingBottom: Float = 0f,
    var patchRegionHorizontal: MutableList<PatchRegion> = mutableListOf(),
    var patchRegionVertical: MutableList<PatchRegion> = mutableListOf()
) {
    /**
     * Set to the file path by loadFromFile and cleared by asset and resource loads; loadFromBitmap
     * leaves it unchanged.
     */
    private var cacheKey = ""

    /**
     * Vertical regions are fractions of height and become the y divs; each call appends to the
     * regions already held.
     */
    fun addPatchRegionsVertical(vararg patchRegion: PatchRegion): NinePatchBuilder {
        patchRegion.forEach {
            patchRegionVertical.add(it)
        }
        return this
    }

    /**
     * Horizontal regions are fractions of width and become the x divs, which buildChunk mirrors
     * when the flag is set.
     */
    fun addPatchRegionsHorizontal(vararg patchRegion: PatchRegion): NinePatchBuilder {
        patchRegion.forEach {
            patchRegionHorizontal.add(it)
        }
        return this
    }

    /**
     * Mirroring swaps the left and right sides: on a 100 px width with paddingLeft 0.1 and
     * paddingRight 0.05, left becomes 5 and right 10.
     */
    fun getPadding(): Rect {
        val rect = Rect()
        if (horizontalMirror) {
            rect.left = (width * paddingRight).toInt()
            rect.right = (width * paddingLeft).toInt()

        } else {
            rect.left = (width * paddingLeft).toInt()
            rect.right = (width * paddingRight).toInt()
        }

        rect.top = (height * paddingTop).toInt()
        rect.bottom = (height * paddingBottom).toInt()
        return rect
    }

    /**
     * Throws if no load method has set resources. Chunk and padding use the unflipped size, which
     * the flipped copy shares.
     */
    fun toNinePatchDrawable(): NinePatchDrawable {
        val chunk = buildChunk()
        val padding = getPadding()
        val displayBitmap = getDisplayBitmap()
        return NinePatchDrawable(
            resources!!, displayBitmap, chunk, padding, null
        )
    }

    /**
     * Sets XXHIGH density on the bitmap object itself, including one held in BitmapCache. A null
     * bitmap leaves width and height 0, so every div and padding value becomes 0.
     */
    fun loadFromBitmap(
        bmp: Bitmap?,
        resources: Resources,
        horizontalMirror: Boolean = false
    ): NinePatchBuilder {
        this.bitmap = bmp
        this.bitmap?.density = DisplayMetrics.DENSITY_XXHIGH
        this.width = bmp?.width ?: 0
        this.height = bmp?.height ?: 0
        this.resources = resources
        this.horizontalMirror = horizontalMirror
        return this
    }

    /**
     * A hit on the path skips decoding. A failed decode leaves bitmap null and caches nothing, so
     * the next call decodes again.
     */
    fun loadFromFile(
        resources: Resources,
        file: File,
        horizontalMirror: Boolean = false
    ): NinePatchBuilder {
        var bmp: Bitmap? = null
        cacheKey = file.absolutePath
        val cachedBitmap = BitmapCache.instance.getCachedBitmap(cacheKey)
        if (cachedBitmap != null) {
            return loadFromBitmap(cachedBitmap, resources, horizontalMirror)
        }
        try {
            bmp = BitmapFactory.decodeFile(file.absolutePath)
        } catch (e: Throwable) {
            e.printStackTrace()
        }

        this.bitmap = bmp
        bitmap?.apply {
            BitmapCache.instance.putCachedBitmap(cacheKey, this)
        }
        return loadFromBitmap(bitmap, resources, horizontalMirror)
    }

    /**
     * Writes four count bytes, seven zero ints, the x div pairs, the y div pairs, then nine ints
     * of 1; the fourth byte matches those nine trailing ints. The four bytes plus seven ints fill
     * eight ints, giving a size of (8 + divs + 9) * 4. For example, one region on each axis gives
     * (8 + 2 + 2 + 9) * 4 = 84 bytes.
     */
    fun buildChunk(): ByteArray {
        // Each region yields a start and an end div, so each count is twice the region count,
        // written as one byte.
        val verticalDivCount = patchRegionHorizontal.size * 2
        val horizontalDivCount = patchRegionVertical.size * 2
        val buffer = ByteBuffer.allocate((8 + horizontalDivCount + verticalDivCount + 9) * 4)
            .order(ByteOrder.nativeOrder())
        buffer.put(1.toByte())
        buffer.put(verticalDivCount.toByte())
        buffer.put(horizontalDivCount.toByte())
        buffer.put(9.toByte())

        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)

        buffer.putInt(0)
        buffer.putInt(0)
        buffer.putInt(0)

        //水平镜像
        if (horizontalMirror) {
            for (bean in patchRegionHorizontal) {
                buffer.putInt((width * (1 - bean.end)).toInt())
                buffer.putInt((width * (1 - bean.start)).toInt())
            }
        } else {
            for (bean in patchRegionHorizontal) {
                buffer.putInt((width * bean.start).toInt())
                buffer.putInt((width * bean.end).toInt())
            }
        }

        // Vertical divs are never mirrored.
        for (bean in patchRegionVertical) {
            buffer.putInt((height * bean.start).toInt())
            buffer.putInt((height * bean.end).toInt())
        }

        for (i in 0 until 9) {
            buffer.putInt(1)
        }

        return buffer.array()
    }

    /**
     * Clearing cacheKey keeps both this decode and its mirrored copy out of the cache. use closes
     * the stream even when decoding throws.
     */
    fun loadFromAsset(
        resources: Resources,
        assetFilePath: String,
        horizontalMirror: Boolean = false
    ): NinePatchBuilder {
        var bmp: Bitmap? = null
        cacheKey = ""
        try {
            val inputSteam = resources.assets.open(assetFilePath)
            bmp = inputSteam.use { BitmapFactory.decodeStream(it) }
        } catch
            (e: Throwable) {
            e.printStackTrace()
        }
        return loadFromBitmap(bmp, resources, horizontalMirror)
    }

    /**
     * A decode failure is printed and leaves bitmap null.
     */
    fun loadFromResource(
        resources: Resources,
        resId: Int,
        horizontalMirror: Boolean = false
    ): NinePatchBuilder {
        var bmp: Bitmap? = null
        cacheKey = ""
        try {
            bmp = BitmapFactory.decodeResource(resources, resId)
        } catch
            (e: Throwable) {
            e.printStackTrace()
        }
        this.bitmap = bmp
        return loadFromBitmap(bmp, resources, horizontalMirror)
    }

    /**
     * A -1 x scale flips the bitmap left to right at the same size. For file loads the copy is
     * cached under the path plus _left, so another builder for the same file reuses it.
     */
    fun getDisplayBitmap(): Bitmap? {
        if (horizontalMirror) {
            if (bitmap == null)
                return null
            // only bitmaps loaded from a file have a key of their own
            val useCache = cacheKey.isNotEmpty()
            var cachedBitmap =
                if (useCache) BitmapCache.instance.getCachedBitmap("${cacheKey}_left") else null
            if (cachedBitmap == null) {
                val matrix = Matrix().apply {
                    postScale(-1f, 1f)
                }
                cachedBitmap = Bitmap.createBitmap(
                    bitmap!!,
                    0,
                    0,
                    bitmap!!.width,
                    bitmap!!.height,
                    matrix,
                    true
                )
                if (useCache) {
                    BitmapCache.instance
                        .putCachedBitmap("${cacheKey}_left", cachedBitmap!!)
                }
            }
            return cachedBitmap
        } else {
            return bitmap
        }
    }

    /**
     * Sides refer to the unflipped image; for example, 0.1 on a 200 px width gives 20 px.
     */
    fun setPadding(
        paddingLeft: Float,
        paddingRight: Float,
        paddingTop: Float,
        paddingBottom: Float
    ): NinePatchBuilder {
        this.paddingLeft = paddingLeft
        this.paddingRight = paddingRight
        this.paddingTop = paddingTop
        this.paddingBottom = paddingBottom
        return this
    }

    /**
     * Both values are multiplied by width or height and truncated to whole pixels.
     */
    data class PatchRegion(val start: Float, val end: Float) {
        override fun toString(): String {
            return "PatchRegionBean(start=$start, end=$end)"
        }
    }

}
