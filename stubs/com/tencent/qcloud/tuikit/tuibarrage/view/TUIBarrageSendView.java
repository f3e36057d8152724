// Stand-in: the TUIKit core / live components (TUIBarrageSendView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;

/** The message input popup of a room. */
public class TUIBarrageSendView extends BottomPopupView {
    public interface SendClickCallBack {
        void sendMsgClick(TUIBarrageModel model, TUIBarrageCallBack.ActionCallback callback);
    }

    public interface KeyboardListener {
        void onKeyboardChange(boolean visible, int height);
    }

    public SendClickCallBack sendClickCallBack;
    public KeyboardListener keyboardListener;
    public String text = "";
    public String atUserId;
    public String atUserValue;

    public TUIBarrageSendView(Context context) {
        super(context);
    }

    public void setSendClickCallBack(SendClickCallBack c) { sendClickCallBack = c; }
    public void removeSendClickCallBack() { sendClickCallBack = null; }
    public void setKeyboardListener(KeyboardListener l) { keyboardListener = l; }

    /** Starts the input with a mention of the user. */
    public void aiteTa(String userId, String nickName) {
        atUserId = userId;
        atUserValue = "@" + nickName + " ";
        text = atUserValue;
    }
}
