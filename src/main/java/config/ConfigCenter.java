package config;

import android.content.Context;

import com.alipay.mobile.common.transport.config.TransportConfigureItem;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The transport's settings in force: values set here or pushed in by config name, else each item's default. */
public final class ConfigCenter {
    private static final ConfigCenter INSTANCE = new ConfigCenter();
    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static ConfigCenter getInstance() {
        return INSTANCE;
    }

    public void setValue(TransportConfigureItem item, String value) {
        values.put(item.getConfigName(), value);
    }

    /** Takes the pushed values (config name to value) of a settings group. */
    public void updateConfig(Context context, Map<String, String> pushed, String group) {
        values.putAll(pushed);
    }

    public String getStringValue(TransportConfigureItem item) {
        String v = values.get(item.getConfigName());
        return v != null ? v : item.getDefaultValue();
    }

    /** Whether the item's value (or, when it has none, ifUnset) is "T". */
    public boolean getBoolean(TransportConfigureItem item, String ifUnset) {
        String v = getStringValue(item);
        return "T".equals(v != null ? v : ifUnset);
    }

    /** Forgets every value set. */
    public void reset() {
        values.clear();
    }
}
