// Stand-in: the app server's one-to-one call actions (dial, call details, answer, heartbeat, call end).
package appserver.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * Tables: "users" (balance "diamond", price a minute "callPrice", by userId), "calls" (by roomId:
 * payer, callee, "state" dialing/live/ended, "beats", "endType").
 */
public final class CallActions {
    private CallActions() {
    }

    private static JsonObject req(JsonObject body) {
        JsonElement e = body.get("sendIM");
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

    public static void register() {
        // Dial: the caller (formUserId) gets the room of the call to the callee; the room waits for the answer.
        StandInServer.on("im", 72, (body, store) -> {
            JsonObject p = req(body);
            String room = str(p, "roomId") == null || "0".equals(str(p, "roomId")) ? store.newId() : str(p, "roomId");
            JsonObject call = new JsonObject();
            call.addProperty("payer", str(p, "formUserId"));
            call.addProperty("callee", str(p, "toUserId"));
            call.addProperty("state", "dialing");
            call.addProperty("beats", 0);
            store.put("calls", room, call);
            JsonObject answer = new JsonObject();
            answer.addProperty("roomId", room);
            answer.addProperty("sdkAppId", str(p, "sdkAppId"));
            return answer;
        });
        // Call details for the screen: the other side's profile (Store.user: nickName, headImgUrl,
        // age, lastCity, gender) and the call's price a minute (the dial's, else the callee's).
        StandInServer.on("im", 94, (body, store) -> {
            JsonObject p = req(body);
            String self = str(body, "userId");
            String other = str(p, "toUserId") != null && !str(p, "toUserId").equals(self) ? str(p, "toUserId") : str(p, "formUserId");
            JsonObject row = store.user(other);
            JsonObject base = row == null ? new JsonObject() : row;
            base.addProperty("userId", other);
            if (!base.has("headImgUrl")) base.addProperty("headImgUrl", "");
            int price = CallHelperActions.roomPrice(store, str(p, "roomId"), str(p, "toUserId"));
            JsonObject answer = new JsonObject();
            answer.add("targetUserBase", base);
            answer.addProperty("diamond", String.valueOf(price));
            answer.addProperty("dialingTopText", price + "钻石/分钟");
            answer.addProperty("dialingBottomText", price + "钻石/分钟");
            answer.addProperty("callingText", price + "钻石/分钟");
            answer.addProperty("callTip", "");
            answer.addProperty("riskTip", "");
            return answer;
        });
        // Answer a call: the caller (formUserId) pays the call's first minute up front, or code 9
        // with what is missing; the room then is live.
        StandInServer.on("im", 11, (body, store) -> {
            JsonObject p = req(body);
            String payer = str(p, "formUserId");
            String callee = str(p, "toUserId");
            int price = CallHelperActions.roomPrice(store, str(p, "roomId"), callee);
            int balance = num(store, payer, "diamond");
            if (price > balance) {
                JsonObject need = new JsonObject();
                need.addProperty("requiredDiamond", price - balance);
                throw new Action.Fail(9, "钻石不足", need);
            }
            JsonObject left = new JsonObject();
            left.addProperty("diamond", balance - price);
            store.put("users", payer, left);
            JsonObject call = new JsonObject();
            call.addProperty("payer", payer);
            call.addProperty("callee", callee);
            call.addProperty("state", "live");
            call.addProperty("beats", 0);
            store.put("calls", str(p, "roomId"), call);
            JsonObject answer = new JsonObject();
            answer.addProperty("roomId", str(p, "roomId"));
            answer.addProperty("sdkAppId", str(p, "sdkAppId"));
            answer.addProperty("openFace", true);
            return answer;
        });
        // Heartbeat of the caller's live call with the peer the app names under "roomId"; with no
        // such call (never answered, or ended) it answers 13: the call is over.
        StandInServer.on("im", 23, (body, store) -> {
            String self = str(body, "userId");
            String peer = str(req(body), "roomId");
            for (JsonObject call : store.table("calls").values()) {
                boolean between = self != null && peer != null
                        && (self.equals(str(call, "payer")) && peer.equals(str(call, "callee"))
                        || peer.equals(str(call, "payer")) && self.equals(str(call, "callee")));
                if (between && "live".equals(str(call, "state"))) {
                    call.addProperty("beats", call.get("beats").getAsInt() + 1);
                    return new JsonObject();
                }
            }
            throw new Action.Fail(13, "通话已结束");
        });
        // Call end: the room is ended with the reason the app gives.
        StandInServer.on("im", 70, (body, store) -> {
            JsonObject p = req(body);
            JsonObject call = store.get("calls", str(p, "roomId"));
            if (call == null) throw new Action.Fail(1, "房间不存在");
            call.addProperty("endType", p.get("endType").getAsInt());
            call.addProperty("state", "ended");
            return null;
        });
    }
}
