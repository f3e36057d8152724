package com.zy.gamapp.helper;

import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tuicore.model.TUIGiftModel;

/** The callbacks the helpers hand their results back through. */
public final class HelperCallbacks {

    /** Told when a confirm dialog's confirm button was pressed, with the dialog's message. */
    public interface DialogCallback {
        void onConfirm(String message);
    }

    /** Told when a gift animation file is ready (or could not be had). */
    public interface LiveRoomNavigator {
        void onSuccess(TUIGiftModel gift, String url);

        void onFailure();
    }

    public interface FamilyGiftCallback {
        void onSuccess(FamilyGiftModel gift, String url);

        void onFailure();
    }
}
