/*
 * Glide target that shows an SVGA resource in an ImageView, using a time, dynamic entity, callback
 * and last-frame flag supplied by the caller. When isMute is set, it empties the movie's audio
 * list before passing the resource on to the parent target.
 */
package app.svga

import android.widget.ImageView
import com.blankj.utilcode.util.ReflectUtils
import com.bumptech.glide.request.transition.Transition
import com.opensource.svgaplayer.SVGADynamicEntity
import com.svga.glide.SVGAImageViewDrawableTarget
import com.svga.glide.SVGAResource
import java.util.ArrayList

class SvgaImageTarget(
    val imageView: ImageView,
    private var showLastFrame2: Boolean = false,
    var time: Int,
    private var dynamicItemEntity: SVGADynamicEntity,
    private var svgaCallback2: DefaultSvgaCallback? = null,
    private val isMute: Boolean = false
) : SVGAImageViewDrawableTarget(
    imageView,
    time,
    1,
    dynamicItemEntity,
    svgaCallback2,
    showLastFrame2
) {
    override fun onResourceReady(
        resource: SVGAResource, transition: Transition<in SVGAResource?>?
    ) {
        // Uses reflection to set the movie item's audios field to an empty list. This is skipped
        // when there is no video item or movie item.
        if (isMute) {
            // 静音时清空动画里的音频列表
            if (resource.videoItem?.movieItem != null) {
                ReflectUtils.reflect(resource.videoItem?.movieItem).field("audios", ArrayList<Any>())
            }
        }
        super.onResourceReady(resource, transition)
    }
}
