// Stand-in: the TUIKit chat UI kit (GeneralConfig).
package com.tencent.qcloud.tim.uikit.config;

import com.tencent.liteav.login.UserInfo;

public class GeneralConfig {
    private boolean supportAVCall = true;

    /** The signature of the logged-in user. */
    public String getUserSig() { return UserInfo.getInstance().getUserSig(); }

    public boolean isSupportAVCall() { return supportAVCall; }

    public void setSupportAVCall(boolean supportAVCall) { this.supportAVCall = supportAVCall; }
}
