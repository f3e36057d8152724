/*
 * Configures the app's Glide instance when Glide is built. applyOptions picks a default bitmap
 * decode format from the device's low-memory flag, and registerComponents adds SVGA support using
 * a directory under internal storage. Manifest module scanning is turned off, so only this
 * annotated module applies.
 */
package com.zy.gamlib.base.glide

import android.app.ActivityManager
import android.content.Context
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.module.AppGlideModule
import com.bumptech.glide.request.RequestOptions
import com.svga.glide.SVGAGlideEx
import java.io.File

@GlideModule
class CustomGlideModule : AppGlideModule() {


    override fun isManifestParsingEnabled(): Boolean {
        // Returning false stops Glide from looking up modules declared in the manifest.
        return false
    }


    override fun applyOptions(context: Context, builder: GlideBuilder) {
        //内存低使用RGB565 解码格式，这样在一定程度上减少一部分内存,但是图片效果不好
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // If the service lookup or cast yields null, no default options are set and Glide keeps
        // its own default format.
        if (am != null) {
            val memoryInfo = ActivityManager.MemoryInfo()
            am.getMemoryInfo(memoryInfo)
            val requestOptions = RequestOptions().format(
                if (memoryInfo.lowMemory)
                    DecodeFormat.PREFER_RGB_565
                else
                    DecodeFormat.PREFER_ARGB_8888
            )
            builder.setDefaultRequestOptions(requestOptions)
        }


    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        super.registerComponents(context, glide, registry)
        LogUtils.i("registerComponents")
        val sb = StringBuilder()
        // Joins the filesDir absolute path, a separator and "glide-svga"; the result is passed as
        // the directory argument to the SVGA registration.
        sb.append(context.filesDir.absolutePath).append(File.separatorChar).append("glide-svga")
        SVGAGlideEx.register(glide, registry, sb.toString())
    }
}
