/*
 * Receives error, result and key-value event callbacks; an instance is handed to
 * TrackingManager.startTracking.
 */
package app.tracking;

public interface TrackingCallback {

    /**
     * 错误信息回调方法
     *
     * @param errorInfo 错误信息
     */
    void onError(ErrorInfo errorInfo);

    void onResult(String result);

    void onEvent(String key, String value);
}
