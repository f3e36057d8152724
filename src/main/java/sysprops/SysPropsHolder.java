/*
 * Holds one static SystemPropsReflector and a static ConcurrentHashMap, shared by every caller in
 * the process.
 */
package sysprops;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 属性缓存
 */
public class SysPropsHolder {
    public static final SystemPropsReflector reflector = new SystemPropsReflector();
    public static final Map<String, Object> cache = new ConcurrentHashMap<>();
}
