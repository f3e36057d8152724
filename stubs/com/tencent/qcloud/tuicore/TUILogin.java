// Stand-in: the TUIKit core (TUILogin: the logged-in IM user).
package com.tencent.qcloud.tuicore;

import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tuicore.interfaces.TUILoginListener;

import java.util.concurrent.CopyOnWriteArrayList;

public class TUILogin {
    private static final CopyOnWriteArrayList<TUILoginListener> LISTENERS = new CopyOnWriteArrayList<>();

    public static String getUserId() { return V2TIMManager.getInstance().getLoginUser(); }

    public static String getNickName() { return UserInfo.getInstance().getName(); }

    public static String getFaceUrl() { return UserInfo.getInstance().getAvatar(); }

    /**
     * Listeners are only stored: this stub never calls them, unlike TUIKit's, which reports being
     * kicked offline and expired UserSigs.
     */
    public static void addLoginListener(TUILoginListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeLoginListener(TUILoginListener listener) { LISTENERS.remove(listener); }
}
