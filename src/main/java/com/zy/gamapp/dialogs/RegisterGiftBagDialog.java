/*
 * Both counts start at "0", and each setter rebuilds the content text, so the shown numbers stay
 * current whatever order the chained setters run in. The button listener and onDismiss read the
 * callback field only when fired.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import callback.DialogCallback;

/** Shown when a new user leaves registration: the gift bag (free texts and calls) waiting in the lobby. */
public class RegisterGiftBagDialog extends BaseXpopup {
    private String freeTextNum = "0";
    private String freeCallNum = "0";
    private DialogCallback<Object> callback;

    public RegisterGiftBagDialog(@NonNull Context context) {
        super(context);
        setTitle("新人礼包");
        setConfirmText("继续注册");
        setCancelText("狠心离开");
        setOnBtnClickListener(new OnBtnClickListener() {
            @Override
            public void onConfirm() {
                // Confirm passes null as its result.
                if (callback != null) callback.onConfirm(null);
            }

            @Override
            public void cancel() {
                if (callback != null) callback.cancel();
            }
        });
        showCounts();
    }

    private void showCounts() {
        // With setFreeTextNum("3") and setFreeCallNum("1"), this reads 免费私信 3 条，免费通话 1 次.
        setContent("完成注册即可领取：免费私信 " + freeTextNum + " 条，免费通话 " + freeCallNum + " 次");
    }

    public RegisterGiftBagDialog setFreeTextNum(String num) {
        freeTextNum = num;
        showCounts();
        return this;
    }

    public RegisterGiftBagDialog setFreeCallNum(String num) {
        freeCallNum = num;
        showCounts();
        return this;
    }

    public RegisterGiftBagDialog setClickCallBack(DialogCallback<Object> callback) {
        this.callback = callback;
        return this;
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // The dismiss is reported separately from the button calls, after the base class's own
        // handling.
        if (callback != null) callback.onDismiss();
    }
}
