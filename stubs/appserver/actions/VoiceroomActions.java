// Stand-in: the server's voice-party actions (270–277, 280, as VoicePartyViewModel numbers them).
package appserver.actions;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Parties live in table "party" by id; a user's pending edits (cover, title, bulletin, under review)
 * in "partyEdit" by user id; follows in "partyFollow". A user has at most one open party
 * (partyStatus 0): creating another answers code 1 with the open one. Listening time adds up in
 * "partyWatch" by user and room.
 */
public final class VoiceroomActions {
    private VoiceroomActions() {
    }

    public static void register() {
        StandInServer.on("voice", 6, VoiceroomActions::giftPanel);
        StandInServer.on(270, (body, store) -> {
            JsonObject edit = store.get("partyEdit", user(body));
            JsonObject mine = openParty(store, user(body));
            if (mine == null && edit == null) return null; // nothing kept for the user: no party info
            JsonObject info = mine == null ? new JsonObject() : mine.deepCopy();
            if (edit != null) for (String k : edit.keySet()) info.add(k, edit.get(k));
            return info;
        });
        StandInServer.on(271, (body, store) -> {
            String user = user(body);
            JsonObject open = openParty(store, user);
            if (open != null) throw new Action.Fail(1, "派对进行中", open);
            String id = store.newId();
            JsonObject row = new JsonObject();
            row.addProperty("id", Long.parseLong(id));
            row.addProperty("roomId", "party_" + id);
            row.addProperty("partyOwner", user);
            row.addProperty("partyStatus", 0);
            row.addProperty("partyChannel", 0);
            row.addProperty("partyValue", 0);
            row.add("roomType", body.get("roomType"));
            JsonObject edit = store.get("partyEdit", user);
            if (edit != null) {
                copy(edit, "auditingTitle", row, "partyTitle");
                copy(edit, "auditingAvatar", row, "partyAvatar");
                copy(edit, "auditingTip", row, "partyTip");
            }
            return store.put("party", id, row);
        });
        StandInServer.on(280, (body, store) -> openParty(store, user(body)));
        StandInServer.on(272, (body, store) -> setStatus(store, body, 2));
        StandInServer.on(273, (body, store) -> {
            String type = body.get("type").getAsString();
            String field = type.equals("avatar") ? "auditingAvatar" : type.equals("title") ? "auditingTitle"
                    : type.equals("tip") ? "auditingTip" : null;
            if (field == null) throw new Action.Fail(2, "unknown type " + type);
            JsonObject edit = new JsonObject();
            edit.add(field, body.get("value"));
            store.put("partyEdit", user(body), edit);
            return null;
        });
        StandInServer.on(274, (body, store) -> {
            JsonArray open = new JsonArray();
            for (JsonElement e : store.all("party")) {
                if (e.getAsJsonObject().get("partyStatus").getAsInt() == 0) open.add(e);
            }
            JsonObject reply = new JsonObject();
            reply.add("voicePartyInfos", open);
            return reply;
        });
        StandInServer.on(275, (body, store) -> {
            String key = user(body) + ":" + body.get("partyId").getAsString();
            if (store.get("party", body.get("partyId").getAsString()) == null) throw new Action.Fail(2, "派对不存在");
            if (body.get("state").getAsInt() == 1) store.put("partyFollow", key, body);
            else store.table("partyFollow").remove(key);
            return null;
        });
        StandInServer.on(276, (body, store) -> setStatus(store, body, body.get("status").getAsInt()));
        StandInServer.on(277, (body, store) -> {
            int seconds = body.get("duration").getAsInt();
            if (seconds <= 0) throw new Action.Fail(2, "duration " + seconds);
            String key = user(body) + ":" + body.get("roomId").getAsString();
            JsonObject row = store.get("partyWatch", key);
            if (row == null) row = new JsonObject();
            row.addProperty("duration", (row.has("duration") ? row.get("duration").getAsInt() : 0) + seconds);
            store.put("partyWatch", key, row);
            return null;
        });
    }

    /** The party gift panel (voice path, action 6) for a known anchor: "gifts" rows of the asked giftType by id, the caller's "users" diamond, the "giftNumbers" count options by id. */
    private static JsonElement giftPanel(JsonObject body, Store store) throws Action.Fail {
        if (user(body).isEmpty()) throw new Action.Fail(401, "请先登录");
        JsonObject ask = body.has("gift") ? body.getAsJsonObject("gift") : new JsonObject();
        if (!ask.has("anchorId") || store.get("users", ask.get("anchorId").getAsString()) == null) throw new Action.Fail(2, "主播不存在");
        JsonArray gifts = new JsonArray();
        List<JsonObject> rows = new ArrayList<>(store.table("gifts").values());
        rows.sort(Comparator.comparingInt(g -> g.get("id").getAsInt()));
        for (JsonObject g : rows) {
            if (g.has("giftType") && ask.has("giftType") && g.get("giftType").getAsInt() == ask.get("giftType").getAsInt()) gifts.add(g);
        }
        JsonObject numbers = new JsonObject();
        for (String id : store.table("giftNumbers").keySet()) numbers.add(id, store.get("giftNumbers", id));
        JsonObject me = store.get("users", user(body));
        JsonObject reply = new JsonObject();
        reply.add("giftList", gifts);
        reply.add("giftNumberMap", numbers);
        reply.addProperty("diamond", me != null && me.has("diamond") ? me.get("diamond").getAsInt() : 0);
        return reply;
    }

    private static String user(JsonObject body) {
        return body.has("userId") ? body.get("userId").getAsString() : "";
    }

    private static JsonObject openParty(Store store, String user) {
        for (JsonElement e : store.all("party")) {
            JsonObject p = e.getAsJsonObject();
            if (p.get("partyOwner").getAsString().equals(user) && p.get("partyStatus").getAsInt() == 0) return p;
        }
        return null;
    }

    private static JsonElement setStatus(Store store, JsonObject body, int status) throws Action.Fail {
        JsonObject p = store.get("party", body.get("partyId").getAsString());
        if (p == null || !p.get("partyOwner").getAsString().equals(user(body))) throw new Action.Fail(2, "派对不存在");
        p.addProperty("partyStatus", status);
        return p;
    }

    private static void copy(JsonObject from, String key, JsonObject to, String as) {
        if (from.has(key)) to.add(as, from.get(key));
    }
}
