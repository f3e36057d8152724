// Stand-in: SVGA animation loaded through Glide.
package com.svga.glide;

import com.opensource.svgaplayer.SVGAVideoEntity;

public class SVGAResource {
    private final SVGAVideoEntity videoItem;

    public SVGAResource(SVGAVideoEntity videoItem) {
        this.videoItem = videoItem;
    }

    public SVGAVideoEntity getVideoItem() {
        return videoItem;
    }
}
