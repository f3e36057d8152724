// Stand-in: the live part's actions of the app's server (the live tab's state and navigation).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.TreeMap;

import appserver.Action;
import appserver.StandInServer;

/**
 * voice 38 the live tab's navigations (table "liveTabs", by key, as action 89 gives them).
 * <p>
 * live 22 the asker's live state (table "liveBase", by user id: liveEnterState, liveOpenState,
 * liveName, liveCoverUrl; nothing set when absent). The app reads it from the envelope's data
 * part, so it is answered as code 0 with data.
 */
public final class LiveActions {
    private LiveActions() {
    }

    public static void register() {
        StandInServer.on("voice", 38, (b, st) -> {
            JsonArray tabs = new JsonArray();
            new TreeMap<>(st.table("liveTabs")).values().forEach(tabs::add);
            JsonObject out = new JsonObject();
            out.add("navigations", tabs);
            return out;
        });
        StandInServer.on("live", 22, (b, st) -> {
            JsonObject row = st.get("liveBase", b.has("userId") ? b.get("userId").getAsString() : "");
            throw new Action.Fail(0, "success", row == null ? new JsonObject() : row);
        });
    }
}
