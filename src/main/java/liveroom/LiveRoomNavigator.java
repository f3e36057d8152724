package liveroom;

import com.tencent.qcloud.tuicore.model.TUIGiftModel;

/** Told when a gift's effect file is ready to play, or could not be had. */
public interface LiveRoomNavigator {
    void onSuccess(TUIGiftModel giftModel, String roomId);

    void onFailure();
}
