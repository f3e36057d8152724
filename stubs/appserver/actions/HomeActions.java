// Stand-in: the home part's actions of the app's server (memorial days).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * 137 one page of the home list: the users of table "users" other than the asker, by id, pageSize
 * a page (the request's fields under "userInfo"), with the asker's video coupons.
 * <p>
 * 521 memorial days of two guard lovers: both users' head images (table "users"), the day they
 * became lovers and how many days that is, and their anniversaries (table "lovers", keyed
 * "userId:targetUserId" either way round).
 */
public final class HomeActions {
    private HomeActions() {
    }

    public static void register() {
        StandInServer.on(137, HomeActions::homeUsers);
        StandInServer.on(521, HomeActions::memorialDays);
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static JsonElement homeUsers(JsonObject body, Store store) {
        JsonObject ask = body.getAsJsonObject("userInfo");
        String userId = str(ask, "userId");
        int page = Math.max(1, ask.get("page").getAsInt());
        int size = ask.get("pageSize").getAsInt();
        java.util.List<String> ids = new java.util.ArrayList<>(store.table("users").keySet());
        ids.remove(userId);
        java.util.Collections.sort(ids);
        JsonArray users = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(ids.size(), page * size); i++) {
            JsonObject user = store.get("users", ids.get(i)).deepCopy();
            user.addProperty("userId", ids.get(i));
            users.add(user);
        }
        JsonObject out = new JsonObject();
        out.add("userBases", users);
        JsonObject me = store.get("users", userId);
        out.addProperty("videoCouponNum", me == null || me.get("videoCouponNum") == null ? 0 : me.get("videoCouponNum").getAsInt());
        return out;
    }

    static JsonElement memorialDays(JsonObject body, Store store) throws Action.Fail {
        String userId = str(body, "userId");
        String targetUserId = str(body, "targetUserId");
        JsonObject lovers = store.get("lovers", userId + ":" + targetUserId);
        if (lovers == null) lovers = store.get("lovers", targetUserId + ":" + userId);
        if (lovers == null) throw new Action.Fail(1001, "你们还不是恋人");
        LocalDate since = LocalDate.parse(str(lovers, "loversDate"));
        JsonObject out = new JsonObject();
        out.addProperty("userHeadImg", str(store.get("users", userId), "headImgUrl"));
        out.addProperty("toUserHeadImg", str(store.get("users", targetUserId), "headImgUrl"));
        out.addProperty("loversDate", since.toString());
        out.addProperty("loversDay", String.valueOf(ChronoUnit.DAYS.between(since, LocalDate.now()) + 1));
        JsonElement days = lovers.get("anniversaries");
        out.add("guardLoversAnniversary", days == null ? new JsonArray() : days);
        return out;
    }
}
