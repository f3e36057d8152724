/*
 * Stores map and location SDK settings in one SharedPreferences file named by PREFS_NAME, which
 * every accessor reopens through getPrivacyPreferences. Single privacy flags are saved as
 * booleans. Each of the two Amap entries packs three flags into one comma-joined string, and its
 * getter splits that string back apart. The coordinate type and the secret key are plain strings.
 * Writes use apply(), so they reach memory at once and disk later.
 */
package com.zentetec.map.choose;

import android.content.Context;
import android.content.SharedPreferences;

public class AlbumItem{

    /**
     * A getter and its setter must use the same key, so renaming a key here leaves values already
     * saved under the old name unread.
     */
    public static final String KEY_BAIDU_LOCATION_AGREE_PRIVACY = "baiduLocationAgreePrivacy";

    public static void setBaiduMapAgreePrivacy(Context context, boolean agree) {
        getPrivacyPreferences(context).edit().putBoolean(KEY_BAIDU_MAP_AGREE_PRIVACY, agree).apply();
    }
    public static final String KEY_BAIDU_MAP_AGREE_PRIVACY = "baiduMapAgreePrivacy";

    public static void setTencentMapAgreePrivacy(Context context, Boolean agree) {
        getPrivacyPreferences(context).edit().putBoolean(KEY_TENCENT_MAP_AGREE_PRIVACY, agree).apply();
    }
    public static final String KEY_TENCENT_MAP_AGREE_PRIVACY = "tencentMapAgreePrivacy";

    /**
     * Returns null until setSecretKey has stored a value.
     */
    public static String getSecretKey(Context context) {
        return getPrivacyPreferences(context).getString(KEY_SECRET_KEY, null);
    }

    /**
     * Reverses setAmapLocationAgreePrivacy. A missing entry gives three false flags. Otherwise the
     * string is split on commas and each part is parsed, so "true,false,true" yields {true, false,
     * true}. The stored string must hold at least three parts, and parsing gives true only for
     * "true" in any letter case.
     */
    public static boolean[] getAmapLocationAgreePrivacy(Context context) {
        String savedAgreePrivacyStr = getPrivacyPreferences(context).getString(KEY_AMAP_LOCATION_AGREE_PRIVACY, "");
        if (savedAgreePrivacyStr.isEmpty())
            return new boolean[]{false, false, false};
        String[] strArray = savedAgreePrivacyStr.split(",");
        return new boolean[]{
                Boolean.parseBoolean(strArray[0]),
                Boolean.parseBoolean(strArray[1]),
                Boolean.parseBoolean(strArray[2])
        };
    }

    /**
     * Joins the flags in this fixed order. The leading empty string makes the + chain build a
     * String, giving e.g. "true,true,false".
     */
    public static void setAmapLocationAgreePrivacy(Context context, boolean agreePrivacy, boolean collectLocation, boolean offlineLocation) {
        getPrivacyPreferences(context).edit().putString(KEY_AMAP_LOCATION_AGREE_PRIVACY, "" + agreePrivacy + "," + collectLocation + "," + offlineLocation).apply();
    }

    /**
     * Uses the same three-part format as the location entry, and getAmapAgreePrivacy reads it back
     * in the same order.
     */
    public static void setAmapAgreePrivacy(Context context, boolean agreePrivacy, boolean start32, boolean submitInfo) {
        getPrivacyPreferences(context).edit().putString(KEY_AMAP_AGREE_PRIVACY, "" + agreePrivacy + "," + start32 + "," + submitInfo).apply();
    }

    public static void setCoordType(Context context, String coordType) {
        getPrivacyPreferences(context).edit().putString(KEY_COORD_TYPE, coordType).apply();
    }

    public static void setSecretKey(Context context, String secretKey) {
        getPrivacyPreferences(context).edit().putString(KEY_SECRET_KEY, secretKey).apply();
    }

    public static final String KEY_SECRET_KEY = "secretKey";
    public static final String KEY_AMAP_LOCATION_AGREE_PRIVACY = "amapLocationAgreePrivacy";

    /**
     * Falls back to "GCJ02", the name of that enum constant, when nothing was saved, so callers
     * never get null.
     */
    public static String getCoordType(Context context) {
        String coordType = getPrivacyPreferences(context).getString(KEY_COORD_TYPE, null);
        if (coordType != null) return coordType;
        return MapSDKInitializer.CoordType.GCJ02.name();
    }

    public static void setTencentLocationAgreePrivacy(Context context, Boolean agree) {
        getPrivacyPreferences(context).edit().putBoolean(KEY_TENCENT_LOCATION_AGREE_PRIVACY, agree).apply();
    }

    public static final String KEY_AMAP_AGREE_PRIVACY = "amapAgreePrivacy";
    public static final String KEY_TENCENT_LOCATION_AGREE_PRIVACY = "tencentLocationAgreePrivacy";

    public static final String PREFS_NAME = "map_sdk_initializer";
    public static final String KEY_COORD_TYPE = "coordType";

    public static boolean[] getAmapAgreePrivacy(Context context) {
        String savedAgreePrivacyStr = getPrivacyPreferences(context).getString(KEY_AMAP_AGREE_PRIVACY, "");
        if (savedAgreePrivacyStr.isEmpty())
            return new boolean[]{false, false, false};
        String[] strArray = savedAgreePrivacyStr.split(",");
        return new boolean[]{
                Boolean.parseBoolean(strArray[0]),
                Boolean.parseBoolean(strArray[1]),
                Boolean.parseBoolean(strArray[2])
        };
    }

    /**
     * Both Tencent getters default to false when the flag was never set.
     */
    public static boolean getTencentLocationAgreePrivacy(Context context) {
        return getPrivacyPreferences(context).getBoolean(KEY_TENCENT_LOCATION_AGREE_PRIVACY, false);
    }

    public static boolean getTencentMapAgreePrivacy(Context context) {
        return getPrivacyPreferences(context).getBoolean(KEY_TENCENT_MAP_AGREE_PRIVACY, false);
    }

    /**
     * Every accessor goes through here, so all keys share the PREFS_NAME file, opened with
     * MODE_MULTI_PROCESS.
     */
    public static SharedPreferences getPrivacyPreferences(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
    }
}
