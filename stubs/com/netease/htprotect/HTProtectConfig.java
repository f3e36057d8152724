// Stand-in: NetEase HTProtect anti-cheat config.
package com.netease.htprotect;

import java.util.HashMap;
import java.util.Map;

public class HTProtectConfig {
    public int serverType;
    public String channel;
    public final Map<String, String> extraData = new HashMap<>();

    public void setServerType(int serverType) {
        this.serverType = serverType;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setExtraData(String key, String value) {
        extraData.put(key, value);
    }
}
