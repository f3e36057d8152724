/*
 * Reports a plain success or error outcome without carrying any data.
 */
package app.callback;

public interface ResultCallback {

    void onSuccess();

    void onError();

}
