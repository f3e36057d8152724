/*
 * Static pass-throughs that forward Tencent privacy flags and a secret key to AlbumItem's
 * preference writers, plus the coordinate-type names AlbumItem falls back on.
 */
package com.zentetec.map.choose;

import android.content.Context;

public class MapSDKInitializer {
    public static void setTencentLocationAgreePrivacy(Context context, Boolean agree) {
        AlbumItem.setTencentLocationAgreePrivacy(context, agree);
    }

    public static void setSecretKey(Context context, String key) {
        AlbumItem.setSecretKey(context, key);
    }

    public static void setTencentMapAgreePrivacy(Context context, Boolean agree) {
        AlbumItem.setTencentMapAgreePrivacy(context, agree);
    }

    public enum CoordType {
        GCJ02, BD09LL
    }

}
