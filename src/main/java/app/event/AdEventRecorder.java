/*
 * Keeps the last touch point for each ad id in a static map and adds it to the JSON event string
 * built for that ad. Both methods lock on the class, so a touch recorded on one thread is seen by
 * a later build.
 */
package app.event;

import android.view.MotionEvent;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** Remembers the last touch on each ad and builds ad event records that carry it. */
public final class AdEventRecorder {
    private static final Map<String, float[]> TOUCHES = new HashMap<>();

    public static synchronized void recordTouch(String view, String adId, MotionEvent ev) {
        TOUCHES.put(adId, new float[]{ev.getX(), ev.getY()});
    }

    public static synchronized String buildEvent(String adType, int adId, String view, String extra, String event) {
        JSONObject json = new JSONObject();
        try {
            json.put("adType", adType).put("adId", String.valueOf(adId)).put("view", view)
                    .put("extra", extra).put("event", event);
            // recordTouch keys by the String ad id, so the int id is turned into a string to
            // match; with no recorded touch, x and y are left out.
            float[] touch = TOUCHES.get(String.valueOf(adId));
            if (touch != null) {
                json.put("x", touch[0]).put("y", touch[1]);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString();
    }
}
