/*
 * Mutable pair of a long timestamp and an int code, set together by the constructor and changeable
 * afterwards through plain setters or direct field access.
 */
package model;

public class TimedCode {

    /**
     * 时间戳
     */
    public long timestamp;
    public int code;

    public TimedCode(long timestamp, int code) {
        this.timestamp = timestamp;
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
