package com.zy.gamapp.dialogs;

import com.zy.gamapp.ui.live.bean.LinkUser;

/** Told when the anchor changes the link settings (1 on, 0 off) or a linked user's mic in the link list. */
public interface LinkClickCallBack {
    void onSettingsChanged(int micOnlyFans, int micOnlyInvite, int micViewDisable);

    void onMicStateChanged(boolean isOpen, LinkUser user);
}
