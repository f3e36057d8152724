/*
 * Shows a centered popup with a title, content text and three tappable views (a close icon, a
 * recharge button and a task button), and forwards each tap to an optional ChargeExitListener.
 * Callers set title, content, buttonText and the listener before the popup is created. onCreate
 * reads those fields once to fill the bound views, so setter calls made later do not refresh the
 * text. Close and recharge notify the listener and then dismiss, while the task button only
 * notifies and leaves the popup open.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.databinding.DialogChargeExitBinding;

public class ChargeExitDialog extends CenterPopupView {
    public String title;
    public String content;
    public String buttonText;
    public DialogChargeExitBinding binding;
    public ChargeExitListener closeListener;

    public ChargeExitDialog(@NonNull Context context) {
        super(context);
    }

    public void setOnCloseListener(ChargeExitListener closeListener) {
        this.closeListener = closeListener;
    }


    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_charge_exit;
    }

    @Override
    public int getMaxWidth() {
        return super.getMaxWidth();
    }

    @Override
    public boolean onBackPressed() {
        return super.onBackPressed();
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    /**
     * close() has an empty default, so implementers may handle only the recharge and task actions.
     */
    public interface ChargeExitListener {
        default void close() {
        }

        void onRecharge();

        void onTask();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binding is attached to the container view from the implementation layout, which
        // exists only after super.onCreate has inflated it.
        binding = DialogChargeExitBinding.bind(getRootView().findViewById(R.id.container));
        // A null or empty buttonText falls back to a built-in label, while an empty title or
        // content keeps whatever text the layout defines.
        if (TextUtils.isEmpty(buttonText))
            binding.taskBtn.setText("免费赚钻石");
        else
            binding.taskBtn.setText(buttonText);

        if (!TextUtils.isEmpty(title))
            binding.titleTv.setText(title);
        if (!TextUtils.isEmpty(content))
            binding.contentTv.setText(content);

        // The callback type expects a return value, so the lambda returns null after routing the
        // tapped view to onClick.
        MainKt.setOnClickListeners(
                getRootView(),
                new int[]{R.id.close_iv, R.id.recharge_btn, R.id.task_btn},
                view -> {
                    onClick(view);
                    return null;
                });
    }

    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.close_iv) {
            if (closeListener != null)
                closeListener.close();
            dismiss();
        } else if (viewId == R.id.recharge_btn) {
            if (closeListener != null)
                closeListener.onRecharge();

            dismiss();
        } else if (viewId == R.id.task_btn) {
            if (closeListener != null)
                closeListener.onTask();
        }
    }
}
