/*
 * Pixel-size constants and string helpers that add image-processing parameters to http image URLs:
 * imageView2 resizing at quality 85, or an imageMogr2 thumbnail percentage. Each withImageSizeN
 * wrapper passes its matching constant as both width and height to withImageView2. Strings that do
 * not start with "http", or that already carry the processing marker, are returned unchanged. The
 * file also has text truncation and UUID helpers.
 */
@file:JvmName("ImageUrlKt")

package com.zy.gamlib.base.ktx

import com.blankj.utilcode.util.ConvertUtils
import java.util.UUID

/**
 * Converted once when this file's class initializes, using the display density at that moment.
 */
@JvmField
val SIZE_20DP = ConvertUtils.dp2px(20f)

@JvmField
val SIZE_30DP = ConvertUtils.dp2px(30f)

@JvmField
val SIZE_40DP = ConvertUtils.dp2px(40f)

@JvmField
val SIZE_50DP = ConvertUtils.dp2px(50f)

@JvmField
val SIZE_60DP = ConvertUtils.dp2px(60f)

@JvmField
val SIZE_80DP = ConvertUtils.dp2px(80f)

@JvmField
val SIZE_100DP = ConvertUtils.dp2px(100f)

@JvmField
val SIZE_120DP = ConvertUtils.dp2px(120f)

@JvmField
val SIZE_160DP = ConvertUtils.dp2px(160f)

/**
 * Matched with contains, so only a query whose first parameter is this operation counts;
 * "&imageView2" elsewhere is not detected and gets a second one.
 */
private const val IMAGE_PROCESS_HEAD = "?imageView2"
private const val IMAGE_PROCESS_THUMB = "?imageMogr2"
private const val IMAGE_QUALITY = 85

fun String?.withImageSize20(): String? {
    if (this == null) return null
    return withImageView2(SIZE_20DP, SIZE_20DP)
}

fun String?.withImageSize30(): String? {
    if (this == null) return null
    return withImageView2(SIZE_30DP, SIZE_30DP)
}

fun String?.withImageSize40(): String? {
    if (this == null) return null
    return withImageView2(SIZE_40DP, SIZE_40DP)
}

fun String?.withImageSize50(): String? {
    if (this == null) return null
    return withImageView2(SIZE_50DP, SIZE_50DP)
}

fun String?.withImageSize60(): String? {
    if (this == null) return null
    return withImageView2(SIZE_60DP, SIZE_60DP)
}

fun String?.withImageSize80(): String? {
    if (this == null) return null
    return withImageView2(SIZE_80DP, SIZE_80DP)
}

fun String?.withImageSize100(): String? {
    if (this == null) return null
    return withImageView2(SIZE_100DP, SIZE_100DP)
}

fun String?.withImageSize120(): String? {
    if (this == null) return null
    return withImageView2(SIZE_120DP, SIZE_120DP)
}

fun String?.withImageSize160(): String? {
    if (this == null) return null
    return withImageView2(SIZE_160DP, SIZE_160DP)
}

val getSize20Dp: Int
    get() {
        return SIZE_20DP
    }

val getSize30Dp: Int
    get() {
        return SIZE_30DP
    }

val getSize40Dp: Int
    get() {
        return SIZE_40DP
    }

val getSize50Dp: Int
    get() {
        return SIZE_50DP
    }

val getSize60Dp: Int
    get() {
        return SIZE_60DP
    }

val getSize80Dp: Int
    get() {
        return SIZE_80DP
    }

val getSize100Dp: Int
    get() {
        return SIZE_100DP
    }

val getSize120Dp: Int
    get() {
        return SIZE_120DP
    }

val getSize160Dp: Int
    get() {
        return SIZE_160DP
    }

//默认的
fun String?.withDefaultImageSize(): String? {
    // The default resize is the 80dp square.
    if (this == null) return null
    return withImageSize80()
}

fun String?.withDefaultThumbnail(): String? {
    if (this == null) return null
    // The default thumbnail scales to 67 percent.
    return withThumbnail(67)
}
/**
 * The suffix test is case-sensitive, so "a.SVGA" returns false.
 */
fun String.isSvga() = endsWith("svga")

// 空字符串返回 "",超过 length 时截断并追加 "..."
fun String?.truncate(length: Int): String {
    if (this == null || this.isEmpty()) return ""
    // Example: "abcdef".truncate(3) gives "abc...", so the result can be up to length + 3
    // characters.
    if (this.length > length) {
        return substring(0, length) + "..."
    }
    return this
}

fun String?.withThumbnail(percent: Int): String? {
    if (this == null) return null
    if (!this.startsWith("http") && !this.startsWith("https")) {
        return this
    }
    if (this.contains(IMAGE_PROCESS_THUMB)) return this

    val thumb = "imageMogr2/thumbnail/!${percent}p"
    if (this.equals(thumb, false)) {
        return this
    }
    return this + (if (this.contains("?")) "&" else "?") + thumb.intern()
}

fun String?.withImageView2(w: Int, h: Int): String? {
    if (this == null) return null

    if (!this.startsWith("http") && !this.startsWith("https")) {
        return this
    }

    if (this.contains(IMAGE_PROCESS_HEAD)) return this

    // Example: w = h = 120 gives "imageView2/0/w/120/h/120/q/85".
    val process = "imageView2/0/w/$w/h/$h/q/$IMAGE_QUALITY"
    if (this.equals(process, false)) {
        return this
    }
    val index = this.indexOf("#")
    if (index > 0) {
        val url = substring(0, index)
        val anchorSuffix = substring(index)
        if (url.equals(process, false)) {
            return this
        }
        if (url.contains("?")) {
            val sourceUrl = url.substring(0, url.indexOf("?"))
            return "$sourceUrl?${process.intern()}$anchorSuffix"
        }
        return "$url?${process.intern()}$anchorSuffix"
    }
    // Without a fragment, an existing query is kept and the processing string is appended after
    // "&".
    return if (this.contains("?")) "$this&${process.intern()}" else "$this?${process.intern()}"
}

/**
 * Gives 32 lowercase hex characters, because the dashes are removed.
 */
fun generateUuid(): String {
    val uuid = UUID.randomUUID()
    return uuid.toString().replace("-", "")
}
