// Stand-in: mobile-operator auth SDK (debug switch only).
package com.cmic.gen.sdk.auth;

public class c_2 {
    public static boolean debugMode;

    public static void setDebugMode(boolean enabled) {
        debugMode = enabled;
    }
}
