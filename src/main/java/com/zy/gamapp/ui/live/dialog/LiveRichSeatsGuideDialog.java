/*
 * Builds a centered popup from a line of text and an OK button stacked vertically. The content and
 * callback must be set before the content is built.
 */
package com.zy.gamapp.ui.live.dialog;

import android.content.Context;
import android.widget.Button;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;

/** The VIP seats guide: its text and a button that hands on to the room. */
public class LiveRichSeatsGuideDialog extends CenterPopupView {
    public interface Callback {
        void onConfirm();
    }

    /**
     * Shown as given; a null content leaves the text view empty.
     */
    public String content;
    public Callback callback;

    public void setContent(String content) { this.content = content; }
    public void setCallback(Callback callback) { this.callback = callback; }

    @Override
    public void initPopupContent() {
        super.initPopupContent();
        TextView text = new TextView(getContext());
        text.setText(content);
        Button ok = new Button(getContext());
        ok.setText("OK");
        // Confirm is reported before dismiss, so the callback runs first; with no callback, the
        // button only closes the popup.
        ok.setOnClickListener(v -> {
            if (callback != null) callback.onConfirm();
            dismiss();
        });
        android.widget.LinearLayout box = new android.widget.LinearLayout(getContext());
        box.setOrientation(android.widget.LinearLayout.VERTICAL);
        box.addView(text);
        box.addView(ok);
        centerPopupContainer.addView(box);
    }

    public LiveRichSeatsGuideDialog(Context context) {
        super(context);
    }
}
