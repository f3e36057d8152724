// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

public class V2TIMMessageManager {
    private final CopyOnWriteArrayList<V2TIMAdvancedMsgListener> listeners = new CopyOnWriteArrayList<>();
    private final AtomicLong seq = new AtomicLong();
    /** What one square danmu costs, as the square tells its user (2钻石/条). */
    static final int DANMU_PRICE = 2;
    /** Each group's messages, oldest first, as every member reads them. */
    private final java.util.Map<String, List<V2TIMMessage>> groups = new java.util.concurrent.ConcurrentHashMap<>();

    public void addAdvancedMsgListener(V2TIMAdvancedMsgListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeAdvancedMsgListener(V2TIMAdvancedMsgListener listener) { listeners.remove(listener); }

    public V2TIMMessage createTextMessage(String text) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_TEXT;
        m.text = text;
        return m;
    }

    public V2TIMMessage createCustomMessage(byte[] data) {
        V2TIMMessage m = new V2TIMMessage();
        m.elemType = V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM;
        m.customElem = new V2TIMCustomElem();
        m.customElem.setData(data);
        return m;
    }

    /**
     * Stores the message in its conversation (a C2C one when receiver is set, else the group) and
     * hands it to the listeners, as the server would echo it back to this client; a C2C receiver gets
     * an unread copy in their own store. A group danmu (cloud data isDanmu) costs its sender DANMU_PRICE diamonds
     * from the app server's "users" row, as the server checks a send: with fewer it is not delivered (120006, the
     * price after the '-').
     */
    public String sendMessage(V2TIMMessage message, String receiver, String groupID, V2TIMValueCallback<V2TIMMessage> callback) {
        String me = V2TIMManager.getInstance().getLoginUser();
        if (me == null) {
            if (callback != null) callback.onError(6014, "not logged in");
            return null;
        }
        com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean data = com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil.getCloudCustomData(message);
        if (groupID != null && !groupID.isEmpty() && data != null && data.isDanmu && !pay(me, DANMU_PRICE)) {
            if (callback != null) callback.onError(120006, "钻石不足-" + DANMU_PRICE);
            return null;
        }
        message.sender = me;
        message.self = true;
        deliver(message, receiver, groupID);
        if (message.userID != null && !message.userID.equals(me)) {
            V2TIMMessage copy = copy(message);
            copy.userID = me;
            V2TIMManager.getConversationManager().recordFor(message.userID, copy);
        }
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    /** Takes price diamonds from the user's "users" row in the app server; false (nothing taken) when they have fewer. */
    private static boolean pay(String userID, int price) {
        com.google.gson.JsonObject row = appserver.StandInServer.store().get("users", userID);
        int balance = row != null && row.has("diamond") ? row.get("diamond").getAsInt() : 0;
        if (balance < price) return false;
        row.addProperty("diamond", balance - price);
        return true;
    }

    /** A message from another user arriving: counts as unread in its conversation. */
    void deliver(V2TIMMessage message, String peer, String groupID) {
        message.seq = seq.incrementAndGet();
        message.msgID = "msg_" + message.seq;
        if (message.timestamp == 0) message.timestamp = System.currentTimeMillis() / 1000;
        message.userID = groupID == null || groupID.isEmpty() ? peer : null;
        message.groupID = groupID == null || groupID.isEmpty() ? null : groupID;
        message.nickName = profile(message.sender, "nickName");
        message.faceUrl = profile(message.sender, "headImgUrl");
        V2TIMManager.getConversationManager().record(message, message.userID, message.groupID);
        if (message.groupID != null) groups.computeIfAbsent(message.groupID, k -> new CopyOnWriteArrayList<>()).add(message);
        if (message.groupID != null) for (String member : members(message.groupID)) if (!member.equals(message.sender)) V2TIMManager.getConversationManager().recordFor(member, copy(message));
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(message);
        if (message.userID != null && !message.self) {
            V2TIMUserInfo info = new V2TIMUserInfo();
            info.userID = message.sender;
            for (V2TIMSimpleMsgListener l : V2TIMManager.getInstance().simpleListeners) {
                if (message.elemType == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) l.onRecvC2CTextMessage(message.msgID, info, message.text);
                else if (message.customElem != null) l.onRecvC2CCustomMessage(message.msgID, info, message.customElem.getData());
            }
        }
    }

    /** A family group's members (the app server's "familyMembers" rows of the family whose id the group's holds), as the server keeps the group. */
    private static List<String> members(String groupID) {
        List<String> out = new ArrayList<>();
        int family = com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache.INSTANCE.extractTgsNumber(groupID);
        for (com.google.gson.JsonObject m : appserver.StandInServer.store().table("familyMembers").values()) {
            if (m.has("familyId") && m.has("userId") && m.get("familyId").getAsInt() == family) out.add(m.get("userId").getAsString());
        }
        return out;
    }

    /** A field of the user as the app server keeps them (its Store.user), else "". */
    static String profile(String userID, String field) {
        com.google.gson.JsonObject row = appserver.StandInServer.store().user(userID);
        return row != null && row.has(field) && !row.get(field).isJsonNull() ? row.get(field).getAsString() : "";
    }

    /** The message as another user receives it (unread in their store). */
    private static V2TIMMessage copy(V2TIMMessage m) {
        V2TIMMessage c = new V2TIMMessage();
        c.msgID = m.msgID;
        c.sender = m.sender;
        c.groupID = m.groupID;
        c.timestamp = m.timestamp;
        c.seq = m.seq;
        c.elemType = m.elemType;
        c.text = m.text;
        c.customElem = m.customElem;
        c.cloudCustomData = m.cloudCustomData;
        c.nickName = m.nickName;
        c.faceUrl = m.faceUrl;
        return c;
    }

    /** A C2C text message from another user to the logged-in one. */
    public void receiveC2CTextMessage(String fromUserID, String text) {
        V2TIMMessage m = createTextMessage(text);
        m.sender = fromUserID;
        deliver(m, fromUserID, null);
    }

    /** A text message from another member of a live room's group (room groups keep no conversation). */
    public void receiveGroupTextMessage(String groupID, String fromUserID, String text) {
        receiveGroupMessage(groupID, fromUserID, createTextMessage(text));
    }

    /** A message made by a create method (with its cloud data, if set) from another member of a group, as receiveGroupTextMessage. */
    public void receiveGroupMessage(String groupID, String fromUserID, V2TIMMessage m) {
        m.sender = fromUserID;
        m.groupID = groupID;
        m.seq = seq.incrementAndGet();
        m.msgID = "msg_" + m.seq;
        m.timestamp = System.currentTimeMillis() / 1000;
        m.nickName = profile(fromUserID, "nickName");
        m.faceUrl = profile(fromUserID, "headImgUrl");
        for (V2TIMAdvancedMsgListener l : listeners) l.onRecvNewMessage(m);
    }

    public void getC2CHistoryMessageList(String userID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        V2TIMConversation c = V2TIMManager.getConversationManager().find("c2c_" + userID);
        List<V2TIMMessage> out = new ArrayList<>();
        if (c != null) {
            for (int i = c.messages.size() - 1; i >= 0 && out.size() < count; i--) {
                V2TIMMessage m = c.messages.get(i);
                if (lastMsg == null || m.seq < lastMsg.seq) out.add(m);
            }
        }
        if (callback != null) callback.onSuccess(out);
    }

    /** Keeps the message in the logged-in user's conversation with userID as sent by sender, on this device only (no listener hears it). */
    public String insertC2CMessageToLocalStorage(V2TIMMessage message, String userID, String sender, V2TIMValueCallback<V2TIMMessage> callback) {
        message.sender = sender;
        message.self = sender.equals(V2TIMManager.getInstance().getLoginUser());
        message.seq = seq.incrementAndGet();
        message.msgID = "msg_" + message.seq;
        message.timestamp = System.currentTimeMillis() / 1000;
        message.userID = userID;
        V2TIMManager.getConversationManager().record(message, userID, null);
        if (callback != null) callback.onSuccess(message);
        return message.msgID;
    }

    /** Up to count of the group's messages older than lastMsg (null: the newest), newest first, each as the logged-in user sees it. */
    public void getGroupHistoryMessageList(String groupID, int count, V2TIMMessage lastMsg, V2TIMValueCallback<List<V2TIMMessage>> callback) {
        List<V2TIMMessage> all = groups.getOrDefault(groupID, new ArrayList<>()), out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0 && out.size() < count; i--) {
            V2TIMMessage m = all.get(i), copy = copy(m);
            if (lastMsg != null && m.seq >= lastMsg.seq) continue;
            copy.self = m.sender.equals(V2TIMManager.getInstance().getLoginUser());
            out.add(copy);
        }
        if (callback != null) callback.onSuccess(out);
    }

    public void deleteMessages(List<V2TIMMessage> messages, V2TIMCallback callback) {
        for (V2TIMMessage m : messages) V2TIMManager.getConversationManager().remove(m);
        if (callback != null) callback.onSuccess();
    }

    static String text(byte[] data) { return data == null ? null : new String(data, StandardCharsets.UTF_8); }
}
