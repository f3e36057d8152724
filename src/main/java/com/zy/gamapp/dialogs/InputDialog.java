/*
 * Bottom dialog that takes one field of free text, shows a typed/maximum counter, and hands the
 * text to an OnConfirmListener when save is tapped. Callers set hint, title, content, maxLength
 * and disableEmojiFilter before the dialog is created, because onCreate reads them once to fill
 * the views and build the input filters. After that, a text watcher keeps the counter current. The
 * back and save buttons go through onViewClick to either a plain dismiss or submit, and both paths
 * hide the soft keyboard.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.KeyboardUtils;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BottomDialog;
import com.zy.gamapp.base.MainKt;
import com.zy.gamapp.databinding.DialogDeclarationInputBinding;
import com.zy.gamapp.utils.CommonUtils2;

import kotlin.Unit;

import listener.DismissListener;
import listener.EditableListener;

import annotations.NonNull2;

public class InputDialog extends BottomDialog {
    public DialogDeclarationInputBinding binding;
    /**
     * hint, title and content are read only in onCreate, so a value set after the dialog is
     * created does not reach the views.
     */
    public String hint;
    public String title;
    public String content;
    /**
     * Caps the field through the LengthFilter and is the denominator of the counter. It must be
     * set before onCreate to take effect.
     */
    public int maxLength = 30;
    /**
     * Called from submit only. Closing through the back button or a direct dismiss does not notify
     * it.
     */
    public DismissListener dismissListener;

    /**
     * Runs on every edit through the watcher added in onCreate. It rereads the field instead of
     * using editable and rewrites the counter: for example, "hello" with maxLength 30 shows 5/30,
     * and an empty field shows 0/30.
     */
    private void onTextChanged(Editable editable) {
        String content = binding.declarationEt.getText().toString();
        if (!TextUtils.isEmpty(content)) {
            // The toast fires only when the text is longer than maxLength. Reaching exactly
            // maxLength shows no message.
            if (content.length() > maxLength) {
                ToastUtil.toastShortMessage("最多输入" + maxLength + "个字");
            }
        }

        if (!TextUtils.isEmpty(content)) {
            binding.lengthTv.setText(content.length() + "/" + maxLength);
        } else {
            binding.lengthTv.setText("0/" + maxLength);
        }
    }

    public interface OnConfirmListener {
        void onConfirm(String content);
    }

    public void submit() {
        // Empty text is still passed on, because nothing checks that something was typed.
        String content = binding.declarationEt.getText().toString();


        // The keyboard is hidden here only when a listener is set. dismiss below hides it again in
        // every case.
        if (null != confirmListener) {
            confirmListener.onConfirm(content);
            KeyboardUtils.hideSoftInput(binding.declarationEt);
        }
        if (dismissListener != null){
            dismissListener.onDismiss();
        }
        dismiss();

    }

    @Override
    public void dismiss() {
        // Done before super.dismiss so every exit path closes the keyboard, whether it is submit,
        // back or a direct call.
        KeyboardUtils.hideSoftInput(binding.declarationEt);
        super.dismiss();
    }

    public OnConfirmListener confirmListener;
    public boolean disableEmojiFilter;

    /**
     * 点击事件处理
     */
    public void onViewClick(View view) {
        int vid = view.getId();
        if (vid == R.id.back_btn) {
            KeyboardUtils.hideSoftInput(binding.declarationEt);
            dismiss();

        } else if (vid == R.id.save_btn) {
            // Ignores a save tap when DoubleClickUtils reports a repeat within 400 ms, so a quick
            // double tap submits and notifies listeners once.
            if (DoubleClickUtils.isFastDoubleClickL(400)) {
                return;
            }
            submit();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds from the view with id container, so every view used below must sit inside it.
        binding = DialogDeclarationInputBinding.bind(findViewById(R.id.container));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnim);
        // Full-screen window anchored to the bottom, animated with the BottomDialogAnim style.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // With long-click and selection off, the field offers no long-press copy and paste menu.
        binding.declarationEt.setLongClickable(false);
        binding.declarationEt.setTextIsSelectable(false);
        binding.lengthTv.setText("0/" + maxLength);


        // Drops the characters that CommonUtils2.isEmojiOrSpace matches, except letters and
        // spaces, and keeps the rest. The rebuilt string replaces the inserted range.
        InputFilter emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                StringBuilder filteredStringBuilder = new StringBuilder();
                for (int i = start; i < end; i++) {
                    char c = source.charAt(i);
                    if (CommonUtils2.isLetterOrSpace(c) || !CommonUtils2.isEmojiOrSpace(c)) {
                        filteredStringBuilder.append(c);
                    }
                }
                return filteredStringBuilder.toString();
            }
        };
        // LengthFilter always comes first in the array, so the emoji filter runs on text that is
        // already cut to fit the remaining room.
        if (disableEmojiFilter) {
            binding.declarationEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        } else {
            binding.declarationEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength), emojiFilter});
        }

        // The filters are in place before this setText, so the preset content passes through them
        // too.
        if (!TextUtils.isEmpty(content)) {
            binding.declarationEt.setText(content);
            binding.declarationEt.setSelection(content.length());
            // Set by hand because the watcher is added only afterwards and does not see this
            // setText.
            binding.lengthTv.setText(content.length() + "/" + maxLength);
        }

        if (!TextUtils.isEmpty(title))
            binding.titleTv.setText(title);
        if (!TextUtils.isEmpty(hint))
            binding.declarationEt.setHint(hint);

        // Registered after the preset text is applied, so only later edits reach onTextChanged.
        binding.declarationEt.addTextChangedListener(new EditableListener(editable -> onTextChanged(editable)));
        // Runs 500 ms later on the field's message queue, after onCreate has returned and the
        // window is set up.
        binding.declarationEt.postDelayed(() -> showKeyboard(), 500);
        // The handler is a Kotlin function type, so the Java lambda must return Unit.INSTANCE.
        MainKt.setOnClickListeners(binding.container, new int[]{R.id.back_btn, R.id.save_btn}, view -> {
            onViewClick(view);
            return Unit.INSTANCE;
        });
    }


    // 获取焦点同时弹出键盘
    private void showKeyboard() {
        KeyboardUtils.showSoftInput(binding.declarationEt);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }


    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public InputDialog(@NonNull @NonNull2 Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_declaration_input;
    }

    public void setConfirmListener(OnConfirmListener listener) {
        this.confirmListener = listener;
    }

    public void setHint(String str) {
        this.hint = str;
    }


    public void setDisableEmojiFilter(boolean disableEmojiFilter) {
        this.disableEmojiFilter = disableEmojiFilter;
    }

}
