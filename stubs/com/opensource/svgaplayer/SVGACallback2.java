// Stand-in: SVGA animation player callback.
package com.opensource.svgaplayer;

public interface SVGACallback2 {
}
