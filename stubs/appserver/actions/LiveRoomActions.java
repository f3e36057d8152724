// Stand-in: the app server's live-room actions (gifts, follows, blacklist, ban talk, notices, reports).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;

/**
 * Tables: "users" (balance "diamond" by userId), "gifts" (price "diamond" by id), "follows",
 * "blacklist", "banTalk" (by "<owner>:<target>"), "notices" (by id), "noticeReads",
 * "reportConfigs" (rows with "configType"), "reports", "popularity" (rows with "liveId", "type", "score").
 */
public final class LiveRoomActions {
    private LiveRoomActions() {
    }

    /** The caller's parameters, sent under key (the app nests them under one name per action). */
    private static JsonObject req(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static String caller(JsonObject body) throws Action.Fail {
        String userId = str(body, "userId");
        if (userId == null || userId.isEmpty()) throw new Action.Fail(401, "请先登录");
        return userId;
    }

    public static void register() {
        // A gift: its price times the number leaves the sender's balance, or code 9 with what is missing.
        StandInServer.on("live", 10, (body, store) -> {
            JsonObject p = req(body, "sendIM");
            JsonObject gift = store.get("gifts", str(p, "giftId"));
            if (gift == null) throw new Action.Fail(1, "礼物不存在");
            String from = caller(body);
            JsonObject user = store.get("users", from);
            int balance = user != null && user.has("diamond") ? user.get("diamond").getAsInt() : 0;
            int cost = gift.get("diamond").getAsInt() * p.get("giftNumber").getAsInt();
            if (cost > balance) {
                JsonObject need = new JsonObject();
                need.addProperty("requiredDiamond", cost - balance);
                throw new Action.Fail(9, "钻石不足", need);
            }
            JsonObject left = new JsonObject();
            left.addProperty("diamond", balance - cost);
            store.put("users", from, left);
            JsonObject answer = gift.deepCopy();
            answer.addProperty("diamond", balance - cost);
            return answer;
        });
        // Follow (interestType 1) or unfollow (2) an anchor; following oneself is refused.
        StandInServer.on("live", 13, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            String from = caller(body);
            String anchor = str(p, "anchorUserId");
            if (from.equals(anchor)) throw new Action.Fail(1, "不能关注自己");
            JsonObject row = new JsonObject();
            row.addProperty("following", p.get("interestType").getAsInt() == 1);
            store.put("follows", from + ":" + anchor, row);
            return null;
        });
        // Ban talk (type 1) or lift it (2) for a user in the anchor's room.
        StandInServer.on("live", 16, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            JsonObject row = new JsonObject();
            row.addProperty("banned", p.get("type").getAsInt() == 1);
            store.put("banTalk", str(p, "anchorUserId") + ":" + str(p, "toUserId"), row);
            return null;
        });
        // Blacklist a user (likeType 4); one's own id is refused.
        StandInServer.on("live", 18, (body, store) -> {
            JsonObject p = req(body, "userLike");
            String from = caller(body);
            String target = str(p, "targetUserId");
            if (from.equals(target)) throw new Action.Fail(1, "不能拉黑自己");
            store.put("blacklist", from + ":" + target, p.deepCopy());
            return null;
        });
        // The report types of one kind (configType 1 users, 2 families).
        StandInServer.on("live", 15, (body, store) -> {
            int type = req(body, "requestParam").get("configType").getAsInt();
            JsonArray list = new JsonArray();
            for (JsonObject row : store.table("reportConfigs").values()) {
                if (row.get("configType").getAsInt() == type) list.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("configList", list);
            return answer;
        });
        // A report: it needs a target, a type and a description.
        StandInServer.on("live", 21, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            if (str(p, "targetUserId") == null || !p.has("reportType")) throw new Action.Fail(1, "举报信息不全");
            String content = str(p, "content");
            if (content == null || content.isEmpty()) throw new Action.Fail(1, "请填写举报内容");
            store.put("reports", store.newId(), p.deepCopy());
            return null;
        });
        // A popularity list: the rows of one live and one period (type 1-6), highest score first.
        StandInServer.on("live", 41, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            for (JsonObject row : store.table("popularity").values()) {
                if (row.get("liveId").getAsString().equals(str(p, "liveId")) && row.get("type").getAsInt() == p.get("type").getAsInt()) rows.add(row);
            }
            rows.sort((x, y) -> Long.compare(y.get("score").getAsLong(), x.get("score").getAsLong()));
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // A notice the user opened is marked read for them; an unknown notice is refused.
        StandInServer.on("live", 87, (body, store) -> {
            JsonObject p = req(body, "systemNoticePopupDetail");
            String notice = str(p, "noticeId");
            if (store.get("notices", notice) == null) throw new Action.Fail(1, "公告不存在");
            store.put("noticeReads", str(p, "userId") + ":" + notice, p.deepCopy());
            return null;
        });
    }

}
