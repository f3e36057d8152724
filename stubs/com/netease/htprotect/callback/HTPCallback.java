// Stand-in: NetEase HTProtect init callback.
package com.netease.htprotect.callback;

public interface HTPCallback {
    void onReceive(int code, String message);
}
