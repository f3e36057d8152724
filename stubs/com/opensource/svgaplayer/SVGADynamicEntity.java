// Stand-in: SVGA player's dynamic substitutions (none here).
package com.opensource.svgaplayer;

public class SVGADynamicEntity {
}
