package dialoglistener;

import com.zy.gamapp.dialogs.BaseXpopup;

/** Leaving a room while linked on mic: confirming ends the link and leaves. */
public class LeaveDialogListener implements BaseXpopup.OnBtnClickListener {
    /** The screen that leaves its room. */
    public interface Host {
        void leaveRoomAndShare();
    }

    private final Host activity;

    public LeaveDialogListener(Host activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        activity.leaveRoomAndShare();
    }

    @Override
    public void cancel() {
    }
}
