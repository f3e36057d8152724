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
 * "inviteBindings" (rows with "inviterId").
 */
public final class MineActions {
    private static final int PAGE_SIZE = 20;

    private MineActions() {
    }

    private static String str(JsonObject body, String key) {
        JsonElement e = body.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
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
        // An order for a config on sale; Alipay (1) gets its order string, WeChat (2) its pay bean.
        StandInServer.on(512, (body, store) -> {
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
        });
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
    }
}
