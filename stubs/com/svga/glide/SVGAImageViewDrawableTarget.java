// Stand-in: Glide target that plays an SVGA animation in an ImageView (no renderer here: it keeps the resource).
package com.svga.glide;

import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;
import com.opensource.svgaplayer.SVGACallback2;
import com.opensource.svgaplayer.SVGADynamicEntity;

public class SVGAImageViewDrawableTarget extends ImageViewTarget<SVGAResource> {
    public final int startFrame;
    public final int loops;
    public final SVGADynamicEntity dynamicEntity;
    public final SVGACallback2 callback;
    public final boolean showLastFrame;
    public SVGAResource resource;

    public SVGAImageViewDrawableTarget(ImageView view, int startFrame, int loops, SVGADynamicEntity dynamicEntity,
                                       SVGACallback2 callback, boolean showLastFrame) {
        super(view);
        this.startFrame = startFrame;
        this.loops = loops;
        this.dynamicEntity = dynamicEntity;
        this.callback = callback;
        this.showLastFrame = showLastFrame;
    }

    @Override
    protected void setResource(SVGAResource resource) {
        this.resource = resource;
    }
}
