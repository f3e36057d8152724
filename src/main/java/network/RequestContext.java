package network;

import java.util.LinkedHashMap;
import java.util.Map;

/** The context of one transport request: the app it is for and the items logged about it. */
public class RequestContext {
    private final String appId;
    private final Items items = new Items();

    public RequestContext(String appId) {
        this.appId = appId;
    }

    public String getAppId() {
        return appId;
    }

    public Items getItems() {
        return items;
    }

    /** Named items logged about a request (sizes, tunnel used, ...). */
    public static final class Items {
        private final Map<String, String> map = new LinkedHashMap<>();

        public void put(String key, String value) {
            map.put(key, value);
        }

        public String get(String key) {
            return map.get(key);
        }
    }
}
