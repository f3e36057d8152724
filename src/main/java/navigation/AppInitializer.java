package navigation;

import android.app.Activity;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;

import floatwindow.FloatingWindowManager;

/** Moves a live room into the floating window over the given screen. */
public final class AppInitializer {
    private AppInitializer() {
    }

    public static void enterRoom(Activity activity, RoomInfo room) {
        FloatingWindowManager.getInstance().setRoomInfo(room).attachToActivity(activity).show();
    }
}
