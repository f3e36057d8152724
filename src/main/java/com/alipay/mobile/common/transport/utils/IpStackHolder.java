package com.alipay.mobile.common.transport.utils;

/** The device's IP stack (IPv6Utils.getLocalIpStack), read again after the IPv6 settings change. */
public final class IpStackHolder {
    public static volatile int ipStack = IPv6Utils.NO_STACK;

    private IpStackHolder() {
    }

    public static void refresh() {
        ipStack = IPv6Utils.getLocalIpStack();
    }
}
