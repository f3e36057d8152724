// Stand-in: the TRTC calling / live-room kit (IMRoomManager).
package com.tencent.liteav.showlive.model.services.room.im.impl;

public class IMRoomManager {
}
