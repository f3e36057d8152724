/*
 * Builds the intent for the live audience screen from a room and starts it.
 */
package router;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.liteav.showlive.model.services.room.bean.RoomInfo;
import com.zy.gamapp.ui.live.ShowLiveAudienceActivity;

/** Opens a live room's audience screen with the extras the screen reads. */
public final class LiveRoomRouter {
    private LiveRoomRouter() {
    }

    public static void openRoom(Context context, RoomInfo room, boolean fromFloat) {
        Intent intent = new Intent(context, ShowLiveAudienceActivity.class);
        intent.putExtra("room_title", room.roomName);
        // The room id goes as an int, so an id that is not a decimal number throws
        // NumberFormatException here.
        intent.putExtra("group_id", Integer.parseInt(room.roomId));
        intent.putExtra("pusher_id", room.ownerId);
        intent.putExtra("pusher_avatar", room.ownerAvatar);
        intent.putExtra("play_url", room.streamUrl);
        intent.putExtra("is_float", fromFloat);
        intent.putExtra("live_id", room.liveId);
        // Starting an activity from a context that is not an activity needs a new task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
