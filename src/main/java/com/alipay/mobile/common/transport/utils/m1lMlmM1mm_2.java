package com.alipay.mobile.common.transport.utils;

/** The device's IP stack (IPv6Utils.getLocalIpStack), read again after the IPv6 settings change. */
public final class m1lMlmM1mm_2 {
    public static volatile int ipStack = IPv6Utils.NO_STACK;

    private m1lMlmM1mm_2() {
    }

    public static void mm1lM11M() {
        ipStack = IPv6Utils.getLocalIpStack();
    }
}
