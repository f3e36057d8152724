/*
 * Turns an error code string into a numeric code and, for known codes, a message.
 */
package app.tracking;

public final class ErrorInfo {
    public int code;
    public String message;

    public ErrorInfo(String errorCode) {
        try {
            // A null or non-numeric string throws here, so the catch runs instead; for example
            // "abc" gives code 0.
            int code0 = Integer.parseInt(errorCode);
            code = code0;
            switch (code0) {
                case 101:
                    message = "通讯异常，请检查网络是否通畅";
                    return;
                case 102:
                    message = "未知错误，建议联系客服";
                    return;
                default:
                    // other codes leave the message unset
                    return;
            }
        } catch (Throwable ignored) {
            // The code is reset before the message is built, so the message suffix is always 0.
            code = 0;
            message = "未知错误_" + code;
        }
    }
}
