// Stand-in: the push SDK's send failure.
package com.xiaomi.push;

public class PushException extends Exception {
    public PushException(String message) {
        super(message);
    }
}
