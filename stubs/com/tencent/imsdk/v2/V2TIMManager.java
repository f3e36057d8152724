// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

import java.util.concurrent.CopyOnWriteArrayList;

public class V2TIMManager {
    public static final int V2TIM_STATUS_LOGINED = 1;
    public static final int V2TIM_STATUS_LOGINING = 2;
    public static final int V2TIM_STATUS_LOGOUT = 3;

    private static final V2TIMManager INSTANCE = new V2TIMManager();
    private static final V2TIMConversationManager CONVERSATIONS = new V2TIMConversationManager();
    private static final V2TIMMessageManager MESSAGES = new V2TIMMessageManager();
    private static final V2TIMFriendshipManager FRIENDS = new V2TIMFriendshipManager();
    private static final V2TIMGroupManager GROUPS = new V2TIMGroupManager();

    private String loginUser;
    /** The users logged in (on this machine) and not logged out since: the online ones. */
    private final java.util.Set<String> onlineUsers = java.util.concurrent.ConcurrentHashMap.newKeySet();
    final CopyOnWriteArrayList<V2TIMSimpleMsgListener> simpleListeners = new CopyOnWriteArrayList<>();

    public static V2TIMManager getInstance() { return INSTANCE; }

    public static V2TIMConversationManager getConversationManager() { return CONVERSATIONS; }

    public static V2TIMMessageManager getMessageManager() { return MESSAGES; }

    public static V2TIMFriendshipManager getFriendshipManager() { return FRIENDS; }

    public static V2TIMGroupManager getGroupManager() { return GROUPS; }

    /** Logs in any non-empty user with a non-empty signature; each user has a conversation store of their own. */
    public void login(String userID, String userSig, V2TIMCallback callback) {
        // Accepts any non-empty pair and calls back at once, unlike the SDK, which checks the
        // userSig with the IM server.
        if (userID == null || userID.isEmpty() || userSig == null || userSig.isEmpty()) {
            if (callback != null) callback.onError(6017, "invalid userID or userSig");
            return;
        }
        if (!userID.equals(loginUser)) FRIENDS.clear();
        CONVERSATIONS.use(userID);
        loginUser = userID;
        onlineUsers.add(userID);
        if (callback != null) callback.onSuccess();
    }

    public void logout(V2TIMCallback callback) {
        if (loginUser != null) onlineUsers.remove(loginUser);
        loginUser = null;
        if (callback != null) callback.onSuccess();
    }

    public String getLoginUser() { return loginUser; }

    public boolean isOnline(String userID) { return onlineUsers.contains(userID); }

    /**
     * Never returns V2TIM_STATUS_LOGINING, which the SDK reports while a login is in progress.
     */
    public int getLoginStatus() { return loginUser == null ? V2TIM_STATUS_LOGOUT : V2TIM_STATUS_LOGINED; }

    public void addSimpleMsgListener(V2TIMSimpleMsgListener listener) {
        if (listener != null && !simpleListeners.contains(listener)) simpleListeners.add(listener);
    }

    /** The users' profiles (nickname, face) as the server hands them on: the app server's users. */
    public void getUsersInfo(java.util.List<String> userIDList, V2TIMValueCallback<java.util.List<V2TIMUserFullInfo>> callback) {
        java.util.List<V2TIMUserFullInfo> out = new java.util.ArrayList<>();
        for (String id : userIDList) {
            V2TIMUserFullInfo info = new V2TIMUserFullInfo();
            info.userID = id;
            // Nickname and face come from the app server's user store, not from the IM server's
            // profiles as in the SDK.
            info.nickName = V2TIMMessageManager.profile(id, "nickName");
            info.faceUrl = V2TIMMessageManager.profile(id, "headImgUrl");
            out.add(info);
        }
        callback.onSuccess(out);
    }

    public void removeSimpleMsgListener(V2TIMSimpleMsgListener listener) { simpleListeners.remove(listener); }
}
