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
 * Tables: "users" (balance "diamond", "charmLevel", "richLevel" by userId), "rechargeConfigs",
 * "rechargeTypes", "banners", "orders", "certifications" (by userId), "customServer" (row "0"),
 * "inviteBindings" (rows with "inviterId", by the bound userId), "feedbacks".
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
        // The recharge offer: the configs and pay types on sale and the user's balance.
        StandInServer.on(511, (body, store) -> {
            JsonObject offer = new JsonObject();
            JsonObject user = store.get("users", str(body, "userId"));
            offer.addProperty("diamond", user != null && user.has("diamond") ? user.get("diamond").getAsString() : "0");
            offer.add("rechargeConfigList", store.all("rechargeConfigs"));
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

    /** An order for a config on sale (userId, rechargeConfigId, payType); Alipay (1) gets its order string, WeChat (2) its pay bean. */
    static JsonElement order(JsonObject body, Store store) throws Action.Fail {
        JsonObject config = store.get("rechargeConfigs", str(body, "rechargeConfigId"));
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
