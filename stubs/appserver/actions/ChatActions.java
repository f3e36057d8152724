// Stand-in: the server's actions for the chat pages (greeting presets and greetings, call records, the message tab's reward configs and privilege activity).
package appserver.actions;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Tables: "greetPresets" (FastMessageBean rows: id, messageType 1 voice / 2 word / 3 photo,
 * messageName, messageContent, status 1 usable), "greetings" (one row per greeted user), "flirtUsers"
 * (guests offered for a quick greeting), "greetQuota", the family square's "familyGifts" and "cpInvites", and the
 * message tab's "rewardConfigs" and "privilegeActive".
 */
public final class ChatActions {
    private ChatActions() {
    }

    public static void register() {
        // 56 userSendVoice {messageType, messageName, messageContent, ...}: saves a greeting preset;
        // 56 sayHello {toUserIds, userSendVoiceIds, type}: greets each user with the chosen presets
        StandInServer.on(56, ChatActions::send);
        // 55: the guests offered for a quick greeting ("flirtUsers" rows), the free greetings
        // left ("greetQuota" row "free", field count; none stored is none left) and baseData
        StandInServer.on(55, (body, store) -> {
            JsonObject out = new JsonObject();
            out.add("userFates", store.all("flirtUsers"));
            JsonObject quota = store.get("greetQuota", "free");
            out.addProperty("sayHelloFreeCount", quota == null ? 0 : quota.get("count").getAsInt());
            // baseData 1: the asker's profile ("users" row) has at least nine items filled, as a quick greeting needs
            JsonObject me = store.get("users", body.has("userId") ? body.get("userId").getAsString() : "");
            int filled = 0;
            if (me != null) {
                for (java.util.Map.Entry<String, JsonElement> e : me.entrySet()) {
                    if (!e.getKey().equals("userId") && !e.getValue().isJsonNull() && !e.getValue().toString().matches("\"?\"?|0")) filled++;
                }
            }
            out.addProperty("baseData", filled >= 9 ? 1 : 0);
            return out;
        });
        // 59: the user's greeting presets, by kind
        StandInServer.on(59, (body, store) -> {
            JsonObject out = new JsonObject();
            // 59 gift {id} (the gift-detail request, same number): the gift ("gifts" row id) under gift
            if (body.has("gift")) {
                String id = body.getAsJsonObject("gift").get("id").getAsString();
                if (store.get("gifts", id) == null) throw new Action.Fail(1, "礼物不存在");
                out.add("gift", store.get("gifts", id).deepCopy());
                out.getAsJsonObject("gift").addProperty("id", id);
                return out;
            }
            out.add("userSendVoices", presets(store, 1));
            out.add("userSendWords", presets(store, 2));
            out.add("userSendPhotos", presets(store, 3));
            return out;
        });
        // im 71 pageNum: the caller's call records (CallHelperActions' "dials" the caller made or
        // took), ten a page, as the page text userRtcRecordPage; none there leaves it out
        StandInServer.on("im", 71, (body, store) -> {
            int page = body.has("pageNum") ? body.get("pageNum").getAsInt() : 1;
            JsonArray rows = new JsonArray();
            int skip = (page - 1) * 10;
            for (JsonObject dial : store.table("dials").values()) {
                if (!mine(body, dial) || skip-- > 0 || rows.size() == 10) continue;
                rows.add(dial.deepCopy());
            }
            JsonObject out = new JsonObject();
            if (rows.size() > 0) out.addProperty("userRtcRecordPage", rows.toString());
            return out;
        });
        // im 99 room {roomId}: deletes one of the caller's call records
        StandInServer.on("im", 99, (body, store) -> {
            JsonElement room = body.has("room") ? body.getAsJsonObject("room").get("roomId") : null;
            JsonObject dial = room == null ? null : store.get("dials", room.getAsString());
            if (dial == null || !mine(body, dial)) throw new Action.Fail(1, "记录不存在");
            store.table("dials").remove(room.getAsString());
            return null;
        });
        // 604 {type}: the family chat's texts of that kind ("familyTexts" rows {type, text}), as texts
        StandInServer.on(604, (body, store) -> {
            String type = body.has("type") ? body.get("type").getAsString() : "";
            JsonArray texts = new JsonArray();
            for (JsonElement e : store.all("familyTexts")) {
                JsonObject row = e.getAsJsonObject();
                if (type.equals(row.get("type").getAsString())) texts.add(row.get("text"));
            }
            JsonObject out = new JsonObject();
            out.add("texts", texts);
            return out;
        });
        // 605 familyGift {userId, familyId, giftId, giftNumber, toUserIds, giftSource[, momentId]}: a gift sent in the family
        // square or to one user, one "familyGifts" row a send; the gift must be a "gifts" row and go to someone; one
        // on a moment adds giftNumber to its "moments" row's giftCnt; one paid in diamonds (giftSource 1) takes the gift's
        // price times giftNumber for each receiver from the sender's "users" row, or code 9 when they have too few
        StandInServer.on(605, (body, store) -> {
            JsonObject in = body.getAsJsonObject("familyGift");
            JsonObject gift = in == null ? null : store.get("gifts", in.get("giftId").getAsString());
            if (gift == null) throw new Action.Fail(1, "礼物不存在");
            if (in.getAsJsonArray("toUserIds").size() == 0) throw new Action.Fail(1, "请选择赠礼对象");
            int cost = in.get("giftSource").getAsInt() == 2 || !gift.has("diamond") ? 0
                    : gift.get("diamond").getAsInt() * in.get("giftNumber").getAsInt() * in.getAsJsonArray("toUserIds").size();
            if (cost > 0) {
                JsonObject sender = store.get("users", in.get("userId").getAsString());
                int balance = sender != null && sender.has("diamond") ? sender.get("diamond").getAsInt() : 0;
                if (cost > balance) throw new Action.Fail(9, "钻石不足");
                sender.addProperty("diamond", balance - cost);
            }
            store.put("familyGifts", store.newId(), in.deepCopy());
            JsonObject moment = in.has("momentId") ? store.get("moments", in.get("momentId").getAsString()) : null;
            if (moment != null) moment.addProperty("giftCnt", (moment.has("giftCnt") ? moment.get("giftCnt").getAsInt() : 0) + in.get("giftNumber").getAsInt());
            return null;
        });
        // 606 cpInvite {userId, relationId, status}: answers a CP invite ("cpInvites" row relationId, to userId)
        // with status 2 (refused) or 3 (accepted)
        StandInServer.on(606, (body, store) -> {
            JsonObject in = body.getAsJsonObject("cpInvite");
            JsonObject invite = in.has("relationId") ? store.get("cpInvites", in.get("relationId").getAsString()) : null;
            if (invite == null || !invite.get("toUserId").getAsString().equals(in.get("userId").getAsString())) {
                throw new Action.Fail(1, "邀请不存在");
            }
            invite.add("status", in.get("status"));
            store.put("cpInvites", in.get("relationId").getAsString(), invite);
            return null;
        });
        // chat 87 sendIM {formUserId, toUserId}: the one-to-one chat's state toward the peer: blackMy 1 when the
        // user blocks them ("blacklist" row "<user>:<peer>"), myLike when the user follows them ("follows")
        StandInServer.on("chat", 87, (body, store) -> {
            JsonObject p = body.getAsJsonObject("sendIM");
            String key = p.get("formUserId").getAsString() + ":" + p.get("toUserId").getAsString();
            JsonObject out = new JsonObject();
            out.addProperty("blackMy", store.get("blacklist", key) != null ? 1 : 0);
            out.addProperty("myLike", store.get("follows", key) != null);
            return out;
        });
        // ac 245 {scene, eventType show/click}: a chat page's entry report, kept in "sceneEvents"; a show is answered
        // with the scene's task entries ("sceneTasks" rows whose scene is that scene, as Conf items)
        StandInServer.on("ac", 245, (body, store) -> {
            if (!body.has("scene") || !body.has("eventType")) throw new Action.Fail(1, "scene and eventType are required");
            store.put("sceneEvents", store.newId(), body.deepCopy());
            JsonArray tasks = new JsonArray();
            for (JsonElement e : store.all("sceneTasks")) {
                if (body.get("scene").equals(e.getAsJsonObject().get("scene"))) tasks.add(e);
            }
            return "show".equals(body.get("eventType").getAsString()) ? tasks : null;
        });
        // chat 109: the chat's reward configs ("rewardConfigs" rows) as rewardConfigList, none an empty list
        StandInServer.on("chat", 109, (body, store) -> {
            JsonObject out = new JsonObject();
            out.add("rewardConfigList", store.all("rewardConfigs"));
            return out;
        });
        // 231: the privilege activity on now ("privilegeActive" row "current": iconUrl, jumpType, taskId0, jumpUrl), none without one
        StandInServer.on("", 231, (body, store) -> store.get("privilegeActive", "current"));
        // 88 module=privacySetting: the user's privacy and video-call settings ("privacySettings" row
        // per user); a body with privacyConf or callSetting saves that part and answers the whole
        StandInServer.on(88, (body, store) -> {
            String user = body.has("userId") ? body.get("userId").getAsString() : "";
            JsonObject row = store.get("privacySettings", user);
            row = row == null ? new JsonObject() : row.deepCopy();
            for (String part : new String[]{"privacyConf", "callSetting"}) {
                if (body.has(part)) row.add(part, body.get(part));
            }
            if (body.has("privacyConf") || body.has("callSetting")) store.put("privacySettings", user, row);
            return row;
        });
    }

