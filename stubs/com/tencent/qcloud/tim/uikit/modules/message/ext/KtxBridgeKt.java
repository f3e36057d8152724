// Stand-in: the TUIKit chat UI kit (KtxBridgeKt: helpers for decorations and noble levels).
package com.tencent.qcloud.tim.uikit.modules.message.ext;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

public class KtxBridgeKt {
    /** Text colour of a noble's name (level above 0). */
    public static final int NOBLE_TEXT_COLOR = 0xFFFFC640;

    /** The first decoration of that type, or null. */
    public static JSONObject findTypeJO(JSONArray resources, int type) {
        for (int i = 0; i < resources.length(); i++) {
            JSONObject jo = resources.optJSONObject(i);
            if (jo != null && jo.optInt("type", -1) == type) return jo;
        }
        return null;
    }

    /** The noble badge shows only for a noble level above 0. */
    public static void bindNobleIcon(ImageView icon, int level) {
        icon.setVisibility(level > 0 ? View.VISIBLE : View.GONE);
    }

    /** A noble's name is gold; anyone else's keeps the given colour. */
    public static void bindNobleTextColor(TextView text, int level, int defaultColor) {
        text.setTextColor(level > 0 ? NOBLE_TEXT_COLOR : defaultColor);
    }
}
