// Stand-in: the server actions of part "start" (red packets, splash and features) for the local stand-in server.
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * Red packets live in table "redPackets" (id, status 1 open / 2 all taken / 3 expired, userId,
 * userBase, totalCount, remainingCount, amount, balance, records); each grab is a record
 * {userId, amount}. Splash config in table "splash" (row "ad"), feature switches in "features".
 */
public final class StartActions {
    public static final int TAKEN_ALREADY = 2012, ALL_TAKEN = 2014, EXPIRED = 2015;

    private StartActions() {
    }

    public static void register() {
        StandInServer.on(0, (body, store) -> {
            JsonObject out = new JsonObject();
            JsonObject ad = store.get("splash", "ad");
            if (ad != null) out.add("appSplashScreen", ad);
            return out;
        });
        StandInServer.on(163, (body, store) -> store.get("features", "app"));
        StandInServer.on(246, StartActions::status);
        StandInServer.on(247, StartActions::open);
    }

    private static JsonObject packet(JsonObject body, Store store) throws Action.Fail {
        JsonObject packet = store.get("redPackets", body.get("redPacketId").getAsString());
        if (packet == null) throw new Action.Fail(2010, "红包不存在");
        return packet;
    }

    private static boolean taken(JsonObject packet, String userId) {
        JsonArray records = packet.has("records") ? packet.getAsJsonArray("records") : new JsonArray();
        for (JsonElement r : records) {
            if (r.getAsJsonObject().get("userId").getAsString().equals(userId)) return true;
        }
        return false;
    }

    private static String user(JsonObject body) {
        return body.has("userId") ? body.get("userId").getAsString() : "";
    }

    /** The packet's state and whether this user has taken from it. */
    private static JsonElement status(JsonObject body, Store store) throws Action.Fail {
        JsonObject packet = packet(body, store);
        JsonObject out = new JsonObject();
        out.add("redPacket", packet);
        out.addProperty("isGet", taken(packet, user(body)));
        return out;
    }

    /** A grab: an even share of what is left (the last grab takes the rest). */
    private static synchronized JsonElement open(JsonObject body, Store store) throws Action.Fail {
        JsonObject packet = packet(body, store);
        String userId = user(body);
        if (taken(packet, userId)) throw new Action.Fail(TAKEN_ALREADY, "已经领取过了");
        int status = packet.get("status").getAsInt();
        if (status == 3) throw new Action.Fail(EXPIRED, "红包已过期");
        int left = packet.get("remainingCount").getAsInt();
        if (status == 2 || left <= 0) throw new Action.Fail(ALL_TAKEN, "手慢了，红包已抢完");
        int balance = packet.get("balance").getAsInt();
        int amount = left == 1 ? balance : balance / left;
        JsonObject record = new JsonObject();
        record.addProperty("userId", userId);
        record.addProperty("amount", amount);
        JsonArray records = packet.has("records") ? packet.getAsJsonArray("records") : new JsonArray();
        records.add(record);
        packet.add("records", records);
        packet.addProperty("balance", balance - amount);
        packet.addProperty("remainingCount", left - 1);
        if (left - 1 == 0) packet.addProperty("status", 2);
        JsonObject out = new JsonObject();
        out.add("redPacketRecord", record);
        return out;
    }
}
