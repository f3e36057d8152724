// Stand-in: the server actions of the app's start (splash and features, sign-in, the profile screen's token check) and red packets, for the local stand-in server.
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
 * {userId, amount} whose amount goes to the taker's diamonds ("users" row); 249 sends one {groupId, amount, count, message} for the sender's diamonds and answers the new row.
 * Splash config in table "splash" (row "ad"), feature switches in "features".
 * Sign-in: 581/585 send an SMS code to a phone (kept in "smsCodes" by phone, as the phone would
 * receive it); 582 signs in with phone + code (an unknown phone registers a new "users" row,
 * newUserFlag "1"); 586 binds phone + code to the user; 584 binds phone + code to the signed-in
 * user and signs in (a phone of another account is refused with 1014 and a fresh code for it, with
 * which directLogin signs in to that account). 505 registers the new account's profile.
 * im 504, the profile screen's token check: an account with no nickName yet gets the new user's
 * gift bag (table "registerGift", row "bag": freeTextNum, freeCallNum); a registered one none.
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
        StandInServer.on(248, StartActions::detail);
        StandInServer.on(249, StartActions::send);
        StandInServer.on(581, StartActions::sendCode);
        StandInServer.on(585, StartActions::sendCode);
        StandInServer.on(582, StartActions::phoneLogin);
        StandInServer.on(586, StartActions::bindPhone);
        StandInServer.on(584, StartActions::bindPhoneLogin);
        StandInServer.on(505, StartActions::registerProfile);
        StandInServer.on("im", 504, (body, store) -> {
            JsonObject user = store.get("users", user(body));
            return user != null && user.has("nickName") ? null : store.get("registerGift", "bag");
        });
    }

    /** The new account's profile; a typed invite code must be some user's "inviteCode". */
    private static JsonElement registerProfile(JsonObject body, Store store) throws Action.Fail {
        String code = body.has("inviteCode") && !body.get("inviteCode").isJsonNull() ? body.get("inviteCode").getAsString() : "";
        boolean known = code.isEmpty();
        for (JsonObject u : store.table("users").values()) {
            known |= u.has("inviteCode") && u.get("inviteCode").getAsString().equals(code);
        }
        if (!known) throw new Action.Fail(2101, "");
        JsonObject user = store.get("users", user(body));
        if (user == null) user = new JsonObject();
        for (String key : new String[]{"nickName", "gender", "birthday", "headImg"}) {
            if (body.has(key)) user.add(key, body.get(key));
        }
        store.put("users", user(body), user);
        return null;
    }

    private static JsonElement bindPhoneLogin(JsonObject body, Store store) throws Action.Fail {
        String phone = body.get("phone").getAsString();
        takeCode(store, phone, body.has("verifyCode") ? body.get("verifyCode").getAsString() : "");
        JsonObject owner = userByPhone(store, phone);
        String userId = user(body);
        boolean direct = body.has("directLogin") && body.get("directLogin").getAsBoolean();
        if (owner != null && !owner.get("userId").getAsString().equals(userId)) {
            if (!direct) {
                sendCode(body, store);
                JsonObject data = new JsonObject();
                data.addProperty("mobile", phone);
                data.add("verifyCode", store.get("smsCodes", phone).get("code"));
                throw new Action.Fail(1014, "该手机号已注册", data);
            }
            userId = owner.get("userId").getAsString();
        } else {
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            store.put("users", userId, row);
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", userId);
        out.addProperty("token", "t" + store.newId());
        out.addProperty("newUserFlag", "0");
        return out;
    }

    private static JsonElement sendCode(JsonObject body, Store store) throws Action.Fail {
        String phone = body.has("phone") ? body.get("phone").getAsString() : "";
        if (!phone.matches("1\\d{10}")) throw new Action.Fail(1001, "手机号码格式错误");
        JsonObject sms = new JsonObject();
        sms.addProperty("code", String.valueOf(1000 + new java.util.Random().nextInt(9000)));
        store.put("smsCodes", phone, sms);
        return null;
    }

    /** The code sent to phone, taken once. */
    private static void takeCode(Store store, String phone, String code) throws Action.Fail {
        JsonObject sms = store.get("smsCodes", phone);
        if (sms == null || !sms.get("code").getAsString().equals(code)) throw new Action.Fail(1002, "验证码错误");
        store.table("smsCodes").remove(phone);
    }

    private static JsonObject userByPhone(Store store, String phone) {
        for (java.util.Map.Entry<String, JsonObject> u : store.table("users").entrySet()) {
            if (u.getValue().has("phone") && u.getValue().get("phone").getAsString().equals(phone)) {
                u.getValue().addProperty("userId", u.getKey());
                return u.getValue();
            }
        }
        return null;
    }

    private static JsonElement phoneLogin(JsonObject body, Store store) throws Action.Fail {
        String phone = body.get("phone").getAsString();
        takeCode(store, phone, body.has("code") ? body.get("code").getAsString() : "");
        JsonObject user = userByPhone(store, phone);
        boolean created = user == null;
        if (created) {
            user = new JsonObject();
            user.addProperty("phone", phone);
            String id = store.newId();
            store.put("users", id, user);
            user.addProperty("userId", id);
        }
        JsonObject out = new JsonObject();
        out.addProperty("userId", user.get("userId").getAsString());
        out.addProperty("token", "t" + store.newId());
        out.addProperty("newUserFlag", created ? "1" : "0");
        if (user.has("gender")) out.addProperty("userGender", user.get("gender").getAsInt());
        if (user.has("closedDate")) out.add("closedDate", user.get("closedDate"));
        return out;
    }

    private static JsonElement bindPhone(JsonObject body, Store store) throws Action.Fail {
        String phone = body.get("phone").getAsString();
        takeCode(store, phone, body.get("code").getAsString());
        JsonObject owner = userByPhone(store, phone);
        String userId = body.get("userId").getAsString();
        if (owner != null && !owner.get("userId").getAsString().equals(userId)) {
            throw new Action.Fail(1014, "该手机号已绑定其他账号");
        }
        JsonObject user = store.get("users", userId);
        if (user == null) user = new JsonObject();
        user.addProperty("phone", phone);
        store.put("users", userId, user);
        return null;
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

    /** A page {page, size} of the packet's grabs, each with the grabber's name (Store.user), and the asker's own grab. */
    private static JsonElement detail(JsonObject body, Store store) throws Action.Fail {
        JsonObject packet = packet(body, store).deepCopy();
        JsonArray all = packet.has("records") ? packet.getAsJsonArray("records") : new JsonArray();
        int size = body.get("size").getAsInt();
        int from = (body.get("page").getAsInt() - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = 0; i < all.size(); i++) {
            JsonObject r = all.get(i).getAsJsonObject();
            JsonObject u = store.user(r.get("userId").getAsString());
            if (u != null) for (String k : new String[] {"nickName", "headImgUrl"}) if (u.has(k)) r.add(k, u.get(k));
            if (r.get("userId").getAsString().equals(user(body))) packet.add("myRecord", r);
            if (i >= from && i < from + size) page.add(r);
        }
        packet.add("records", page);
        JsonObject out = new JsonObject();
        out.add("redPacketDetail", packet);
        return out;
    }

    /**
     * A new open packet from the sender, its userBase the sender's name and picture (Store.user); its amount is taken
     * from the sender's diamonds (too few: 9 钻石不足 with the requiredDiamond).
     */
    private static synchronized JsonElement send(JsonObject body, Store store) throws Action.Fail {
        JsonObject packet = new JsonObject(), sender = new JsonObject(), u = store.get("users", user(body));
        int balance = u != null && u.has("diamond") ? u.get("diamond").getAsInt() : 0, cost = body.get("amount").getAsInt();
        if (cost > balance) {
            JsonObject need = new JsonObject();
            need.addProperty("requiredDiamond", cost - balance);
            throw new Action.Fail(9, "钻石不足", need);
        }
        u.addProperty("diamond", balance - cost);
        JsonObject me = store.user(user(body));
        for (String k : new String[] {"nickName", "headImgUrl"}) if (me.has(k)) sender.add(k, me.get(k));
        for (String k : new String[] {"groupId", "amount", "message"}) packet.add(k, body.get(k));
        String id = store.newId();
        packet.addProperty("id", id);
        packet.addProperty("status", 1);
        packet.addProperty("userId", user(body));
        packet.add("userBase", sender);
        packet.add("totalCount", body.get("count"));
        packet.add("remainingCount", body.get("count"));
        packet.add("balance", body.get("amount"));
        packet.add("records", new JsonArray());
        return store.put("redPackets", id, packet);
    }

    /** A grab: an even share of what is left (the last grab takes the rest), added to the taker's diamonds. */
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
        JsonObject taker = store.get("users", userId), wallet = new JsonObject();
        wallet.addProperty("diamond", (taker != null && taker.has("diamond") ? taker.get("diamond").getAsInt() : 0) + amount);
        store.put("users", userId, wallet);
        JsonObject out = new JsonObject();
        out.add("redPacketRecord", record);
        return out;
    }
}
