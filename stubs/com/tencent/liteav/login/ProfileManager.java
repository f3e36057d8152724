// Stand-in: the TRTC calling / live-room kit (ProfileManager).
package com.tencent.liteav.login;

public class ProfileManager {
}
