// Stand-in: the app server's actions for the app-b part (the moment actions its presenters reach by other paths).
package appserver.actions;

import appserver.StandInServer;

/** The moment presenters post comments (124) on the im and live paths, ask replies (125) on the plain one and a user's moments (13) on im: the same actions as ProfileActions'. */
public final class AppBActions {
    private AppBActions() {
    }

    public static void register() {
        StandInServer.alias("im", 124, "");
        StandInServer.alias("live", 124, "");
        StandInServer.alias("", 125, "live");
        StandInServer.alias("im", 13, "");
    }
}
