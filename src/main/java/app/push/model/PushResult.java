/*
 * Pairs an int code with either a DownloadRequest or an mmM1Ml1lMl_2 callback, chosen by which
 * constructor is used; the other reference stays null until its setter is called. ModeFlags only
 * declares two constants that nothing here reads.
 */
package app.push.model;

import com.heytap.msp.push.callback.mmM1Ml1lMl_2;

public class PushResult {
    public @interface ModeFlags {
        int MODE_ONE = 1;

        int MODE_TWO = 2;
    }

    public DownloadRequest request;
    public int code;
    public mmM1Ml1lMl_2 callback;

    public PushResult(int code, DownloadRequest request) {
        this.code= code;
        this.request = request;
    }

    public PushResult(int code, mmM1Ml1lMl_2 callback) {
        this.code= code;
        this.callback = callback;
    }

    public void setCallback(mmM1Ml1lMl_2 callback) {
        this.callback = callback;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setRequest(DownloadRequest request) {
        this.request = request;
    }

    public int getCode() {
        return code;
    }

    public DownloadRequest getRequest() {
        return request;
    }

    public mmM1Ml1lMl_2 getCallback() {
        return callback;
    }
}
