// Stand-in: beauty SDK's store of the last beauty parameters.
package beautycache;

import java.util.LinkedHashMap;
import java.util.Map;

public final class BeautyStore {
    private static final Map<String, Double> saved = new LinkedHashMap<>();

    private BeautyStore() {
    }

    public static synchronized void save(Map<String, Double> params) {
        saved.clear();
        saved.putAll(params);
    }

    public static synchronized Map<String, Double> load() {
        return new LinkedHashMap<>(saved);
    }
}
