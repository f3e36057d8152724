// Stand-in: the TUIKit core / live components (TUIBarrageSendView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.presenter.TUIBarrageCallBack;

/** The message input popup of a room: the danmu switch, the text and "发送", which hands the message to the room's send callback. */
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

    /** The danmu on/off switch beside the input; its word shows the state. */
    public static class SwitchButton extends TextView {
        public interface OnCheckedChangeListener {
            Object onCheckedChanged(SwitchButton buttonView, boolean isChecked);
        }

        private boolean checked;
        private OnCheckedChangeListener listener;

        public SwitchButton(Context context) {
            super(context);
            setPadding(24, 24, 24, 24);
            setOnClickListener(v -> setChecked(!checked, true));
            setChecked(false, false);
        }

        public boolean isChecked() { return checked; }

        public void setChecked(boolean checked, boolean notify) {
            this.checked = checked;
            setText(checked ? "弹幕 开" : "弹幕 关");
            if (notify && listener != null) listener.onCheckedChanged(this, checked);
        }

        public void setOnCheckedChangeListener(OnCheckedChangeListener l) { listener = l; }
    }

    public final EditText mEditText;
    public final SwitchButton switchDanButton;
    public ITUIBarrageListener barrageListener;
    /** The list a sent message shows in (the player's). */
    public ITUIBarrageDisplayView displayView;
    private Handler.Callback createListener;

    public TUIBarrageSendView(Context context) {
        super(context);
        mEditText = new EditText(context);
        mEditText.setHint("说点什么...");
        switchDanButton = new SwitchButton(context);
    }

    /** Sends the typed text (a danmu when switched on, with its mention); on success it shows in the list and the popup closes. */
    private void send() {
        String typed = mEditText.getText().toString();
        if (typed.trim().isEmpty() || sendClickCallBack == null) return;
        TUIBarrageModel model = new TUIBarrageModel();
        model.message = typed;
        model.isDanmu = switchDanButton.isChecked();
        if (atUserId != null && typed.startsWith(atUserValue)) {
            model.extInfo.put("atUserId", atUserId);
            model.extInfo.put("atUserValue", atUserValue);
        }
        sendClickCallBack.sendMsgClick(model, (code, sent) -> {
            if (code != 0) {
                if (barrageListener != null) barrageListener.onFailed(code, typed, sent);
                return;
            }
            if (barrageListener != null) barrageListener.onSuccess(0, typed, sent);
            if (displayView != null) displayView.receiveBarrage(sent);
            mEditText.setText("");
            text = "";
            atUserId = null;
            dismiss();
        });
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
        LinearLayout row = new LinearLayout(getContext());
        row.setBackgroundColor(Color.WHITE);
        for (android.view.View v : new android.view.View[]{switchDanButton, mEditText}) {
            if (v.getParent() != null) ((ViewGroup) v.getParent()).removeView(v);
        }
        row.addView(switchDanButton);
        row.addView(mEditText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        Button sendBtn = new Button(getContext());
        sendBtn.setText("发送");
        sendBtn.setOnClickListener(v -> send());
        row.addView(sendBtn);
        bottomPopupContainer.addView(row);
        if (createListener != null) createListener.handleMessage(Message.obtain());
    }

    public void setSendClickCallBack(SendClickCallBack c) { sendClickCallBack = c; }
    public void removeSendClickCallBack() { sendClickCallBack = null; }
    public void setKeyboardListener(KeyboardListener l) { keyboardListener = l; }

    @Override
    public void onShow() {
        super.onShow();
        if (!text.isEmpty()) mEditText.setText(text); // the mention aiteTa started
    }

    /** Starts the input with a mention of the user. */
    public void aiteTa(String userId, String nickName) {
        atUserId = userId;
        atUserValue = "@" + nickName + " ";
        text = atUserValue;
    }
}
