// Stand-in: ad-tracking SDK bridge; keeps the events it is sent instead of uploading them.
package com.reyun.dna;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import app.tracking.EventParams;
import app.tracking.TrackingCallback;

public final class DnaBridge {
    private static final DnaBridge INSTANCE = new DnaBridge();
    /** Events sent, as "type:data". */
    public final List<String> sent = new ArrayList<>();
    private final String deviceId = UUID.randomUUID().toString();
    private String lastData;
    private boolean started;

    public static DnaBridge lMl11() {
        return INSTANCE;
    }

    /** Sends an event of the given type. */
    public synchronized void MlmmM(int type, String data) {
        sent.add(type + ":" + data);
        if (data != null) {
            lastData = data;
        }
    }

    public String mmM1Ml1lMl() {
        return deviceId;
    }

    public String MlmlMml() {
        return "stand-in";
    }

    /** Starts tracking; a second start is refused. */
    public synchronized boolean mlMlMlmml(Context context, String appKey, String appId, String channelId, TrackingCallback callback) {
        if (started) {
            return false;
        }
        started = true;
        callback.onResult(appId);
        return true;
    }

    /** The last event sent, or null. */
    public synchronized EventParams mM1Mm(Context context) {
        if (lastData == null) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(lastData);
            return new EventParams(json.optString("event"), json.optString("adId"), json.optString("extra"));
        } catch (JSONException e) {
            return null;
        }
    }
}
