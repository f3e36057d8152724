/*
 * Argument-free callback with a single method and no result value.
 */
package app.callback;

public interface SimpleCallback {
    void callback();
}
