package listener;

import com.zy.gamapp.dialogs.BaseXpopup;

/** The live room's exit confirmation: confirming leaves the room. */
public class ExitDialogClickListener implements BaseXpopup.OnBtnClickListener {
    /** The screen that leaves its room. */
    public interface Host {
        void leaveRoom();
    }

    private final Host activity;

    public ExitDialogClickListener(Host activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.leaveRoom();
    }

    @Override
    public void cancel() {
    }
}
