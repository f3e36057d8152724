/*
 * Shows a centered confirmation popup with a title, a cancel button and a confirm button. The
 * title and callback must be set before the popup is created, because onCreate reads the title
 * once. Cancel dismisses the popup. Confirm only calls the callback and does not close the popup
 * itself.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.DialogSignOutSureBinding;

public class SignOutSureDialog extends CenterPopupView {
    public DialogSignOutSureBinding binding;
    public String title;
    public SignOutCallback callback;

    public interface SignOutCallback {
        void onSure();
    }

    public void onCancel() {
        dismiss();
    }

    /**
     * Does nothing when no callback is set; in either case the popup stays open.
     */
    public void invokeCallback() {
        if (callback != null) {
            callback.onSure();
        }
    }

    public SignOutSureDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Binds to the container view inside the implementation layout.
        binding = DialogSignOutSureBinding.bind(findViewById(R.id.container));

        // A null or empty title keeps the title text from the layout.
        if (!TextUtils.isEmpty(this.title)) {
            binding.titleTv.setText(this.title);
        }

        binding.cancelBtn.setOnClickListener(v -> onCancel());
        binding.sureBtn.setOnClickListener(v -> invokeCallback());
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_sign_out_sure;
    }

    public String getTitle() {
        return title;
    }

    public SignOutSureDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public SignOutCallback getCallBack() {
        return callback;
    }

    public SignOutSureDialog setCallback(SignOutCallback Callback) {
        this.callback = Callback;
        return this;
    }
}
