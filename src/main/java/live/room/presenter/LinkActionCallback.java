package live.room.presenter;

import android.content.Context;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.dialogs.CameraLinkCallback;
import com.zy.gamapp.dialogs.LinkActionDialog;

/**
 * Carries the link action dialog's toggles to the server for this viewer's mic: camera and mic
 * changes go through setMicState (mic 1 open, 3 muted; camera 1 on, 2 off), settings open the
 * link style choice.
 */
public class LinkActionCallback implements CameraLinkCallback {
    private final LiveRoomPresenter presenter;
    private final LifecycleOwner owner;
    private final String liveId;
    private final String micId;
    private final LinkActionDialog dialog;
    private final Context context;

    public LinkActionCallback(LiveRoomPresenter presenter, LifecycleOwner owner, String liveId, String micId,
            LinkActionDialog dialog, Context context) {
        this.presenter = presenter;
        this.owner = owner;
        this.liveId = liveId;
        this.micId = micId;
        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onAction() {
        presenter.showLinkStyleDialog(context, owner, liveId);
    }

    @Override
    public void linkCamera(boolean linked) {
        presenter.micState = 2;
        presenter.setMicState(owner, liveId, micId, UserInfo.getInstance().getUserId(),
                dialog.getOpenMic() ? 1 : 3, linked ? 1 : 2);
    }

    @Override
    public void onMessageToggle(boolean open) {
        presenter.micState = 1;
        presenter.setMicState(owner, liveId, micId, UserInfo.getInstance().getUserId(), open ? 1 : 3, 0);
    }
}
