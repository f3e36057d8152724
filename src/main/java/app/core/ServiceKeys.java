/*
 * A constant key string, kept here so callers spell it once.
 */
package app.core;

public final class ServiceKeys {
    public static final String TASK_EXECUTOR = "task_executor";
}
