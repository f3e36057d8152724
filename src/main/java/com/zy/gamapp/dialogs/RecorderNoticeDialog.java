/*
 * A centered popup that inflates its notice layout. The only wiring is the OK button dismissing
 * it; nothing is reported back to the caller.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;

/** Tells how a voice signature is recorded; its button closes it. */
public class RecorderNoticeDialog extends CenterPopupView {
    public RecorderNoticeDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_recorder_notice;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        findViewById(R.id.notice_ok_btn).setOnClickListener(v -> dismiss());
    }
}
