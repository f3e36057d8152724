/*
 * Reports a transfer's lifecycle: start, percent and byte counts, finish, or cancellation.
 */
package app.callback;

public interface ProgressCallback {

    void onStart();

    void onProgress(float percent);

    void onFinish();

    void onBytesRead(long bytesRead);

    void onTotalBytes(long contentLength);

    void onCancel();
}
