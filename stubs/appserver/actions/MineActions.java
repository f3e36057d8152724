// Stand-in: the app server's actions for the mine tab (recharge, levels, real name, invite records).
package appserver.actions;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * Tables: "users" (balance "diamond", gifted diamonds "rewardDiamond", "charmLevel" and "richLevel" as the level page reads them: level,
 * currentExp, needExp, nextLevel, schedule; "vip" by userId; "profiles" holds the
 * edited fields), "features" row "mine" (the tab's switches), "signDays" (by seq), "signIns"
 * ("<userId>:<seq>" with its "date"), "vipSignTask" (row "0"), "vipRewards" ("<userId>:<date>"), "rechargeConfigs",
 * "rechargeTypes", "giftBags" (the first-recharge bags by rechargeConfigId: rechargeConfigId, id, rechargePrice, value, giftBagMembers {name, imgUrl}), "banners", "orders", "certifications" (by userId), "customServer" (row "0"),
 * "inviteBindings" (rows with "inviterId", by the bound userId), "feedbacks", "giftWall" ("<userId>:<giftId>":
 * lightNum), "nobleCards" (a card: cardName, priceConfigs by id), "noblePrivileges", "nobleOwners" and "nobleSettings" (by userId).
 */
public final class MineActions {
    private static final int PAGE_SIZE = 20;

    private MineActions() {
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    /** A stored photo is known by its content (the storage stand-in's file), any other by its address. */
    private static String photoKey(String url) {
        try {
            if (url != null && url.startsWith("file:")) {
                return java.util.Arrays.toString(java.security.MessageDigest.getInstance("SHA-256")
                        .digest(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(java.net.URI.create(url)))));
            }
        } catch (Exception e) {
            return url;
        }
        return url;
    }

    public static void register() {
        StandInServer.on(502, MineActions::mine);
        StandInServer.on(503, (body, store) -> signDays(store, str(body, "userId")));
        // Signs today's day in (506 from the tab, 241 signInReq from the daily task screen).
        StandInServer.on(506, (body, store) -> signIn(store, str(body, "userId"), str(body, "seq")));
        StandInServer.on(241, (body, store) -> signIn(store, str(body, "userId"), str(body.getAsJsonObject("signInReq"), "seq")));
        // The user's gift wall: every "gifts" row, lit by the user's "giftWall" row "<userId>:<giftId>" (lightNum).
        StandInServer.on(509, (body, store) -> {
            JsonArray gifts = new JsonArray();
            int lit = 0;
            for (String giftId : new java.util.TreeMap<>(store.table("gifts")).keySet()) {
                JsonObject gift = wallGift(store, str(body, "userId"), giftId);
                lit += gift.get("lightState").getAsInt();
                gifts.add(gift);
            }
            JsonObject answer = new JsonObject();
            answer.add("userBase", store.user(str(body, "userId")));
            answer.addProperty("giftWallAllNum", gifts.size());
            answer.addProperty("giftWallLightNum", lit);
            answer.add("giftWallList", gifts);
            return answer;
        });
        StandInServer.on(510, (body, store) -> {
            if (store.get("gifts", str(body, "giftId")) == null) throw new Action.Fail(1, "礼物不存在");
            JsonObject answer = new JsonObject();
            answer.add("giftWallDetail", wallGift(store, str(body, "userId"), str(body, "giftId")));
            return answer;
        });
        // The member sign task, "reward" once claimed today; none when no task is set.
        StandInServer.on(507, (body, store) -> {
            JsonObject task = store.get("vipSignTask", "0");
            if (task == null) return null;
            JsonObject answer = task.deepCopy();
            answer.addProperty("reward", store.get("vipRewards", str(body, "userId") + ":" + java.time.LocalDate.now()) != null);
            return answer;
        });
        // Claims the member sign reward: members only, once a day.
        StandInServer.on(508, (body, store) -> {
            JsonObject task = store.get("vipSignTask", "0");
            JsonObject user = store.get("users", str(body, "userId"));
            if (task == null || !String.valueOf(str(body, "taskId")).equals(str(task, "taskId"))) throw new Action.Fail(1, "任务不存在");
            if (user == null || !user.has("vip") || !user.get("vip").getAsBoolean()) throw new Action.Fail(1, "开通会员后可领取");
            String key = str(body, "userId") + ":" + java.time.LocalDate.now();
            if (store.get("vipRewards", key) != null) throw new Action.Fail(1, "已签到");
            return store.put("vipRewards", key, task.deepCopy());
        });
        // The recharge offer: the configs, gift bags and pay types on sale, the user's balance and whether they recharged yet.
        StandInServer.on(511, (body, store) -> {
            JsonObject offer = new JsonObject();
            JsonObject user = store.get("users", str(body, "userId"));
            offer.addProperty("diamond", user != null && user.has("diamond") ? user.get("diamond").getAsString() : "0");
            offer.addProperty("rewardDiamond", user != null && user.has("rewardDiamond") ? user.get("rewardDiamond").getAsString() : "0");
            offer.add("rechargeConfigList", store.all("rechargeConfigs"));
            offer.add("giftBagList", store.all("giftBags"));
            offer.addProperty("firstRecharged", firstRecharged(store, str(body, "userId")));
            offer.add("rechargeTypeList", store.all("rechargeTypes"));
            offer.add("appBannerList", store.all("banners"));
            offer.add("userKnapsackList", new JsonArray());
            return offer;
        });
        StandInServer.on(512, MineActions::order);
        // Confirms an order: only a paid one passes (no pay stand-in pays).
        StandInServer.on(513, (body, store) -> {
            JsonObject order = store.get("orders", str(body, "outTradeNo"));
            if (order == null || !order.get("paid").getAsBoolean()) throw new Action.Fail(1, "订单未支付");
            return null;
        });
        // The user's rich and charm levels.
        StandInServer.on(501, (body, store) -> {
            JsonObject user = store.get("users", str(body, "userId"));
            if (user == null) throw new Action.Fail(1, "用户不存在");
            return user;
        });
        // Opens a real-name certification for the name and ID number sent.
        StandInServer.on(531, (body, store) -> {
            JsonObject cert = new JsonObject();
            cert.addProperty("orderId", store.newId());
            cert.addProperty("certifyId", store.newId());
            cert.addProperty("realName", str(body, "realName"));
            cert.addProperty("idCardNumber", str(body, "idCardNumber"));
            cert.addProperty("passed", false);
            return store.put("certifications", str(body, "userId"), cert);
        });
        // The certification's result: passed only once the face check passed (none does here).
        StandInServer.on(532, (body, store) -> {
            JsonObject cert = store.get("certifications", str(body, "userId"));
            if (cert == null) throw new Action.Fail(1, "未发起认证");
            return cert;
        });
        StandInServer.on(533, (body, store) -> store.get("customServer", "0"));
        // One page of the users bound to the user's invite code.
        StandInServer.on(534, (body, store) -> {
            String userId = str(body, "userId");
            int page = body.get("curPage").getAsInt();
            JsonArray mine = new JsonArray();
            for (JsonObject row : store.table("inviteBindings").values()) {
                if (userId != null && userId.equals(str(row, "inviterId"))) mine.add(row);
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i < Math.min(mine.size(), page * PAGE_SIZE); i++) list.add(mine.get(i));
            JsonObject answer = new JsonObject();
            answer.add("list", list);
            return answer;
        });
        // Binds the user to the owner of the invite code sent (a "users" row's "inviteCode"); an unknown code is refused.
        StandInServer.on("live", 43, (body, store) -> {
            JsonObject p = body.getAsJsonObject("userBase");
            String userId = str(p, "userId");
            for (java.util.Map.Entry<String, JsonObject> u : store.table("users").entrySet()) {
                if (!u.getKey().equals(userId) && String.valueOf(str(p, "inviteCode")).equals(str(u.getValue(), "inviteCode"))) {
                    JsonObject me = store.get("users", userId);
                    JsonObject row = new JsonObject();
                    row.addProperty("inviterId", u.getKey());
                    row.addProperty("userId", userId);
                    row.addProperty("nickName", me == null ? null : str(me, "nickName"));
                    row.addProperty("bindTime", java.time.LocalDate.now().toString());
                    return store.put("inviteBindings", userId, row);
                }
            }
            throw new Action.Fail(1, "邀请码不存在");
        });
        // A complaint or suggestion with its photos ("imgList"); one without text is refused.
        StandInServer.on("live", 86, (body, store) -> {
            JsonObject p = body.getAsJsonObject("requestParam");
            if (str(p, "content") == null || str(p, "content").isEmpty()) throw new Action.Fail(1, "请填写内容");
            return store.put("feedbacks", store.newId(), p.deepCopy());
        });
            // The about page: contact and record rows of "appInfo" "0"; the update only for an older version.
        StandInServer.on(535, (body, store) -> {
            JsonObject info = store.get("appInfo", "0");
            JsonObject answer = info == null ? new JsonObject() : info.deepCopy();
            int latest = answer.has("latestVersionCode") ? answer.remove("latestVersionCode").getAsInt() : 0;
            int mine = body.getAsJsonObject("deviceProperties").get("versionCode").getAsInt();
            if (mine >= latest) {
                answer.remove("downloadUrl");
                answer.remove("updateContent");
            }
            answer.addProperty("isUpdate", mine < latest ? 1 : 0);
            return answer;
        });
        // A face check order for the user's face photo.
        StandInServer.on(536, (body, store) -> {
            if (str(body, "sourcePhotoStr") == null) throw new Action.Fail(1, "请上传头像");
            JsonObject order = new JsonObject();
            for (String key : new String[]{"faceId", "orderNo", "sign", "nonce"}) order.addProperty(key, store.newId());
            return store.put("faceOrders", order.get("orderNo").getAsString(), order);
        });
        // The face check's verdict: passed only when the face service passed the order (none does here).
        StandInServer.on(537, (body, store) -> {
            if (store.get("faceOrders", str(body, "orderNo")) == null) throw new Action.Fail(1, "认证订单不存在");
            JsonObject verdict = new JsonObject();
            verdict.addProperty("authStatus", 0);
            verdict.addProperty("reason", "人脸核验未通过");
            verdict.addProperty("reasonImg", 1);
            return verdict;
        });
        // Avatar and photo for review; a photo sent before is refused (1002).
        StandInServer.on(538, (body, store) -> {
            String photo = str(body, "authContent");
            String key = photoKey(photo);
            for (JsonObject row : store.table("realPersonAuths").values()) {
                if (key != null && key.equals(str(row, "photoKey"))) throw new Action.Fail(1002, "认证照片重复，请重新拍摄");
            }
            JsonObject row = new JsonObject();
            row.addProperty("authContent", photo);
            row.addProperty("photoKey", key);
            row.addProperty("headImgUrl", str(body, "headImgUrl"));
            row.addProperty("authStatus", 2);
            return store.put("realPersonAuths", str(body, "userId"), row);
        });
    }

    /** The level number of a "users" row's level (kept as the level page's 501 hands it on), "0" for none. */
    static String level(JsonObject user, String field) {
        return user != null && user.has(field) ? user.getAsJsonObject(field).get("level").getAsString() : "0";
    }

    /** The user's own page: the "users" row with the profile's edits, counts, and the tab's switches. */
    static JsonElement mine(JsonObject body, Store store) throws Action.Fail {
        String userId = str(body, "userId");
        JsonObject user = store.get("users", userId);
        if (user == null) throw new Action.Fail(1, "用户不存在");
        JsonObject base = store.user(userId);
        base.addProperty("userId", Long.parseLong(userId));
        base.addProperty("vipChecked", base.has("vip") && base.get("vip").getAsBoolean());
        JsonObject answer = store.get("features", "mine") == null ? new JsonObject() : store.get("features", "mine").deepCopy();
        answer.add("userBaseInfo", base);
        JsonObject levels = new JsonObject();
        levels.addProperty("charmLevel", level(user, "charmLevel"));
        answer.add("userInfo", levels);
        int like = 0, likeMe = 0, viewMe = 0;
        for (java.util.Map.Entry<String, JsonObject> f : store.table("follows").entrySet()) {
            if (f.getValue().has("following") && !f.getValue().get("following").getAsBoolean()) continue;
            if (f.getKey().startsWith(userId + ":")) like++;
            if (f.getKey().endsWith(":" + userId)) likeMe++;
        }
        for (String v : store.table("visits").keySet()) if (v.startsWith(userId + ":")) viewMe++;
        answer.addProperty("iLikeCount", String.valueOf(like));
        answer.addProperty("likeMeCount", String.valueOf(likeMe));
        answer.addProperty("viewMeCount", String.valueOf(viewMe));
        answer.addProperty("finishedFirstRecharge", firstRecharged(store, userId));
        return answer;
    }

    /** Whether one of the user's orders is paid. */
    static boolean firstRecharged(Store store, String userId) {
        boolean paid = false;
        for (JsonObject order : store.table("orders").values()) {
            paid |= String.valueOf(userId).equals(str(order, "userId")) && order.has("paid") && order.get("paid").getAsBoolean();
        }
        return paid;
    }

    /**
     * 173 noblePrivilegeReq of the noble page: type 1 the user's card ("nobleOwners" row: cardId,
     * expireTime), the "nobleCards" on sale and the "noblePrivileges", 3 the user's settings ("nobleSettings": hidden), 5 sets hidden.
     */
    public static JsonElement noble(JsonObject req, Store store) throws Action.Fail {
        String userId = str(req, "userId");
        JsonObject answer = new JsonObject();
        switch (req.get("type").getAsInt()) {
            case 1:
                JsonObject owned = store.get("nobleOwners", userId);
                JsonObject card = owned == null ? null : store.get("nobleCards", str(owned, "cardId"));
                if (card != null) {
                    answer.add("cardName", card.get("cardName"));
                    answer.add("expireTime", owned.get("expireTime"));
                }
                JsonArray cards = new JsonArray();
                for (java.util.Map.Entry<String, JsonObject> e : new java.util.TreeMap<>(store.table("nobleCards")).entrySet()) {
                    JsonObject onSale = e.getValue().deepCopy();
                    onSale.addProperty("cardId", e.getKey());
                    cards.add(onSale);
                }
                answer.add("cards", cards);
                answer.add("privileges", store.all("noblePrivileges"));
                return answer;
            case 3:
                JsonObject settings = store.get("nobleSettings", userId);
                answer.addProperty("hidden", settings != null && settings.get("hidden").getAsBoolean());
                return answer;
            case 5:
                answer.add("hidden", req.get("hidden"));
                store.put("nobleSettings", userId, answer);
                return null;
            default:
                throw new Action.Fail(1, "unsupported");
        }
    }

    /** A gift as the user's wall shows it: its row, how many the user got (lightNum) and whether it is lit. */
    static JsonObject wallGift(Store store, String userId, String giftId) {
        JsonObject gift = store.get("gifts", giftId).deepCopy();
        JsonObject got = store.get("giftWall", userId + ":" + giftId);
        int count = got == null ? 0 : got.get("lightNum").getAsInt();
        gift.addProperty("giftId", Integer.parseInt(giftId));
        gift.addProperty("lightNum", count);
        gift.addProperty("lightState", count > 0 ? 1 : 0);
        return gift;
    }

    /** Signs seq in when it is the day the sign-in days offer (status 4); answers the day's rewards. */
    static JsonElement signIn(Store store, String userId, String seq) throws Action.Fail {
        for (JsonElement e : signDays(store, userId).getAsJsonArray("daySignTasks")) {
            JsonObject day = e.getAsJsonObject();
            if (day.get("status").getAsInt() == 4 && day.get("seq").getAsString().equals(seq)) {
                JsonObject row = new JsonObject();
                row.addProperty("date", java.time.LocalDate.now().toString());
                store.put("signIns", userId + ":" + seq, row);
                JsonObject answer = new JsonObject();
                answer.add("rewardList", day.has("rewardList") ? day.get("rewardList") : new JsonArray());
                return answer;
            }
        }
        throw new Action.Fail(1, "今天已签到");
    }

    /** The sign-in days in seq order: 5 signed, 4 the next day when today is not signed yet, 0 to come. */
    public static JsonObject signDays(Store store, String userId) {
        String today = java.time.LocalDate.now().toString();
        boolean signedToday = false;
        for (String seq : store.table("signDays").keySet()) {
            JsonObject signIn = store.get("signIns", userId + ":" + seq);
            signedToday |= signIn != null && today.equals(str(signIn, "date"));
        }
        JsonArray days = new JsonArray();
        boolean offered = signedToday;
        for (java.util.Map.Entry<String, JsonObject> e : new java.util.TreeMap<>(store.table("signDays")).entrySet()) {
            JsonObject day = e.getValue().deepCopy();
            day.addProperty("seq", e.getKey());
            boolean signed = store.get("signIns", userId + ":" + e.getKey()) != null;
            day.addProperty("status", signed ? 5 : offered ? 0 : 4);
            offered |= !signed;
            days.add(day);
        }
        JsonObject answer = new JsonObject();
        answer.add("daySignTasks", days);
        return answer;
    }

    /** An order for a config or gift bag on sale (userId, rechargeConfigId, payType); Alipay (1) gets its order string, WeChat (2) its pay bean. */
    static JsonElement order(JsonObject body, Store store) throws Action.Fail {
        JsonObject config = store.get("rechargeConfigs", str(body, "rechargeConfigId"));
        if (config == null) config = store.get("giftBags", str(body, "rechargeConfigId"));
        if (config == null) throw new Action.Fail(1, "商品不存在");
        String tradeNo = store.newId();
        JsonObject order = new JsonObject();
        order.addProperty("userId", str(body, "userId"));
        order.addProperty("rechargeConfigId", str(body, "rechargeConfigId"));
        order.addProperty("payType", body.get("payType").getAsInt());
        order.addProperty("paid", false);
        store.put("orders", tradeNo, order);
        JsonObject answer = new JsonObject();
        if (body.get("payType").getAsInt() == 2) {
            JsonObject bean = new JsonObject();
            bean.addProperty("outTradeNo", tradeNo);
            answer.add("orderInfoBean", bean);
        } else {
            String biz = "{\"out_trade_no\":\"" + tradeNo + "\",\"subject\":\"diamond\"}";
            answer.addProperty("orderInfo", "biz_content=" + URLEncoder.encode(biz, StandardCharsets.UTF_8));
        }
        return answer;
    }
}
