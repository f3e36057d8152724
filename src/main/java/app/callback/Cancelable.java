/*
 * Callback contract with a show notification and a cancel request.
 */
package app.callback;

public interface Cancelable {

    void onShow();

    void cancel();

}
