/*
 * Concrete SVGACallback2 with no body; SvgaImageTarget takes it as callback.
 */
package app.svga

import com.opensource.svgaplayer.SVGACallback2

class DefaultSvgaCallback : SVGACallback2
