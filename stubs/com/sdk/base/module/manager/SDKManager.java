// Stand-in: telecom-operator auth SDK (debug switch only).
package com.sdk.base.module.manager;

public class SDKManager {
    public static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }
}
