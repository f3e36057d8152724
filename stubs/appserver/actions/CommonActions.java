// Stand-in: the app server's common actions (tracking points).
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
    }
}
