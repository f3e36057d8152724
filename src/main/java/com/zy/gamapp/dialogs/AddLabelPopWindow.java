/*
 * Centred text-entry popup. Callers set the hint, button text, starting text and maximum length
 * before the popup is created; onCreate applies them to the views, and onShow puts the starting
 * text back each time the popup opens. Submitting trims the entry and rejects an empty result with
 * a toast; otherwise it passes the text to the label listener and closes. Each close also calls
 * the dismiss callback, if one is set.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;

import listener.DismissListener;

/**
 * Popup with one line of text input (a new label, a nickname). The button hands the trimmed text
 * to the listener and closes; the dismiss callback runs whenever the popup closes.
 */
public class AddLabelPopWindow extends CenterPopupView {

    public interface AddLabelListener {
        void onLabelAdded(String label);
    }

    private AddLabelListener addLabelListener;
    private DismissListener dismissCallback;
    private String btnText;
    private String content;
    private String hintTxt;
    /**
     * Default cap of 10 characters. It only takes effect if set before onCreate, because that is
     * where the filter is installed.
     */
    private int maxLength = 10;
    private EditText input;

    public AddLabelPopWindow(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_add_label;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        input = findViewById(R.id.add_label_et);
        TextView button = findViewById(R.id.add_label_btn);
        // LengthFilter cuts typed or pasted text at maxLength characters; for example, pasting 12
        // characters under the default keeps the first 10. The filter also applies to the text set
        // in onShow, so a longer content is cut too.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        if (!TextUtils.isEmpty(hintTxt)) input.setHint(hintTxt);
        if (!TextUtils.isEmpty(btnText)) button.setText(btnText);
        button.setOnClickListener(v -> submit());
    }

    @Override
    public void onShow() {
        super.onShow();
        // Runs on every show, so edits left from an earlier opening are replaced by content, or by
        // empty text when content is null. The cursor is then moved to the end.
        input.setText(content == null ? "" : content);
        input.setSelection(input.getText().length());
    }

    private void submit() {
        // Trimming first means input made only of spaces counts as empty and is rejected.
        String label = input.getText().toString().trim();
        if (TextUtils.isEmpty(label)) {
            ToastUtil.toastShortMessage("请输入内容");
            return;
        }
        // The listener runs before dismiss. With no listener set, the entry is dropped and the
        // popup just closes.
        if (addLabelListener != null) addLabelListener.onLabelAdded(label);
        dismiss();
    }

    @Override
    public void onDismiss() {
        super.onDismiss();
        // Runs on every close, by the button or any other way, so the callback also fires when
        // nothing was submitted.
        if (dismissCallback != null) dismissCallback.onDismiss();
    }

    public void setAddLabelListener(AddLabelListener listener) {
        this.addLabelListener = listener;
    }

    public void setOnDismissCallback(DismissListener callback) {
        this.dismissCallback = callback;
    }

    public void setBtnText(String btnText) {
        this.btnText = btnText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setHintTxt(String hintTxt) {
        this.hintTxt = hintTxt;
    }

    public void setMaxLength(int maxLength) {
        this.maxLength = maxLength;
    }
}
