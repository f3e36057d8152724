// Stand-in: the push SDK's per-channel message counters.
package com.xiaomi.push;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ChannelCounter {
    public static final Map<Integer, Integer> COUNTS = new ConcurrentHashMap<>();

    private ChannelCounter() {
    }

    public static void increment(int chid) {
        COUNTS.merge(chid, 1, Integer::sum);
    }

    public static void clear(int chid) {
        COUNTS.remove(chid);
    }
}
