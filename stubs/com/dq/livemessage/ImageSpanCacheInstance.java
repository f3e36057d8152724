// Stand-in: the live message span library (ImageSpanCacheInstance: the cache of image spans in room messages).
package com.dq.livemessage;

import java.util.HashMap;
import java.util.Map;

public class ImageSpanCacheInstance {
    public static final class Companion {
        private static final ImageSpanCacheInstance INSTANCE = new ImageSpanCacheInstance();

        public ImageSpanCacheInstance getInstance() { return INSTANCE; }
    }

    public static final Companion Companion = new Companion();

    public final Map<String, Object> spans = new HashMap<>();

    public void clear() { spans.clear(); }
}
