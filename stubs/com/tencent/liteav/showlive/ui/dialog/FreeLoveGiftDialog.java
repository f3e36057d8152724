// Stand-in: the TRTC calling / live-room kit (FreeLoveGiftDialog).
package com.tencent.liteav.showlive.ui.dialog;

import android.content.Context;
import android.widget.Button;

import com.lxj.xpopup.core.CenterPopupView;

/** Offers the free love gift; its button hands the choice to the callback and closes the popup. */
public class FreeLoveGiftDialog extends CenterPopupView {
    public interface Callback {
        void onSure();
    }

    public Callback callback;
    public boolean countdown;

    public FreeLoveGiftDialog(Context context) {
        super(context);
    }

    public void setCountdown(boolean countdown) { this.countdown = countdown; }
    public void setCallback(Callback callback) { this.callback = callback; }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        Button sure = new Button(getContext());
        sure.setText("OK");
        sure.setOnClickListener(v -> {
            if (callback != null) callback.onSure();
            dismiss();
        });
        centerPopupContainer.addView(sure);
    }
}
