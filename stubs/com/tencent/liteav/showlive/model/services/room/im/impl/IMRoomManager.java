// Stand-in: the TRTC calling / live-room kit (IMRoomManager).
package com.tencent.liteav.showlive.model.services.room.im.impl;

import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;

import java.util.HashMap;
import java.util.Map;

/** Keeps each room group's attributes and tells the listener of changes, as the IM group would; the app server's viewer and like counts of the room (its "lives" row) are among them. */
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
        Map<String, String> map = new HashMap<>(attributes.getOrDefault(groupId, new HashMap<>()));
        com.google.gson.JsonObject live = appserver.StandInServer.store().get("lives", groupId); // the server keeps the room's counts in its group
        if (live != null) {
            map.put("live_viewer_num", live.has("viewerNum") ? live.get("viewerNum").getAsString() : "0");
            map.put("live_like_num", live.has("likeNum") ? live.get("likeNum").getAsString() : "0");
        }
        callback.onCallback(0, (Object) map);
    }

}
