package phonebind;

import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.ui.mine.bindphone.LoginBindPhoneActivity;

/** The binding page's leave popup: confirming leaves the page (tag 2 starts over at the splash). */
public class ExitDialogListener implements BaseXpopup.OnBtnClickListener {
    private final int tag;
    private final LoginBindPhoneActivity activity;

    public ExitDialogListener(int tag, LoginBindPhoneActivity activity) {
        this.tag = tag;
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        LoginBindPhoneActivity.finishAfterDialog(tag, activity);
    }
}
