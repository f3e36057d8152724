/*
 * A constant key string, kept here so callers spell it once.
 */
package app.common;

public final class ServiceKeys {
    public static final String SECURITY_MANAGER = "security_manager";
}
