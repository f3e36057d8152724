// Stand-in: the app server's actions for the call helpers (TRTCCallHelper's pre-call check, dial and unblock; FateMatchManager's fate match).
package appserver.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * Tables: "users" (balance "diamond", price a minute "callPrice", "fateMatch" when waiting for a
 * match, by userId), "blacklist" (by "<owner>:<target>"), "dials" (by roomId, with the call's
 * "callPrice"), "fateMatches" (the caller's last match, see HomeActions.fateMatchData).
 */
public final class CallHelperActions {
    private CallHelperActions() {
    }

    private static JsonObject req(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int num(Store store, String user, String key) {
        JsonObject row = store.get("users", user);
        return row != null && row.has(key) ? row.get(key).getAsInt() : 0;
    }

    /** Code 9 with what is missing when the payer can't pay the first minute at price. */
    private static void afford(Store store, String payer, int price) throws Action.Fail {
        int missing = price - num(store, payer, "diamond");
        if (missing > 0) {
            JsonObject need = new JsonObject();
            need.addProperty("requiredDiamond", missing);
            throw new Action.Fail(9, "钻石不足", need);
        }
    }

    /**
     * A call's price a minute: a dial from the fate match (source 5) to a user the caller's last
     * match listed (table "fateMatches", by caller) costs the match's price, any other the callee's own.
     */
    private static int dialPrice(Store store, JsonObject dial) {
        JsonObject match = store.get("fateMatches", str(dial, "formUserId"));
        if (match != null && "5".equals(str(dial, "source"))) {
            for (JsonElement user : match.getAsJsonArray("userBaseList")) {
                if (str(user.getAsJsonObject(), "userId").equals(str(dial, "toUserId"))) return match.get("videoCost").getAsInt();
            }
        }
        return num(store, str(dial, "toUserId"), "callPrice");
    }

    /** The price a minute of the call in room roomId: the one its dial kept ("dials"), else the callee's own. */
    public static int roomPrice(Store store, String roomId, String callee) {
        JsonObject dial = store.get("dials", roomId);
        return dial != null && dial.has("callPrice") ? dial.get("callPrice").getAsInt() : num(store, callee, "callPrice");
    }

    public static void register() {
        // Before a call: a paid callee opens the price window with the price a minute.
        StandInServer.on("im", 93, (body, store) -> {
            JsonObject p = req(body, "sendIM");
            int price = num(store, str(p, "toUserId"), "callPrice");
            JsonObject answer = new JsonObject();
            answer.addProperty("openCallDialog", price > 0);
            if (price > 0) answer.addProperty("resultInfo", price + "钻石/分钟");
            return answer;
        });
        // Dial: refused with 100 while the caller blacklists the callee, 9 when short of the first
        // minute; else a new room for the call.
        StandInServer.on("im", 10, (body, store) -> {
            JsonObject p = req(body, "sendIM");
            String from = str(p, "formUserId");
            String to = str(p, "toUserId");
            if (store.get("blacklist", from + ":" + to) != null) throw new Action.Fail(100, "对方在您的黑名单中");
            int price = dialPrice(store, p);
            afford(store, from, price);
            int roomId = store.table("dials").size() + 1;
            JsonObject dial = p.deepCopy();
            dial.addProperty("callPrice", price);
            dial.addProperty("roomId", roomId);
            dial.addProperty("privateMapKey", Integer.toHexString((from + ":" + to + ":" + roomId).hashCode()));
            store.put("dials", String.valueOf(roomId), dial);
            return dial;
        });
        // Unblock (userLike, likeType 4) or unfollow (likeType 1): the caller's entry for the target goes.
        StandInServer.on("live", 19, (body, store) -> {
            JsonObject p = req(body, "userLike");
            if (store.table("4".equals(str(p, "likeType")) ? "blacklist" : "follows").remove(str(p, "userId") + ":" + str(p, "targetUserId")) == null) {
                throw new Action.Fail(1, "对方不在黑名单中");
            }
            return null;
        });
        // Fate match: the other users waiting for a match, at the price the match offers them (236's); 9 when short.
        StandInServer.on("im", 60, (body, store) -> {
            JsonObject offer = HomeActions.fateMatchData(body, store).getAsJsonObject();
            if (offer.getAsJsonArray("userBaseList").size() == 0) throw new Action.Fail(1, "暂无匹配的用户");
            afford(store, str(body, "userId"), offer.get("videoCost").getAsInt());
            JsonObject answer = new JsonObject();
            answer.addProperty("video", true);
            return answer;
        });
    }
}
