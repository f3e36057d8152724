// Stand-in: the app server's moment actions on the other paths the moment presenters reach them by, and the splash's update check.
package appserver.actions;

import appserver.StandInServer;

import com.google.gson.JsonObject;

/** The moment presenters post comments (124) on the im and live paths, ask replies (125) on the plain one and a user's moments (13) on im: the same actions as ProfileActions'. */
public final class MomentPathAndUpdateActions {
    private MomentPathAndUpdateActions() {
    }

    public static void register() {
        StandInServer.alias("im", 124, "");
        StandInServer.alias("live", 124, "");
        StandInServer.alias("", 125, "live");
        StandInServer.alias("im", 13, "");
        // im 0: the splash's update check, from the about page's "appInfo" "0" row (MineActions' 535):
        // its download only for an older version
        StandInServer.on("im", 0, (body, store) -> {
            JsonObject info = store.get("appInfo", "0");
            JsonObject out = info == null ? new JsonObject() : info.deepCopy();
            int latest = out.has("latestVersionCode") ? out.remove("latestVersionCode").getAsInt() : 0;
            if (body.getAsJsonObject("deviceProperties").get("versionCode").getAsInt() >= latest) out.remove("downloadUrl");
            return out;
        });
    }
}
