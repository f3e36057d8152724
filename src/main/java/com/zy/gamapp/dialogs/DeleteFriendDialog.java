/*
 * Centred confirmation with two buttons from dialog_delete_friend. Cancel only dismisses; confirm
 * runs the callback, if one is set, and then dismisses.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/** Asks before a friend is removed; confirming runs the callback, then the popup closes. */
public class DeleteFriendDialog extends CenterPopupView {
    public interface Callback {
        void onConfirm();
    }

    private Callback callback;

    public DeleteFriendDialog(@NonNull Context context) {
        super(context);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_delete_friend;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.tv_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tv_sure).setOnClickListener(v -> {
            // The callback runs before dismiss, so the popup is still showing when it fires.
            if (callback != null) callback.onConfirm();
            dismiss();
        });
    }
}
