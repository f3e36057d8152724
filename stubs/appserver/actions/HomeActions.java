// Stand-in: the home screens' actions of the app's server (the home list and tabs, memorial days, fate match, beginner tasks).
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
 * 521 memorial days of two guard lovers: both users' head images (Store.user), the day they
 * became lovers and how many days that is, and their anniversaries (table "lovers", keyed
 * "userId:targetUserId" either way round).
 * <p>
 * 89 the home tabs (table "homeTabs", by key) and the live page's navigations ("liveTabs"); 195
 * the home top cards ("homeTop"); 93 the banners ("banners"); 57 the fate match ("fate", the
 * asker's row; none matching yet when there is none); 236 the users a fate match found (see
 * fateMatchData); 590 the
 * system notices ("announcements");
 * 278 the recommended family ("families", the first row).
 * <p>
 * 114 the asker's beginner tasks (table "tasks", keyed "userId:taskId"); 186 claims a task's
 * reward: only a finished task (status 4) can be claimed, and it becomes claimed (status 5).
 * <p>
 * 3 a say-hi (sendIM with isSayHello) from formUserId to toUserId: refused with 11 when toUserId
 * has blocked the sender (table "blocks", keyed "userId:targetUserId"), else kept in table
 * "greets"; the answer carries the sender's freeMsgTips (table "users").
 * <p>
 * 91 the asker's pending online notice (table "onlineNotices", by user id), handed out once;
 * refused with 1001 when none is pending.
 * <p>
 * im 79 / 81 / 83, a guard pair (table "lovers", the row with the request's id; its "expireAt" in
 * epoch ms, "closeNum", "loversDate", "anniversaries" with "value" and "distance"): 79 its state as
 * the asker sees it (clockState 0 nobody, 1 both, 2 only the asker, 3 only the partner clocked in
 * today; the tasks of table "loverTasks" keyed "loversId:taskId", userState for the man,
 * toUserState for the woman); 81 clocks the asker in once a day; 83 claims the asker's side of a
 * task, only when it is done (2), which makes it claimed (3). An expired guard refuses 81 and 83
 * with 1015.
 */
public final class HomeActions {
    private HomeActions() {
    }

    public static void register() {
        StandInServer.on(137, HomeActions::homeUsers);
        StandInServer.on(521, HomeActions::memorialDays);
        StandInServer.on(89, (b, st) -> {
            JsonObject out = new JsonObject();
            out.add("homeTabs", rows(st, "homeTabs", null));
            out.add("navigations", rows(st, "liveTabs", null));
            return out;
        });
        StandInServer.on(195, (b, st) -> wrap("list", rows(st, "homeTop", null)));
        StandInServer.on(93, (b, st) -> wrap("appBannerList", rows(st, "banners", null)));
        StandInServer.on(57, (b, st) -> st.get("fate", str(b, "userId")) != null ? st.get("fate", str(b, "userId")) : new JsonObject());
        StandInServer.on(590, (b, st) -> wrap("systemNotices", rows(st, "announcements", null)));
        StandInServer.on(236, HomeActions::fateMatchData);
        StandInServer.on(278, (b, st) -> wrap("recommendFamily", rows(st, "families", null).size() == 0 ? null : rows(st, "families", null).get(0)));
        StandInServer.on(114, (b, st) -> wrap("opaTasks", rows(st, "tasks", str(b, "userId") + ":")));
        StandInServer.on(186, HomeActions::claimTask);
        StandInServer.on(3, HomeActions::sayHi);
        StandInServer.on("im", 79, HomeActions::loverTasks);
        StandInServer.on("im", 81, (b, st) -> {
            JsonObject pair = guard(st, str(b.getAsJsonObject("guardLovers"), "id"), true);
            String key = str(pair, "id") + ":" + str(b, "userId");
            if (LocalDate.now().toString().equals(str(st.get("clockIns", key), "day"))) throw new Action.Fail(1, "今天已打卡");
            JsonObject day = new JsonObject();
            day.addProperty("day", LocalDate.now().toString());
            return st.put("clockIns", key, day);
        });
        StandInServer.on("im", 83, (b, st) -> {
            JsonObject ask = b.getAsJsonObject("loversTaskRecord");
            JsonObject pair = guard(st, str(ask, "loversId"), true);
            JsonObject task = st.get("loverTasks", str(ask, "loversId") + ":" + str(ask, "taskId"));
            String side = str(b, "userId").equals(str(pair, "manId")) ? "userState" : "toUserState";
            if (task == null || task.get(side).getAsInt() != 2) throw new Action.Fail(1, "任务还未完成");
            task.addProperty(side, 3);
            return new JsonObject();
        });
        StandInServer.on(91, (b, st) -> {
            JsonObject notice = st.table("onlineNotices").remove(str(b, "userId"));
            if (notice == null) throw new Action.Fail(1001, "暂无上线提醒");
            return wrap("userData", notice);
        });
    }

