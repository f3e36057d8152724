/*
 * Each button calls the static CoverVideoActivity.finishPage with the screen given at
 * construction.
 */
package cover;

import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.ui.mine.covervideo.CoverVideoActivity;

/** The cover-under-review notice: either button closes the cover screen. */
public class CoverPopupListener implements BaseXpopup.OnBtnClickListener {
    /**
     * The listener holds the screen for as long as the popup keeps the listener.
     */
    private final CoverVideoActivity activity;

    public CoverPopupListener(CoverVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        CoverVideoActivity.finishPage(activity);
    }

    /**
     * cancel also closes the page, so the notice cannot leave the user on the cover screen.
     */
    @Override
    public void cancel() {
        CoverVideoActivity.finishPage(activity);
    }
}
