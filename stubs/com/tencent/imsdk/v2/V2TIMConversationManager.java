// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversationManager {
    /** Each user's own conversations; conversations is the logged-in user's. */
    private final Map<String, Map<String, V2TIMConversation>> stores = new HashMap<>();
    private Map<String, V2TIMConversation> conversations = new LinkedHashMap<>();

    synchronized void use(String user) { conversations = stores.computeIfAbsent(user, k -> new LinkedHashMap<>()); }

    synchronized V2TIMConversation find(String conversationID) { return conversations.get(conversationID); }

    synchronized void record(V2TIMMessage message, String userID, String groupID) { record(conversations, message, userID, groupID); }

    /** Puts a copy into another user's store, as the server delivers it to them (unread until they read it). */
    synchronized void recordFor(String owner, V2TIMMessage message) {
        record(stores.computeIfAbsent(owner, k -> new LinkedHashMap<>()), message, message.userID, message.groupID);
    }

    private static void record(Map<String, V2TIMConversation> conversations, V2TIMMessage message, String userID, String groupID) {
        String id = userID != null ? "c2c_" + userID : "group_" + groupID;
        V2TIMConversation c = conversations.get(id);
        if (c == null) {
            c = new V2TIMConversation();
            c.conversationID = id;
            c.type = userID != null ? V2TIMConversation.V2TIM_C2C : V2TIMConversation.V2TIM_GROUP;
            c.userID = userID;
            c.groupID = groupID;
            conversations.put(id, c);
        }
        c.messages.add(message);
        c.lastMessage = message;
        if (!message.self) c.unreadCount++;
    }

    synchronized void remove(V2TIMMessage message) {
        V2TIMConversation c = conversations.get(message.userID != null ? "c2c_" + message.userID : "group_" + message.groupID);
        if (c == null || !c.messages.remove(message)) return;
        c.lastMessage = c.messages.isEmpty() ? null : c.messages.get(c.messages.size() - 1);
    }

    /** Newest conversation first, as the SDK lists them. */
    private synchronized List<V2TIMConversation> ordered() {
        List<V2TIMConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> Long.compare(stamp(b), stamp(a)));
        return list;
    }

    private static long stamp(V2TIMConversation c) { return c.lastMessage == null ? 0 : c.lastMessage.seq; }

    public void getConversationList(long nextSeq, int count, V2TIMValueCallback<V2TIMConversationResult> callback) {
        List<V2TIMConversation> all = ordered();
        // This stub reads nextSeq as a position in the newest-first list and hands back the page
        // end as the next one, whereas the IM SDK's nextSeq is a cursor to pass back unchanged.
        // With 5 conversations, nextSeq 0 and count 3 give positions 0 to 2, next seq 3 and not
        // finished. Then nextSeq 3 gives positions 3 to 4 and finished.
        int from = (int) Math.min(nextSeq, all.size());
        int to = Math.min(all.size(), from + count);
        callback.onSuccess(new V2TIMConversationResult(to, to >= all.size(), new ArrayList<>(all.subList(from, to))));
    }

    public void getConversation(String conversationID, V2TIMValueCallback<V2TIMConversation> callback) {
        V2TIMConversation c = find(conversationID);
        if (c == null) callback.onError(6013, "conversation not found");
        else callback.onSuccess(c);
    }

    public void getTotalUnreadMessageCount(V2TIMValueCallback<Long> callback) {
        long n = 0;
        for (V2TIMConversation c : ordered()) n += c.unreadCount;
        callback.onSuccess(n);
    }

    public void pinConversation(String conversationID, boolean isPinned, V2TIMCallback callback) {
        V2TIMConversation c = find(conversationID);
        if (c == null) {
            if (callback != null) callback.onError(6013, "conversation not found");
            return;
        }
        c.pinned = isPinned;
        if (callback != null) callback.onSuccess();
    }

    public void setConversationDraft(String conversationID, String draftText, V2TIMCallback callback) {
        V2TIMConversation c = find(conversationID);
        if (c != null) c.draftText = draftText;
        if (callback != null) callback.onSuccess();
    }

    public void markConversation(List<String> conversationIDList, long markType, boolean enableMark,
                                 V2TIMValueCallback<List<V2TIMConversationOperationResult>> callback) {
        List<V2TIMConversationOperationResult> out = new ArrayList<>();
        for (String id : conversationIDList) {
            V2TIMConversation c = find(id);
            if (c != null) c.markValue = enableMark ? c.markValue | markType : c.markValue & ~markType;
            out.add(new V2TIMConversationOperationResult(id, c == null ? 6013 : 0));
        }
        if (callback != null) callback.onSuccess(out);
    }

    public synchronized void deleteConversation(String conversationID, V2TIMCallback callback) {
        conversations.remove(conversationID);
        if (callback != null) callback.onSuccess();
    }

    public void markC2CMessageAsRead(String userID, V2TIMCallback callback) {
        V2TIMConversation c = find("c2c_" + userID);
        if (c != null) c.unreadCount = 0;
        if (callback != null) callback.onSuccess();
    }
}
