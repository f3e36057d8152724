/*
 * setOldName and setCallback must come before the popup's onCreate. onCreate fills the input with
 * the old name, makes cancel only dismiss, and makes confirm dismiss and then report the typed
 * text.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.widget.EditText;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/** Asks for a remark name for a user, starting from the current one. */
public class RemarkNameDialog extends CenterPopupView {
    public interface RemarkNameCallback {
        void onConfirm(String name);
    }

    private String oldName;
    private RemarkNameCallback callback;

    public RemarkNameDialog(@NonNull Context context) {
        super(context);
    }

    public void setOldName(String oldName) {
        this.oldName = oldName;
    }

    public void setCallback(RemarkNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_remark_name;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        EditText input = findViewById(R.id.etRemark);
        // A null oldName leaves the field empty.
        input.setText(oldName);
        findViewById(R.id.tvCancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.tvConfirm).setOnClickListener(v -> {
            dismiss();
            // The text is read at tap time and passed as is, so an empty or unchanged name still
            // reaches the callback.
            if (callback != null) callback.onConfirm(input.getText().toString());
        });
    }
}
