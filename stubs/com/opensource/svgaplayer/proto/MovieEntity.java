// Stand-in: SVGA movie description (only its audio list).
package com.opensource.svgaplayer.proto;

import java.util.ArrayList;
import java.util.List;

public class MovieEntity {
    public List<Object> audios = new ArrayList<>();
}
