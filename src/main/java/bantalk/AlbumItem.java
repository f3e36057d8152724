package bantalk;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.LiveRoomResponse;

/** The ban list page: shows a loaded page and drops the row whose ban was lifted. */
public interface AlbumItem extends MvpView {
    void showBanTalkList(LiveRoomResponse banTalkResp);

    void removeSelectedItem();
}
