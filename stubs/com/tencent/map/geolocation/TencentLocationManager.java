// Stand-in: Tencent location SDK's manager (the user's privacy consent).
package com.tencent.map.geolocation;

public class TencentLocationManager {
    private static boolean userAgreePrivacy;

    public static void setUserAgreePrivacy(boolean agree) {
        userAgreePrivacy = agree;
    }
}
