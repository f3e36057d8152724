package navigation;

import android.app.Activity;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;

import com.zy.gamapp.R;
import com.zy.gamapp.ui.live.floatwindow.EnFloatingView;

import floatwindow.FloatingWindowManager;

/** Moves a live room into the floating window over the given screen. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void enterRoom(Activity activity, RoomInfo room) {
        FloatingWindowManager.getInstance().setRoomInfo(room).setLayoutRes(R.layout.layout_live_floating_window)
                .attachToActivity(activity).show();
    }

    /** Stops the floating room's player and takes the window off the screen. */
    public static void release(Activity activity) {
        EnFloatingView view = FloatingWindowManager.getInstance().getView();
        if (view != null) {
            view.closePlayer();
        }
        FloatingWindowManager.getInstance().detachFromActivity(activity).remove();
    }
}
