// Stand-in: the Tencent IM SDK, kept in memory (messages loop back to local listeners).
package com.tencent.imsdk.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Friend list of the logged-in user; each added user is on it one-way unless added with both. */
public class V2TIMFriendshipManager {
    private final Map<String, Integer> friends = new HashMap<>();
    private final Map<String, String> remarks = new HashMap<>();

    synchronized void clear() {
        friends.clear();
        remarks.clear();
    }

    public synchronized void addFriend(V2TIMFriendAddApplication application, V2TIMValueCallback<V2TIMFriendOperationResult> callback) {
        friends.put(application.userID, application.addType);
        if (application.friendRemark != null) remarks.put(application.userID, application.friendRemark);
        // Always succeeds here; the SDK can fail or leave the request pending, depending on the
        // other user's add-friend setting.
        if (callback != null) callback.onSuccess(new V2TIMFriendOperationResult(application.userID, 0));
    }

    public synchronized void deleteFromFriendList(List<String> userIDList, int deleteType, V2TIMValueCallback<List<V2TIMFriendOperationResult>> callback) {
        List<V2TIMFriendOperationResult> out = new ArrayList<>();
        for (String id : userIDList) {
            out.add(new V2TIMFriendOperationResult(id, friends.remove(id) == null ? 31704 : 0));
        }
        if (callback != null) callback.onSuccess(out);
    }

    public synchronized void checkFriend(List<String> userIDList, int checkType, V2TIMValueCallback<List<V2TIMFriendCheckResult>> callback) {
        List<V2TIMFriendCheckResult> out = new ArrayList<>();
        for (String id : userIDList) {
            Integer t = friends.get(id);
            // Uses only the local add type and never gives IN_OTHER_FRIEND_LIST, unlike the SDK,
            // which also reads the other user's list.
            int relation = t == null ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_NONE
                    : t == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH && checkType == V2TIMFriendInfo.V2TIM_FRIEND_TYPE_BOTH
                    ? V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_BOTH_WAY
                    : V2TIMFriendCheckResult.V2TIM_FRIEND_RELATION_TYPE_IN_MY_FRIEND_LIST;
            out.add(new V2TIMFriendCheckResult(id, relation));
        }
        if (callback != null) callback.onSuccess(out);
    }

    public synchronized void setFriendInfo(V2TIMFriendInfo info, V2TIMCallback callback) {
        if (!friends.containsKey(info.userID)) {
            if (callback != null) callback.onError(30001, "not a friend");
            return;
        }
        remarks.put(info.userID, info.friendRemark);
        if (callback != null) callback.onSuccess();
    }
}
