// Stand-in: the app server's greeting preset edits, online users and their login notices.
package appserver.actions;

import appserver.Action;
import appserver.StandInServer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Uses ChatActions' "greetPresets"; "onlineUsers" (OnlineUserBean rows with toUserId, the user told)
 * and "loginNotices" (one row per batchId).
 */
public final class GreetPresetAndOnlineActions {
    private GreetPresetAndOnlineActions() {
    }

    public static void register() {
        // live 57 userSendVoice {id}: deletes that greeting preset
        StandInServer.on("live", 57, (body, store) -> {
            if (store.table("greetPresets").remove(preset(body).get("id").getAsString()) == null) {
                throw new Action.Fail(1, "记录不存在");
            }
            return null;
        });
        // live 58 userSendVoice {id, messageName}: renames that greeting preset; a body without it asks the room's banner
        Action banner = StandInServer.handler("live", 58);
        StandInServer.on("live", 58, (body, store) -> {
            if (!body.has("userSendVoice")) return banner.handle(body, store);
            JsonObject row = store.get("greetPresets", preset(body).get("id").getAsString());
            if (row == null) throw new Action.Fail(1, "记录不存在");
            row.add("messageName", preset(body).get("messageName"));
            return null;
        });
        // 84 userInfo {page, userId}: the users who came online for the asker, ten a page
        StandInServer.on("", 84, (body, store) -> {
            JsonObject ask = body.getAsJsonObject("userInfo");
            String user = ask.get("userId").getAsString();
            int skip = (ask.get("page").getAsInt() - 1) * 10;
            JsonArray rows = new JsonArray();
            for (JsonElement e : store.all("onlineUsers")) {
                if (!user.equals(e.getAsJsonObject().get("toUserId").getAsString()) || skip-- > 0 || rows.size() == 10) continue;
                rows.add(e);
            }
            JsonObject out = new JsonObject();
            out.add("baseData", rows);
            return out;
        });
        // 85 sendLoginInfo {batchId, fromUserId, toUserId}: keeps the login notice by its batch
        StandInServer.on("", 85, (body, store) -> {
            JsonObject in = body.getAsJsonObject("sendLoginInfo");
            return store.put("loginNotices", in.get("batchId").getAsString(), in.deepCopy());
        });
    }

    private static JsonObject preset(JsonObject body) {
        return body.getAsJsonObject("userSendVoice");
    }
}
