/*
 * Builds and closes the loading window. Each show replaces any open window with a new one that the
 * user cannot dismiss.
 */
package com.zy.gamapp.base;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The plain "loading" window the base screens show while a request runs.
 */
public final class LoadingSupport {
    private LoadingSupport() {
    }

    public static Dialog show(Context context, Dialog current, String message) {
        // Closing the old window first means a caller that shows twice ends with one window, not
        // two stacked.
        if (current != null && current.isShowing()) current.dismiss();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16dp is turned into pixels: at density 2.0 the padding is 32 px.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        // A null or empty message leaves only the spinner.
        if (message != null && !message.isEmpty()) {
            TextView text = new TextView(context);
            text.setText(message);
            box.addView(text);
        }
        dialog.setContentView(box);
        // Back presses and outside taps do not close the window; only hide does.
        dialog.setCancelable(false);
        dialog.show();
        return dialog;
    }

    public static void hide(Dialog dialog) {
        // Calling this with null or with a window already closed does nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }
}
