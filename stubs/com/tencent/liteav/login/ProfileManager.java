// Stand-in: the TRTC calling kit (ProfileManager: the logged-in user as a call model).
package com.tencent.liteav.login;

public class ProfileManager {
    private static final ProfileManager INSTANCE = new ProfileManager();

    public static ProfileManager getInstance() { return INSTANCE; }

    public UserModel getUserModel() {
        UserModel m = new UserModel();
        UserInfo info = UserInfo.getInstance();
        m.userId = info.getUserId();
        m.userSig = info.getUserSig();
        m.userName = info.getName();
        m.userAvatar = info.getAvatar();
        m.phone = info.getPhone();
        return m;
    }
}
