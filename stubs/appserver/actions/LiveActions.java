// Stand-in: the live pages' actions of the app's server (the live tab's state and navigation).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import appserver.Action;
import appserver.StandInServer;

/**
 * voice 38 the live tab's navigations (table "liveTabs", by key, as action 89 gives them).
 * <p>
 * live 22 the asker's live state (table "liveBase", by user id: liveEnterState, liveOpenState,
 * liveName, liveCoverUrl; nothing set when absent). The app reads it from the envelope's data
 * part, so it is answered as code 0 with data.
 * <p>
 * live 3 the rooms on air: "lives" rows (by anchor id) not ended (state 4), page curPage (from 1) of pageSize.
 * live 69 the anchor's playbill: table "playbills" rows with anchorUserId, id, name, exp, sort (in sort order);
 * hide when table "playbillHidden" holds the anchor.
 * <p>
 * live 42 requestParam {liveId, userIds}: the anchor's thanks after a live, one "liveThanks" row (liveId:userId) a
 * viewer named in the comma list; other bodies (the moment page's live 42) go to the handler before this one.
 * <p>
 * live 10 (the room's gift, paid by the handler before this one) also counts toward the receiver's wish for that gift:
 * "wishes" rows by "<anchor>:<id>" with giftId gain giftNumber in usedNum.
 */
public final class LiveActions {
    private LiveActions() {
    }

    private static JsonObject req(JsonObject body, String key) {
        return body.has(key) && body.get(key).isJsonObject() ? body.getAsJsonObject(key) : new JsonObject();
    }

    public static void register() {
        StandInServer.on("live", 3, (b, st) -> {
            JsonObject p = req(b, "liveReq");
            int size = p.has("pageSize") ? p.get("pageSize").getAsInt() : 5;
            int from = ((p.has("curPage") ? p.get("curPage").getAsInt() : 1) - 1) * size;
            List<JsonObject> rooms = new ArrayList<>();
            new TreeMap<>(st.table("lives")).forEach((anchor, live) -> {
                if (live.has("state") && live.get("state").getAsInt() == 4) return;
                JsonObject room = new JsonObject();
                room.addProperty("userId", anchor);
                room.add("id", live.get("id"));
                room.add("nickName", live.get("liveName"));
                room.add("livePlayUrl", live.get("livePlayUrl"));
                room.add("headImgUrl", live.get("liveCoverUrl"));
                rooms.add(room);
            });
            JsonArray page = new JsonArray();
            rooms.subList(Math.min(from, rooms.size()), Math.min(from + size, rooms.size())).forEach(page::add);
            JsonObject out = new JsonObject();
            out.add("liveRecordList", page);
            return out;
        });
        StandInServer.on("live", 69, (b, st) -> {
            JsonObject p = req(b, "requestParam");
            String anchor = p.has("anchorUserId") ? p.get("anchorUserId").getAsString() : "";
            List<JsonObject> rows = new ArrayList<>();
            st.table("playbills").values().forEach(r -> {
                if (anchor.equals(r.get("anchorUserId").getAsString())) rows.add(r);
            });
            rows.sort((x, y) -> x.get("sort").getAsInt() - y.get("sort").getAsInt());
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject out = new JsonObject();
            out.add("list", list);
            out.addProperty("hide", st.get("playbillHidden", anchor) != null);
            return out;
        });
        Action moment = StandInServer.handler("live", 42);
        StandInServer.onData("live", 42, (b, st) -> {
            if (!b.has("requestParam")) return moment == null ? null : moment.handle(b, st);
            JsonObject p = req(b, "requestParam");
            String ids = p.has("userIds") ? p.get("userIds").getAsString() : "";
            if (ids.isEmpty()) throw new Action.Fail(1, "请选择要感谢的观众");
            for (String id : ids.split(",")) st.put("liveThanks", p.get("liveId").getAsString() + ":" + id, p.deepCopy());
            return null;
        });
        Action gift = StandInServer.handler("live", 10);
        StandInServer.on("live", 10, (b, st) -> {
            com.google.gson.JsonElement paid = gift.handle(b, st);
            JsonObject p = req(b, "sendIM");
            String to = p.has("toUserId") ? p.get("toUserId").getAsString() : "";
            st.table("wishes").forEach((k, w) -> {
                if (k.startsWith(to + ":") && w.has("giftId") && w.get("giftId").getAsString().equals(p.get("giftId").getAsString())) {
                    w.addProperty("usedNum", (w.has("usedNum") ? w.get("usedNum").getAsInt() : 0) + p.get("giftNumber").getAsInt());
                }
            });
            return paid;
        });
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
