/*
 * Single-method callback invoked to handle a click, taking no arguments.
 */
package app.callback;

public interface ClickCallback {
    void onClick();
}
