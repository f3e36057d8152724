// Stand-in: the TRTC calling kit's login profile (UserInfo), held in SharedPreferences.
package com.tencent.liteav.login;

import com.blankj.utilcode.util.SPUtils;

/** The logged-in user as the app reads it; each value is kept under its own key. */
public class UserInfo {
    private static final UserInfo INSTANCE = new UserInfo();
    private static final String SP = "tuikit_user_info";

    public String userId;
    public String avatar;
    public boolean isMan;

    private UserInfo() {
        userId = sp().getString("userId", "");
        avatar = sp().getString("avatar", "");
        isMan = "man".equals(sp().getString("gender", ""));
    }

    public static UserInfo getInstance() { return INSTANCE; }

    private static SPUtils sp() { return SPUtils.getInstance(SP); }

    public String getUserId() { return userId; }

    public void setUserId(String userId) {
        this.userId = userId;
        sp().put("userId", userId);
    }

    public String getUserSig() { return sp().getString("userSig", ""); }

    public void setUserSig(String userSig) { sp().put("userSig", userSig); }

    public String getToken() { return sp().getString("token", ""); }

    public void setToken(String token) { sp().put("token", token); }

    public String getName() { return sp().getString("name", ""); }

    public void setName(String name) { sp().put("name", name); }

    public String getAvatar() { return avatar; }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
        sp().put("avatar", avatar);
    }

    public String getPhone() { return sp().getString("phone", ""); }

    public void setPhone(String phone) { sp().put("phone", phone); }

    public String getGender() { return sp().getString("gender", ""); }

    /** "man" or "women", as the login screens pass it. */
    public void setGender(String gender) {
        isMan = "man".equals(gender);
        sp().put("gender", gender);
    }

    public boolean isMan() { return isMan; }

    public void setAge(String age) { sp().put("age", age); }

    public void setRegData(String regDate) { sp().put("regDate", regDate); }

    public void setNewUserFlag(String flag) { sp().put("newUserFlag", flag); }

    public boolean isAutoLogin() { return sp().getBoolean("autoLogin", false); }

    public void setAutoLogin(boolean autoLogin) { sp().put("autoLogin", autoLogin); }

    /** Forgets the logged-in user (logout). */
    public void resetUserInfo() {
        sp().clear();
        userId = "";
        avatar = "";
        isMan = false;
    }
}
