// Stand-in: the TRTC calling / live-room kit (RoomService).
package com.tencent.liteav.showlive.model.services;

public class RoomService {
}
