// Stand-in: the app server's live-room actions (gifts, follows, blacklist, ban talk, room managers, notices, reports, the action banner).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;

/**
 * Tables: "users" (balance "diamond" by userId), "gifts" (price "diamond" by id), "follows",
 * "blacklist", "banTalk" (by "<owner>:<target>"), "notices" (by id), "noticeReads",
 * "reportConfigs" (rows with "configType"), "reports", "popularity" (rows with "liveId", "type", "score"),
 * "managers" (by "<anchor>:<user>"), "liveExits" (by "<user>:<liveId>"), "lives" (by anchor id: "id" the liveId, "state" 4 ended, "viewerNum", …),
 * "linkSettings" (by liveId), "micStates" (by "<liveId>:<userId>"), "taskRewards" (by "<user>:<taskId>"),
 * "fansMembers" (by "<anchor>:<user>"), "wishes" (by "<anchor>:<id>"), "wishDonors",
 * "liveViewers" (by "<liveId>:<user>"), "liveMessages",
 * "fansNames" (by anchor), "liveBase" (the live tab's live name, by anchor), "liveThanks", "giftNumbers" (a gift count option "number", by id),
 * "liveBanners" (the room's action banner: icon, h5url, tips).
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
        // live 58 with no body: the room's action banner (the greeting preset rename shares the number, GreetPresetAndOnlineActions).
        StandInServer.on("live", 58, (body, store) -> {
            JsonObject out = new JsonObject();
            out.add("actList", store.all("liveBanners"));
            return out;
        });
        // A gift: its price times the number leaves the sender's balance, or code 9 with what is missing. The room's
        // fans gift (its "lives" row's fansGiftId) makes the sender a lit member of the anchor's fans group, and
        // the answer's data tells the members count as joinNum.
        StandInServer.onData("live", 10, (body, store) -> {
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
            store.table("lives").forEach((anchor, live) -> {
                if (!str(p, "giftId").equals(str(live, "fansGiftId")) || !String.valueOf(str(live, "id")).equals(str(p, "liveId"))) return;
                JsonObject member = new JsonObject();
                member.addProperty("level", 1);
                member.addProperty("lit", true);
                store.put("fansMembers", anchor + ":" + from, member);
                answer.addProperty("joinNum", store.table("fansMembers").keySet().stream().filter(k -> k.startsWith(anchor + ":")).count());
            });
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
        // Room managers: set (mangerType 1) or revoke (2) a user of the anchor's live; listed by anchor.
        StandInServer.on("live", 28, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            String key = str(p, "anchorUserId") + ":" + str(p, "toUserId");
            if (p.get("mangerType").getAsInt() == 2) {
                if (store.get("managers", key) == null) throw new Action.Fail(1, "该用户不是房管");
                store.table("managers").remove(key);
                return null;
            }
            JsonObject row = store.user(str(p, "toUserId"));
            if (row == null) row = new JsonObject();
            row.addProperty("userId", str(p, "toUserId"));
            store.put("managers", key, row);
            return null;
        });
        StandInServer.on("live", 27, (body, store) -> {
            String anchor = str(req(body, "liveReq"), "anchorUserId") + ":";
            JsonArray list = new JsonArray();
            store.table("managers").forEach((k, row) -> { if (k.startsWith(anchor)) list.add(row); });
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // The users banned in the anchor's room (their Store.user rows), 20 a page.
        StandInServer.on("live", 8, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            String anchor = str(p, "anchorUserId") + ":";
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            store.table("banTalk").forEach((k, row) -> {
                if (!k.startsWith(anchor) || !row.get("banned").getAsBoolean()) return;
                String user = k.substring(anchor.length());
                JsonObject u = store.user(user);
                if (u == null) u = new JsonObject();
                u.addProperty("toUserId", Long.parseLong(user));
                rows.add(u);
            });
            int from = (p.get("curPage").getAsInt() - 1) * 20;
            JsonArray list = new JsonArray();
            rows.subList(Math.min(from, rows.size()), Math.min(from + 20, rows.size())).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // Leaving a live (outType: why): the caller's exit is kept; a live's own anchor leaving ends
        // it and gets the show's viewers to thank ("liveViewers" of the live, "send" once thanked)
        // and the thanks it allows (the anchor's "users" row "thankCnt").
        StandInServer.on("live", 2, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            String from = caller(body);
            store.put("liveExits", from + ":" + str(p, "liveId"), p.deepCopy());
            JsonObject answer = new JsonObject();
            if (from.equals(str(p, "anchorUserId")) && store.get("lives", from) != null) {
                store.get("lives", from).addProperty("state", 4);
                String live = str(p, "liveId") + ":";
                JsonArray viewers = new JsonArray();
                new java.util.TreeMap<>(store.table("liveViewers")).forEach((k, row) -> {
                    if (!k.startsWith(live)) return;
                    JsonObject v = row.deepCopy();
                    v.addProperty("userId", k.substring(live.length()));
                    v.addProperty("send", store.get("liveThanks", k) != null);
                    viewers.add(v);
                });
                JsonObject anchor = store.get("users", from);
                answer.addProperty("thankCnt", anchor != null && anchor.has("thankCnt") ? anchor.get("thankCnt").getAsInt() : 0);
                answer.add("list", viewers);
            }
            return answer;
        });
        // Entering the anchor's live: its info ("lives" row by anchor id) with this viewer counted.
        // The anchor's own entry opens a new live when none is on air, named as the live tab set it
        // ("liveBase" row) under the anchor's nickname.
        StandInServer.on("live", 1, (body, store) -> {
            String anchor = str(req(body, "liveReq"), "anchorUserId");
            JsonObject live = store.get("lives", anchor);
            boolean own = anchor != null && anchor.equals(str(body, "userId"));
            if (own && (live == null || live.has("state") && live.get("state").getAsInt() == 4)) {
                JsonObject base = store.get("liveBase", anchor);
                JsonObject user = store.user(anchor);
                live = new JsonObject();
                live.addProperty("id", store.newId());
                live.addProperty("state", 1);
                live.addProperty("viewerNum", 0);
                if (base != null) live.add("liveName", base.get("liveName"));
                if (user != null) live.add("nickName", user.get("nickName"));
                store.put("lives", anchor, live);
            }
            if (live == null) throw new Action.Fail(1, "直播间不存在");
            if (!own && (!live.has("state") || live.get("state").getAsInt() != 4)) {
                live.addProperty("viewerNum", (live.has("viewerNum") ? live.get("viewerNum").getAsInt() : 0) + 1);
            }
            JsonObject answer = live.deepCopy();
            answer.addProperty("userId", anchor);
            return answer;
        });
        // The room's gift panel: the "gifts" rows of the asked giftType (by id), the caller's
        // diamond and the "giftNumbers" count options (by id).
        StandInServer.on("live", 20, (body, store) -> {
            JsonObject p = req(body, "gift");
            JsonArray gifts = new JsonArray();
            new java.util.TreeMap<>(store.table("gifts")).forEach((id, g) -> {
                if (g.has("giftType") && g.get("giftType").getAsString().equals(str(p, "giftType"))) gifts.add(g);
            });
            JsonObject numbers = new JsonObject();
            store.table("giftNumbers").forEach(numbers::add);
            JsonObject me = store.get("users", caller(body));
            JsonObject answer = new JsonObject();
            answer.add("giftList", gifts);
            answer.add("giftNumberMap", numbers);
            answer.addProperty("diamond", me != null && me.has("diamond") ? me.get("diamond").getAsInt() : 0);
            return answer;
        });
        // The one-to-one gift panel asks the same on its own path (chat 1 gift, giftType 5).
        StandInServer.on("chat", 1, StandInServer.handler("live", 20));
        // A user's card in a live: their row as Store.user gives it (nickName, headImg, liveRoom settings such as
        // hideMyself) and whether the caller follows them.
        StandInServer.on("live", 4, (body, store) -> {
            String to = str(req(body, "liveReq"), "toUserId");
            JsonObject answer = store.user(to);
            if (answer == null) throw new Action.Fail(1, "用户不存在");
            JsonObject follow = store.get("follows", str(body, "userId") + ":" + to);
            answer.addProperty("isFollow", follow != null && follow.get("following").getAsBoolean());
            throw new Action.Fail(0, "success", answer); // the card comes as the reply's data part (code 0: success)
        });
        // Link mic settings of a live (who may apply, the view switch), kept by liveId.
        StandInServer.on("live", 70, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            store.put("linkSettings", str(p, "liveId"), p.deepCopy());
            return new JsonObject();
        });
        // A viewer's application to link with the anchor, kept by micId; one pending at a time:
        // a second one gets the pending list back instead.
        StandInServer.on("live", 75, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            String user = caller(body);
            com.google.gson.JsonArray pending = new com.google.gson.JsonArray();
            for (java.util.Map.Entry<String, JsonObject> a : store.table("linkApplies").entrySet()) {
                if (user.equals(str(a.getValue(), "userId"))) pending.add(a.getValue());
            }
            JsonObject out = new JsonObject();
            if (pending.size() > 0) {
                out.add("applyMicQueueList", pending);
                return out;
            }
            String micId = store.newId();
            JsonObject apply = p.deepCopy();
            apply.addProperty("userId", user);
            apply.addProperty("micId", micId);
            store.put("linkApplies", micId, apply);
            out.addProperty("micId", micId);
            return out;
        });
        // Withdrawing an application.
        StandInServer.on("live", 79, (body, store) -> {
            if (store.table("linkApplies").remove(str(req(body, "requestParam"), "micId")) == null) {
                throw new Action.Fail(1, "申请不存在");
            }
            return new JsonObject();
        });
        // A linked viewer's mic (micState 1 open, 3 muted) and camera, kept by "<liveId>:<userId>".
        StandInServer.on("live", 78, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            store.put("micStates", str(p, "liveId") + ":" + str(p, "userId"), p.deepCopy());
            return new JsonObject();
        });
        // A live task's reward: each user claims a task once.
        StandInServer.on("live", 12, (body, store) -> {
            if (body.has("userMoment")) return DynamicActions.deleteMoment(body, store); // a moment deleted (same number)
            JsonObject p = req(body, "liveTaskReqDto");
            String key = caller(body) + ":" + str(p, "taskId");
            if (store.get("taskRewards", key) != null) throw new Action.Fail(1, "奖励已领取");
            store.put("taskRewards", key, p.deepCopy());
            return new JsonObject();
        });
        // The caller's place in an anchor's fans group ("fansMembers" row by "<anchor>:<user>":
        // level, joinDays, nextLevelRomantic, nextRomantic) and the group's member count.
        StandInServer.on("live", 52, (body, store) -> {
            String anchor = str(req(body, "requestParam"), "anchorUserId") + ":";
            JsonObject mine = store.get("fansMembers", anchor + caller(body));
            JsonObject dot = mine == null ? new JsonObject() : mine.deepCopy();
            dot.addProperty("memberNum", store.table("fansMembers").keySet().stream().filter(k -> k.startsWith(anchor)).count());
            JsonObject answer = new JsonObject();
            answer.add("taskDot", dot);
            return answer;
        });
        // An anchor's wish gifts ("wishes" rows by "<anchor>:<id>": giftTitle, usedNum, initNum, peopleCnt).
        StandInServer.on("live", 33, (body, store) -> {
            String anchor = str(req(body, "liveReq"), "anchorUserId") + ":";
            JsonArray list = new JsonArray();
            store.table("wishes").forEach((k, row) -> { if (k.startsWith(anchor)) list.add(row); });
            JsonObject record = new JsonObject();
            record.add("liveWishGiftRecordList", list);
            JsonObject answer = new JsonObject();
            answer.addProperty("wishGiftSetFlag", list.size() > 0 ? 1 : 0);
            if (list.size() > 0) answer.add("wishRecord", record);
            return answer;
        });
        // The donors of one wish gift ("wishDonors" rows with "wishGiftId"), most gifts first, 10 a page.
        StandInServer.on("live", 34, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            store.table("wishDonors").values().forEach(row -> { if (row.get("wishGiftId").getAsString().equals(str(p, "wishGiftId"))) rows.add(row); });
            rows.sort((x, y) -> y.get("giftNum").getAsInt() - x.get("giftNum").getAsInt());
            int from = (p.get("curPage").getAsInt() - 1) * 10;
            JsonArray list = new JsonArray();
            rows.subList(Math.min(from, rows.size()), Math.min(from + 10, rows.size())).forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("userList", list);
            return answer;
        });
        // A live's viewers ("liveViewers" rows by "<liveId>:<user>": nickName, score): type 3 all
        // online viewers, type 2 the true-love ranking (those who gave, highest score first).
        StandInServer.on("live", 7, (body, store) -> {
            JsonObject p = req(body, "liveReq");
            String live = str(p, "liveId") + ":";
            boolean ranking = "2".equals(str(p, "type"));
            java.util.List<JsonObject> rows = new java.util.ArrayList<>();
            store.table("liveViewers").forEach((k, row) -> {
                if (!k.startsWith(live) || ranking && row.get("score").getAsInt() <= 0) return;
                JsonObject r = row.deepCopy();
                r.addProperty("userId", k.substring(live.length()));
                rows.add(r);
            });
            if (ranking) rows.sort((x, y) -> y.get("score").getAsInt() - x.get("score").getAsInt());
            JsonArray list = new JsonArray();
            rows.forEach(list::add);
            JsonObject answer = new JsonObject();
            answer.add("liveRecordList", list);
            return answer;
        });
        // A message in a live: refused for a viewer the anchor banned; kept in "liveMessages" and
        // answered with the sender's levels ("users" row: richLevel; fans group level).
        StandInServer.on("live", 9, (body, store) -> {
            JsonObject p = req(body, "requestParam");
            String from = caller(body);
            JsonObject ban = store.get("banTalk", str(p, "anchorUserId") + ":" + from);
            if (ban != null && ban.get("banned").getAsBoolean()) throw new Action.Fail(1, "你已被禁言");
            JsonObject kept = p.deepCopy();
            kept.addProperty("userId", from);
            store.put("liveMessages", store.newId(), kept);
            JsonObject user = store.get("users", from);
            JsonObject fans = store.get("fansMembers", str(p, "anchorUserId") + ":" + from);
            JsonObject answer = new JsonObject();
            answer.addProperty("richLevel", user != null && user.has("richLevel") ? user.get("richLevel").getAsString() : "0");
            answer.addProperty("fansLevel", fans != null ? fans.get("level").getAsString() : "0");
            answer.addProperty("htmlContent", str(p, "content"));
            return answer;
        });
        // An anchor's fans group: its members ("fansMembers" rows, "lit" for a lit badge), its name
        // ("fansNames" row by anchor: fansName, fansNameStatus 1 while a new name is reviewed); type 1 lists the unlit only.
        StandInServer.on("live", 53, (body, store) -> {
            String anchor = str(req(body, "requestParam"), "anchorUserId");
            boolean unlitOnly = "1".equals(str(req(body, "requestParam"), "type"));
            JsonArray list = new JsonArray();
            int lit = 0, all = 0;
            for (java.util.Map.Entry<String, JsonObject> e : store.table("fansMembers").entrySet()) {
                if (!e.getKey().startsWith(anchor + ":")) continue;
                JsonObject m = e.getValue().deepCopy();
                m.addProperty("userId", e.getKey().substring(anchor.length() + 1));
                all++;
                boolean on = m.has("lit") && m.get("lit").getAsBoolean();
                if (on) lit++;
                if (!(unlitOnly && on)) list.add(m);
            }
            JsonObject name = store.get("fansNames", anchor);
            JsonObject answer = name == null ? new JsonObject() : name.deepCopy();
            JsonObject anchorRow = store.user(anchor);
            answer.addProperty("anchorNickName", anchorRow != null && anchorRow.has("nickName") ? str(anchorRow, "nickName") : "");
            answer.addProperty("memberNum", all);
            answer.addProperty("lightNum", lit);
            answer.add("list", list);
            return answer;
        });
        // A new fans group name (authType 4) from its anchor goes to review; a limited offer's recharge record is an order.
        StandInServer.onData("live", 26, (body, store) -> {
            if (body.has("userRechargeRecord")) return DialogsActions.limitOrder(body, store);
            JsonObject p = req(body, "requestParam");
            if (str(p, "content") == null || str(p, "content").isEmpty()) throw new Action.Fail(1, "请输入粉丝团名称");
            JsonObject review = new JsonObject();
            review.addProperty("reviewName", str(p, "content"));
            review.addProperty("fansNameStatus", 1);
            store.put("fansNames", caller(body), review);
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
        // Like (likeType 1) or blacklist (likeType 4) a user; one's own id is refused.
        StandInServer.on("live", 18, (body, store) -> {
            JsonObject p = req(body, "userLike");
            String from = caller(body);
            String target = str(p, "targetUserId");
            if (from.equals(target)) throw new Action.Fail(1, "不能拉黑自己");
            store.put("4".equals(str(p, "likeType")) ? "blacklist" : "follows", from + ":" + target, p.deepCopy());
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
        // A popularity list: the rows of one live and one period (type 1-6), highest score first. The moment
        // page's unlike (userMoment) shares the number and goes to its own handler.
        StandInServer.on("live", 41, (body, store) -> {
            if (body.has("userMoment")) return ProfileActions.unlikeMoment(body, store); // a video moment's unlike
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
