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

    public static MessageInfo buildTextMessage(String text) {
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createTextMessage(text), MessageInfo.MSG_TYPE_TEXT);
        info.body = text;
        return info;
    }

    /** A text that mentions users: the ids (atUserList, and atList's values) go into the message's @ list. */
    public static MessageInfo buildTextAtMessage(java.util.ArrayList<String> atUserList, java.util.Map<String, String> atList, String text, String payload) {
        MessageInfo info = buildTextMessage(text);
        java.util.List<String> ids = new java.util.ArrayList<>(atUserList == null ? java.util.Collections.emptyList() : atUserList);
        if (atList != null) ids.addAll(atList.values());
        info.getTimMessage().setGroupAtUserList(ids);
        if (payload != null) info.setExtra(payload);
        return info;
    }

    /** A gif emoji as a custom message (the emoji's fields as JSON) for the group. */
    public static MessageInfo buildGifMessage(com.tencent.qcloud.tim.uikit.component.face.Emoji emoji, String groupId) {
        String json = new Gson().toJson(emoji);
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), MessageInfo.MSG_TYPE_CUSTOM);
        info.body = json;
        info.setGroupId(groupId);
        return info;
    }

    /** A picture as a custom message holding its uri. */
    public static MessageInfo buildImageMessage(android.net.Uri uri, boolean compressed) {
        String json = "{\"image\":\"" + uri + "\"}";
        MessageInfo info = wrap(V2TIMManager.getMessageManager().createCustomMessage(json.getBytes(StandardCharsets.UTF_8)), MessageInfo.MSG_TYPE_CUSTOM);
        info.body = uri;
        return info;
    }

    /** The last cloud data this user attached to a message of the chat, kept for the next message. */
    public static final java.util.Map<String, CloudCustomDataBean> LOCAL_INFO = new java.util.HashMap<>();

    public static void addLocalMessageInfo(CloudCustomDataBean bean, String chatId) {
        if (bean != null) LOCAL_INFO.put(chatId, bean);
    }

    /** The message as the chat list shows it (a text's extra is its text); a custom message takes its payload's customType, else 128; a red packet (272) carries its payload as its RedPacketMsgBody. */
    public static MessageInfo createMessageInfo(V2TIMMessage msg) {
        MessageInfo info = new MessageInfo();
        info.setTimMessage(msg);
        info.setSelf(msg.isSelf());
        info.setFromUser(msg.getSender());
        if (msg.getNickName() != null && !msg.getNickName().isEmpty()) info.setGroupNameCard(msg.getNickName());
        info.setHeadUrl(msg.getFaceUrl());
        info.setGroup(msg.getGroupID() != null);
        info.setGroupId(msg.getGroupID());
        info.setMsgTime(msg.getTimestamp());
        info.setMsgType(msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ? MessageInfo.MSG_TYPE_TEXT : MessageInfo.MSG_TYPE_CUSTOM);
        if (msg.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) info.setExtra(msg.getText());
        try {
            com.google.gson.JsonElement type = com.google.gson.JsonParser.parseString(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8)).getAsJsonObject().get("customType");
            if (type != null) info.setMsgType(type.getAsInt());
            if (info.getMsgType() == 272) info.body = new Gson().fromJson(new String(msg.getCustomElem().getData(), StandardCharsets.UTF_8), RedPacketMsgBody.class);
        } catch (RuntimeException notJson) {
            // a text, or a payload that is no JSON object, keeps its type
        }
        return info;
    }

    /** The sender's name in the group: its nickname, else its id. */
    public static String getGroupSenderNameCard(V2TIMMessage msg) {
        return msg == null ? "" : msg.getNickName() != null && !msg.getNickName().isEmpty() ? msg.getNickName() : msg.getSender();
    }
}
