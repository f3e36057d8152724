/*
 * Builds an SVGAImageViewDrawableTarget for an ImageView with a new empty SVGADynamicEntity, the
 * fixed arguments 0 and 1, an optional callback and a last-frame flag.
 */
package app.svga

import android.widget.ImageView
import com.opensource.svgaplayer.SVGACallback2
import com.opensource.svgaplayer.SVGADynamicEntity
import com.svga.glide.SVGAImageViewDrawableTarget

class SvgaCallbackTarget(
    val imageView: ImageView,
    private var svgaCallback2: SVGACallback2? = null,
    private var showLastFrame2: Boolean = false,
) : SVGAImageViewDrawableTarget(
    imageView,
    0,
    1,
    SVGADynamicEntity(),
    svgaCallback2,
    showLastFrame2
)
