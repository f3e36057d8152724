// Stand-in: the SVGA Glide integration's request-option extensions.
package com.svga.glide;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.request.BaseRequestOptions;

public final class SVGAExtensions {
    /** The option a load carries its SVGA tag in. */
    public static final Option<String> SVGA_TAG = Option.memory("com.svga.glide.SVGATag");

    private SVGAExtensions() {
    }

    /** Sets the SVGA tag on the options (a copy when they are locked) and returns them. */
    public static <T extends BaseRequestOptions<T>> T setSVGATag(T options, String tag) {
        return options.set(SVGA_TAG, tag);
    }
}
