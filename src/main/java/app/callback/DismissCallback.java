/*
 * Single-method callback run on dismissal, taking no arguments and returning nothing.
 */
package app.callback;

public interface DismissCallback {
    void onDismiss();
}
