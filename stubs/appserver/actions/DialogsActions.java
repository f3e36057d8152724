// Stand-in: the app server's actions for the dialogs (BindAliPayDialog's pay account binding, ChatLimitRechargeDialog's limited recharge orders).
package appserver.actions;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import appserver.Action;
import appserver.StandInServer;
import appserver.Store;

/**
 * live 30 userAuthInfo binds the user's pay account (table "payAccounts" by userId; an empty one
 * is refused). live 26 with userRechargeRecord (registered with the fans group names in
 * LiveRoomActions) orders a limited offer's config as action 512 does, with rechargeType as the pay type.
 */
public final class DialogsActions {
    private DialogsActions() {
    }

    public static void register() {
        StandInServer.on("live", 30, (body, store) -> {
            JsonObject auth = body.getAsJsonObject("userAuthInfo");
            JsonElement account = auth == null ? null : auth.get("payAccount");
            if (account == null || account.getAsString().isEmpty()) throw new Action.Fail(1, "请输入账号");
            JsonObject row = new JsonObject();
            row.add("payAccount", account);
            return store.put("payAccounts", auth.get("userId").getAsString(), row);
        });
    }

    static JsonElement limitOrder(JsonObject body, Store store) throws Action.Fail {
        JsonObject record = body.getAsJsonObject("userRechargeRecord");
        JsonObject ask = new JsonObject();
        ask.add("userId", record.get("userId"));
        ask.add("rechargeConfigId", record.get("rechargeConfigId"));
        ask.add("payType", record.get("rechargeType"));
        return MineActions.order(ask, store);
    }
}
