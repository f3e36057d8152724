// Stand-in: the SVGA Glide integration's registration (no SVGA decoder here: it only sets up its cache folder).
package com.svga.glide;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;

import java.io.File;

public final class SVGAGlideEx {
    private SVGAGlideEx() {
    }

    /** Creates the folder SVGA files are cached in. */
    public static void register(Glide glide, Registry registry, String cachePath) {
        File dir = new File(cachePath);
        if (!dir.exists()) dir.mkdirs();
    }
}
