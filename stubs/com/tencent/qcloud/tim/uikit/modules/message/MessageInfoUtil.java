// Stand-in: the TUIKit chat UI kit (MessageInfoUtil: builds chat messages).
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;

import java.nio.charset.StandardCharsets;

public class MessageInfoUtil {
    /** The anti-cheat token last handed to the kit. */
    public static String ydToken;

    private static MessageInfo wrap(V2TIMMessage msg, int type) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setMsgType(type);
        info.setSelf(true);
        info.setFromUser(V2TIMManager.getInstance().getLoginUser());
        info.setMsgTime(System.currentTimeMillis() / 1000);
        return info;
    }

    /** A local call-record text; callType tells the kind of call (1 audio, 2 video). */
    public static MessageInfo buildC2CMessageToLocalStorage(String text, int callType) {
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createTextMessage(text), MessageInfo.MSG_TYPE_TEXT);
        info.body = callType;
        return info;
    }

    public static MessageInfo buildTipMessage(String text, boolean isGroup) {
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createCustomMessage(text.getBytes(StandardCharsets.UTF_8)), MessageInfo.MSG_TYPE_TIPS);
        info.setGroup(isGroup);
        info.body = text;
        return info;
    }

    public static MessageInfo buildDynamicMessage(String json) {
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), MessageInfo.MSG_TYPE_CUSTOM);
        info.body = json;
        return info;
    }

    public static CloudCustomDataBean getCloudCustomData(V2TIMMessage msg) {
        if (msg == null || msg.getCloudCustomData() == null || msg.getCloudCustomData().isEmpty()) return null;
        try {
            return new Gson().fromJson(msg.getCloudCustomData(), CloudCustomDataBean.class);
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    public static CloudCustomDataBean getCloudCustomData(MessageInfo info) {
        return info == null ? null : getCloudCustomData(info.getTimMessage());
    }

    /** TRTC custom command payloads: one JSON object each, telling the peer a state change. */
    public static byte[] getCameraStateMessage(int state) { return state("cameraState", state); }

    public static byte[] getMuteStateMessage(int state) { return state("muteState", state); }

    public static byte[] getCallStateMessage(String state) {
        return ("{\"callState\":\"" + state + "\"}").getBytes(StandardCharsets.UTF_8);
    }

    private static byte[] state(String key, int value) {
        return ("{\"" + key + "\":" + value + "}").getBytes(StandardCharsets.UTF_8);
    }
}
