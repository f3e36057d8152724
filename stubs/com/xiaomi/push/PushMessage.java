// Stand-in: a push SDK message with its meta info.
package com.xiaomi.push;

import java.util.HashMap;
import java.util.Map;

public class PushMessage {
    public final String id;
    private final MetaInfo metaInfo = new MetaInfo();

    public PushMessage(String id) {
        this.id = id;
    }

    public MetaInfo getMetaInfo() {
        return metaInfo;
    }

    public static class MetaInfo {
        public final Map<String, String> extras = new HashMap<>();

        public void putExtra(String key, String value) {
            extras.put(key, value);
        }
    }
}
