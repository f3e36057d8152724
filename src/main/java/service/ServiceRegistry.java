/*
 * Keeps one service object per interface class, shared through a static instance.
 */
package service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Services registered by their interface. */
public class ServiceRegistry {
    public static ServiceRegistry instance = new ServiceRegistry();

    private final Map<Class<?>, Object> services = new ConcurrentHashMap<>();

    public <T> void register(Class<T> type, T service) {
        // A later register for the same class replaces the earlier one, and ConcurrentHashMap
        // rejects a null service.
        services.put(type, service);
    }

    public <T> T find(Class<T> type) {
        return type.cast(services.get(type));
    }
}
