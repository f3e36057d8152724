// Stand-in: the app server's common actions (tracking points, publishing a moment).
package appserver.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;

/** Tables "points" (each tracking point reported) and "moments" (each published moment), by new ids. */
public final class CommonActions {
    private CommonActions() {
    }

    public static void register() {
        // A batch of tracking points: each needs its event name; all are kept.
        StandInServer.on("ac", 21, (body, store) -> {
            JsonElement list = body.get("requestList");
            if (list == null || !list.isJsonArray()) throw new Action.Fail(1, "requestList is required");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject point = e.getAsJsonObject();
                if (!point.has("eventName") || point.get("eventName").getAsString().isEmpty()) {
                    throw new Action.Fail(1, "eventName is required");
                }
            }
            for (JsonElement e : list.getAsJsonArray()) store.put("points", store.newId(), e.getAsJsonObject());
            return null;
        });
        // Publish a moment: a text moment (type 0) needs a description, a photo moment (1) its
        // photos, a video moment (2) its file.
        StandInServer.on(11, (body, store) -> {
            JsonElement sent = body.get("userMoment");
            JsonObject m = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : new JsonObject();
            int type = m.has("momentType") ? m.get("momentType").getAsInt() : 0;
            String need = type == 1 ? "photosJson" : type == 2 ? "filePath" : "description";
            if (!m.has(need) || m.get(need).getAsString().isEmpty()) throw new Action.Fail(1, need + " is required");
            store.put("moments", store.newId(), m);
            return null;
        });
    }
}
