// Stand-in: the TRTC calling / live-room kit (RoomInfo).
package com.tencent.liteav.showlive.model.services.room.bean;

public class RoomInfo {
}
