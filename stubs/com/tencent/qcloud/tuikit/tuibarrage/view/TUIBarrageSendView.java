// Stand-in: the TUIKit core / live components (TUIBarrageSendView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.EditText;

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

    /** The danmu on/off switch beside the input. */
    public static class SwitchButton extends View {
        public interface OnCheckedChangeListener {
            Object onCheckedChanged(SwitchButton buttonView, boolean isChecked);
        }

        private boolean checked;
        private OnCheckedChangeListener listener;

        public SwitchButton(Context context) {
            super(context);
            setOnClickListener(v -> setChecked(!checked, true));
        }

        public boolean isChecked() { return checked; }

        public void setChecked(boolean checked, boolean notify) {
            this.checked = checked;
            if (notify && listener != null) listener.onCheckedChanged(this, checked);
        }

        public void setOnCheckedChangeListener(OnCheckedChangeListener l) { listener = l; }
    }

    public final EditText mEditText;
    public final SwitchButton switchDanButton;
    public ITUIBarrageListener barrageListener;
    private Handler.Callback createListener;

    public TUIBarrageSendView(Context context) {
        super(context);
        mEditText = new EditText(context);
        switchDanButton = new SwitchButton(context);
    }

    public void setBarrageListener(ITUIBarrageListener l) { barrageListener = l; }

    public void removeBarrageListener(ITUIBarrageListener l) {
        if (barrageListener == l) barrageListener = null;
    }

    /** Called back once the view is created, so the caller can wire the danmu switch. */
    public void listenerCreate(Handler.Callback callback) { createListener = callback; }

    @Override
    public void onCreate() {
        super.onCreate();
        if (createListener != null) createListener.handleMessage(Message.obtain());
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