    /**
     * The users waiting for a fate match ("fateMatch") other than the asker, each with their own
     * price a minute ("videoCost"), the asker's free minutes, and the match's price: the lowest of
     * theirs, kept for the asker (table "fateMatches") as the price of a call placed from the match.
     */
    static JsonElement fateMatchData(JsonObject body, Store store) {
        JsonArray users = new JsonArray();
        int price = Integer.MAX_VALUE;
        for (java.util.Map.Entry<String, JsonObject> e : store.table("users").entrySet()) {
            if (e.getKey().equals(str(body, "userId")) || !e.getValue().has("fateMatch")) continue;
            JsonObject user = store.user(e.getKey());
            user.addProperty("userId", e.getKey());
            user.addProperty("videoCost", user.has("callPrice") ? user.get("callPrice").getAsInt() : 0);
            price = Math.min(price, user.get("videoCost").getAsInt());
            users.add(user);
        }
        JsonObject me = store.get("users", str(body, "userId"));
        JsonObject out = wrap("userBaseList", users);
        out.addProperty("videoCost", users.size() == 0 ? 0 : price);
        store.put("fateMatches", str(body, "userId"), out.deepCopy());
        out.addProperty("freeDuration", me == null || !me.has("freeDuration") ? 0 : me.get("freeDuration").getAsInt());
        return out;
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
            JsonObject user = store.user(ids.get(i));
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
        out.addProperty("userHeadImg", str(store.user(userId), "headImgUrl"));
        out.addProperty("toUserHeadImg", str(store.user(targetUserId), "headImgUrl"));
        out.addProperty("loversDate", since.toString());
        out.addProperty("loversDay", String.valueOf(ChronoUnit.DAYS.between(since, LocalDate.now()) + 1));
        JsonElement days = lovers.get("anniversaries");
        out.add("guardLoversAnniversary", days == null ? new JsonArray() : days);
        return out;
    }

    private static JsonObject wrap(String key, JsonElement value) {
        JsonObject out = new JsonObject();
        out.add(key, value);
        return out;
    }

    /** The rows of a table in key order (only the keys starting with prefix, when one is given). */
    private static JsonArray rows(Store store, String table, String prefix) {
        JsonArray out = new JsonArray();
        new java.util.TreeMap<>(store.table(table)).forEach((k, v) -> {
            if (prefix == null || k.startsWith(prefix)) out.add(v);
        });
        return out;
    }

    static JsonElement claimTask(JsonObject body, Store store) throws Action.Fail {
        String taskId = str(body.getAsJsonObject("userTaskObtainRewardVo"), "taskId");
        JsonObject task = store.get("tasks", str(body, "userId") + ":" + taskId);
        if (task == null || task.get("status").getAsInt() != 4) throw new Action.Fail(1001, "任务未完成");
        task.addProperty("status", 5);
        store.put("tasks", str(body, "userId") + ":" + taskId, task);
        return new JsonObject();
    }

    static JsonElement sayHi(JsonObject body, Store store) throws Action.Fail {
        JsonObject im = body.getAsJsonObject("sendIM");
        String from = str(im, "formUserId");
        String to = str(im, "toUserId");
        if (store.get("blocks", to + ":" + from) != null) throw new Action.Fail(11, "对方已将你拉黑");
        store.put("greets", from + ":" + to, im.deepCopy());
        JsonObject out = new JsonObject();
        out.addProperty("freeMsgTips", str(store.get("users", from), "freeMsgTips"));
        return out;
    }

    /** The guard pair with that id (1001 when there is none; 1015 when it has expired and live is asked). */
    private static JsonObject guard(Store store, String id, boolean live) throws Action.Fail {
        for (java.util.Map.Entry<String, JsonObject> e : store.table("lovers").entrySet()) {
            if (id == null || !id.equals(str(e.getValue(), "id"))) continue;
            JsonObject pair = e.getValue().deepCopy();
            pair.addProperty("manId", e.getKey().substring(0, e.getKey().indexOf(':')));
            pair.addProperty("womanId", e.getKey().substring(e.getKey().indexOf(':') + 1));
            if (live && pair.get("expireAt").getAsLong() <= System.currentTimeMillis()) throw new Action.Fail(1015, "守护已过期");
            return pair;
        }
        throw new Action.Fail(1001, "你们还不是恋人");
    }

    static JsonElement loverTasks(JsonObject body, Store store) throws Action.Fail {
        JsonObject pair = guard(store, str(body.getAsJsonObject("guardLovers"), "id"), false);
        String me = str(body, "userId"), id = str(pair, "id");
        String partner = me.equals(str(pair, "manId")) ? str(pair, "womanId") : str(pair, "manId");
        String today = LocalDate.now().toString();
        boolean mine = today.equals(str(store.get("clockIns", id + ":" + me), "day"));
        boolean theirs = today.equals(str(store.get("clockIns", id + ":" + partner), "day"));
        JsonObject out = new JsonObject();
        out.addProperty("userHeadImg", str(store.user(str(pair, "manId")), "headImgUrl"));
        out.addProperty("toUserHeadImg", str(store.user(str(pair, "womanId")), "headImgUrl"));
        out.addProperty("clockState", mine ? (theirs ? 1 : 2) : (theirs ? 3 : 0));
        out.addProperty("loversDay", String.valueOf(ChronoUnit.DAYS.between(LocalDate.parse(str(pair, "loversDate")), LocalDate.now()) + 1));
        out.add("closeNum", pair.get("closeNum"));
        out.addProperty("leftSeconds", Math.max(0, (pair.get("expireAt").getAsLong() - System.currentTimeMillis()) / 1000));
        JsonObject next = null;
        for (JsonElement day : pair.has("anniversaries") ? pair.getAsJsonArray("anniversaries") : new JsonArray()) {
            if (next == null || day.getAsJsonObject().get("distance").getAsInt() < next.get("distance").getAsInt()) next = day.getAsJsonObject();
        }
        if (next != null) out.addProperty("recentAnniversary", "距离" + str(next, "value") + "还有" + next.get("distance").getAsInt() + "天");
        out.add("loversTaskList", rows(store, "loverTasks", id + ":"));
        return out;
    }
}
