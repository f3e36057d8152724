// Stand-in: the app server's common actions (tracking points, sign-in days, daily tasks, liked emoticons, noble orders, the TV ticker).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;

/** Tables "points" (each tracking point reported) and "moments" (each published moment), by new ids; the sign-in and daily task tables below. */
public final class CommonActions {
    private CommonActions() {
    }

    private static String caller(JsonObject body) throws Action.Fail {
        if (!body.has("userId")) throw new Action.Fail(401, "请先登录");
        return body.get("userId").getAsString();
    }

    /** The caller's "likedEmoticons" rows named by the body's "ids"; refused if one is missing or another user's. */
    private static java.util.List<JsonObject> likedRows(JsonObject body, appserver.Store store) throws Action.Fail {
        String me = caller(body);
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement id : body.getAsJsonArray("ids")) {
            JsonObject row = id.isJsonNull() ? null : store.get("likedEmoticons", id.getAsString());
            if (row == null || !me.equals(row.get("userId").getAsString())) throw new Action.Fail(1, "表情不存在");
            rows.add(row);
        }
        return rows;
    }

    private static int status(appserver.Store store, String me, String taskId) {
        JsonObject state = store.get("taskStates", me + ":" + taskId);
        return state == null ? 1 : state.get("status").getAsInt();
    }

    public static void register() {
        // 230: the caller's liked emoticons ("likedEmoticons" rows with its userId), by "sort" (0 unless moved), then id
        StandInServer.on(230, (body, store) -> {
            String me = caller(body);
            java.util.List<JsonObject> mine = new java.util.ArrayList<>();
            for (java.util.Map.Entry<String, JsonObject> e : store.table("likedEmoticons").entrySet()) {
                if (!me.equals(e.getValue().get("userId").getAsString())) continue;
                JsonObject liked = e.getValue().deepCopy();
                liked.addProperty("id", Integer.parseInt(e.getKey()));
                mine.add(liked);
            }
            mine.sort(java.util.Comparator.<JsonObject>comparingInt(o -> o.has("sort") ? o.get("sort").getAsInt() : 0)
                    .thenComparingInt(o -> o.get("id").getAsInt()));
            JsonArray out = new JsonArray();
            mine.forEach(out::add);
            return out;
        });
        // 232: moves the caller's liked emoticons "ids" to the front, in the order given (a "sort" below all others)
        StandInServer.on(232, (body, store) -> {
            java.util.List<JsonObject> rows = likedRows(body, store);
            int front = 0;
            for (JsonObject row : store.table("likedEmoticons").values()) {
                if (row.has("sort")) front = Math.min(front, row.get("sort").getAsInt());
            }
            for (int i = rows.size() - 1; i >= 0; i--) rows.get(i).addProperty("sort", --front);
            return null;
        });
        // 235: deletes the caller's liked emoticons "ids"
        StandInServer.on(235, (body, store) -> {
            likedRows(body, store);
            for (JsonElement id : body.getAsJsonArray("ids")) store.table("likedEmoticons").remove(id.getAsString());
            return null;
        });
        // 173 noblePrivilegeReq: types 1, 3 and 5 are the noble page's (MineActions.noble); type 2: an order for a noble card ("nobleCards" row cardId), kept unpaid in "orders";
        // Alipay (rechargeType 1) gets its order string, WeChat its trade number
        StandInServer.on(173, (body, store) -> {
            JsonObject req = body.getAsJsonObject("noblePrivilegeReq");
            if (req == null) throw new Action.Fail(1, "unsupported");
            if (req.get("type").getAsInt() != 2) return MineActions.noble(req, store);
            if (store.get("nobleCards", req.get("cardId").getAsString()) == null) throw new Action.Fail(1, "贵族卡不存在");
            JsonObject order = req.deepCopy();
            order.addProperty("paid", false);
            String tradeNo = store.newId();
            store.put("orders", tradeNo, order);
            JsonObject out = new JsonObject();
            if (req.get("rechargeType").getAsInt() == 1) {
                out.addProperty("orderInfo", "out_trade_no=" + tradeNo);
                out.addProperty("userReport", false);
            } else {
                out.addProperty("outTradeNo", tradeNo);
            }
            return out;
        });
        // im 85 {timestamp}: the TV ticker's items ("tvLoop" rows, id order) newer than the timestamp sent (all without one)
        StandInServer.on("im", 85, (body, store) -> {
            long after = body.has("timestamp") ? body.get("timestamp").getAsLong() : Long.MIN_VALUE;
            JsonArray items = new JsonArray();
            for (java.util.Map.Entry<String, JsonObject> e : new java.util.TreeMap<>(store.table("tvLoop")).entrySet()) {
                if (e.getValue().get("timestamp").getAsLong() > after) items.add(e.getValue());
            }
            JsonObject out = new JsonObject();
            out.add("giftTvList", items);
            return out;
        });
        // A batch of tracking points: each needs its event name; all are kept.
        StandInServer.on("ac", 21, (body, store) -> {
            JsonElement list = body.get("requestList");
            if (list == null || !list.isJsonArray()) throw new Action.Fail(1, "requestList is required");
            for (JsonElement e : list.getAsJsonArray()) {
                JsonObject point = e.getAsJsonObject();
                if (!point.has("eventName") || point.get("eventName").getAsString().isEmpty()) {
                    throw new Action.Fail(1, "eventName is required");
                }
            }
            for (JsonElement e : list.getAsJsonArray()) store.put("points", store.newId(), e.getAsJsonObject());
            return null;
        });
        // 240 signInReq: the sign-in days as the mine tab's 503 answers them (5 signed, 4 today's), with "signRewards"
        StandInServer.on(240, (body, store) -> {
            JsonObject out = MineActions.signDays(store, caller(body));
            out.add("rewardList", store.all("signRewards"));
            return out;
        });
        // 242 userTaskReq: the task groups ("taskGroups" rows, in id order) and each group's tasks ("tasks" rows
        // with its groupId); a task's status is the caller's ("taskStates" row userId:taskId), else 1 (to earn)
        StandInServer.on(242, (body, store) -> {
            JsonArray groups = new JsonArray();
            JsonObject byGroup = new JsonObject();
            for (java.util.Map.Entry<String, JsonObject> g : new java.util.TreeMap<>(store.table("taskGroups")).entrySet()) {
                JsonObject group = g.getValue().deepCopy();
                group.addProperty("groupId", g.getKey());
                groups.add(group);
                byGroup.add(g.getKey(), new JsonArray());
            }
            for (java.util.Map.Entry<String, JsonObject> t : new java.util.TreeMap<>(store.table("tasks")).entrySet()) {
                JsonArray list = byGroup.getAsJsonArray(t.getValue().get("groupId").getAsString());
                if (list == null) continue;
                JsonObject task = t.getValue().deepCopy();
                task.addProperty("taskId", t.getKey());
                task.addProperty("status", status(store, caller(body), t.getKey()));
                list.add(task);
            }
            JsonObject out = new JsonObject();
            out.add("groupList", groups);
            out.add("groupTask", byGroup);
            return out;
        });
        // 243 userTaskReq: the task ball, the caller's first task (id order) still to earn (status 1); none, no ball
        StandInServer.on(243, (body, store) -> {
            JsonObject out = new JsonObject();
            for (java.util.Map.Entry<String, JsonObject> t : new java.util.TreeMap<>(store.table("tasks")).entrySet()) {
                if (status(store, caller(body), t.getKey()) != 1) continue;
                out.add("taskBall", t.getValue().deepCopy());
                out.getAsJsonObject("taskBall").addProperty("taskId", t.getKey());
                break;
            }
            return out;
        });
    }
}
