// Stand-in: the TRTC calling / live-room kit (URLUtils).
package com.tencent.liteav.showlive.ui.utils;

import android.net.Uri;

import java.util.Map;

public class URLUtils {
    /** Puts each query parameter of url into params. */
    public static void parseURLParams(String url, Map<String, String> params) {
        Uri uri = Uri.parse(url);
        for (String name : uri.getQueryParameterNames()) params.put(name, uri.getQueryParameter(name));
    }
}
