package loading;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The modal "please wait" window shown while a request runs, with an optional line of text. */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        box.setPadding(pad, pad, pad, pad);
        box.addView(new ProgressBar(context));
        messageView = new TextView(context);
        box.addView(messageView);
        setContentView(box);
        setCancelable(false);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setLoadingText(String message) {
        setMessage(message);
    }

    public void showDialog() {
        if (!isShowing()) show();
    }

    public void showLoading() {
        showDialog();
    }

    /** Sets the text the window shows once a request shows it (the login screen readies "登录中" so, with nothing to wait for yet). */
    public void showLoadingMessage(String message) {
        setMessage(message);
    }

    public void dismissDialog() {
        if (isShowing()) dismiss();
    }
}