    private static JsonElement send(JsonObject body, Store store) throws Action.Fail {
        if (body.has("userSendVoice")) {
            JsonObject in = body.getAsJsonObject("userSendVoice");
            // photos (messageType 3): one preset a photo, its address as the content
            JsonArray contents = new JsonArray();
            if (in.has("photos")) contents = in.getAsJsonArray("photos");
            else contents.add(in.get("messageContent"));
            for (JsonElement content : contents) {
                JsonObject row = new JsonObject();
                String id = store.newId();
                row.addProperty("id", id);
                row.add("messageType", in.get("messageType"));
                row.add("messageName", in.get("messageName"));
                row.add("messageContent", content);
                row.addProperty("status", 1);
                store.put("greetPresets", id, row);
            }
            return null;
        }
        JsonObject in = body.has("sayHello") ? body.getAsJsonObject("sayHello") : null;
        if (in == null || !in.has("toUserIds") || in.getAsJsonArray("toUserIds").size() == 0) {
            throw new Action.Fail(1, "请选择搭讪对象");
        }
        for (JsonElement to : in.getAsJsonArray("toUserIds")) {
            JsonObject row = new JsonObject();
            row.add("toUserId", to);
            row.add("userSendVoiceIds", in.get("userSendVoiceIds"));
            row.add("type", in.get("type"));
            store.put("greetings", store.newId(), row);
        }
        return null;
    }

    private static boolean mine(JsonObject body, JsonObject dial) {
        String user = body.has("userId") ? body.get("userId").getAsString() : "";
        return user.equals(dial.has("formUserId") ? dial.get("formUserId").getAsString() : null)
                || user.equals(dial.has("toUserId") ? dial.get("toUserId").getAsString() : null);
    }

    private static JsonArray presets(Store store, int type) {
        JsonArray out = new JsonArray();
        for (JsonElement e : store.all("greetPresets")) {
            if (e.getAsJsonObject().get("messageType").getAsInt() == type) out.add(e);
        }
        return out;
    }
}
