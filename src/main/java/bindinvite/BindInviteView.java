package bindinvite;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.InviteBindRecordResponse;

/**
 * Screen side of invite bind records; it receives each loaded page from BindInvitePresenter.
 */
public interface BindInviteView extends MvpView {
    void onRecordsLoaded(InviteBindRecordResponse response);
}
