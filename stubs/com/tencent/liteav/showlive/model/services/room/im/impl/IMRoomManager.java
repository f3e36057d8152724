// Stand-in: the TRTC calling / live-room kit (IMRoomManager).
package com.tencent.liteav.showlive.model.services.room.im.impl;

import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

import java.util.HashMap;
import java.util.Map;

/** Keeps each room group's attributes and tells the listener of changes, as the IM group would. */
public class IMRoomManager {
    public interface IMServiceListener {
        void onGroupAttributeChanged(String groupId, Map<String, String> attributes);
        void onGroupDismissed(String groupId);
        void onMemberInfoChanged(String groupId, boolean canSpeak);
        void onMemberKicked(String groupId);
    }

    private static final IMRoomManager INSTANCE = new IMRoomManager();
    public final Map<String, Map<String, String>> attributes = new HashMap<>();
    public IMServiceListener listener;

    public static IMRoomManager getInstance() { return INSTANCE; }

    public void setIMServiceListener(IMServiceListener l) { listener = l; }

    public void getGroupAttributes(String groupId, CommonCallback callback) {
        Map<String, String> map = attributes.get(groupId);
        callback.onCallback(0, (Object) (map == null ? new HashMap<String, String>() : new HashMap<>(map)));
    }

}
