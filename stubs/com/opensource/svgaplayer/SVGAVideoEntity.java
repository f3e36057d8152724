// Stand-in: a parsed SVGA animation.
package com.opensource.svgaplayer;

import com.opensource.svgaplayer.proto.MovieEntity;

public class SVGAVideoEntity {
    private final MovieEntity movieItem;

    public SVGAVideoEntity(MovieEntity movieItem) {
        this.movieItem = movieItem;
    }

    public MovieEntity getMovieItem() {
        return movieItem;
    }
}
