package app.oaid.store;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import app.oaid.OaidInfo;

/** Keeps the last OAID as JSON text under the key "oaid". */
public class OaidPreferences {
    public final SharedPreferences sharedPreferences;

    public OaidPreferences(Context context) {
        sharedPreferences = context.getSharedPreferences("oaid", Context.MODE_PRIVATE);
    }

    /** The saved OAID, or null when none is saved or the saved text is unreadable. */
    public OaidInfo readOaid() {
        String json = sharedPreferences.getString("oaid", null);
        if (json == null) return null;
        try {
            return new OaidInfo(new JSONObject(json).getString("oaid"));
        } catch (JSONException e) {
            return null;
        }
    }
}
