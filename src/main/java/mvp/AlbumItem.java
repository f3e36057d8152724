package mvp;

import com.blankj.utilcode.util.NetworkUtils;
import com.zy.gamapp.base.MvpView;

/** What the about screen hears from its presenter: the about info, a new version and its download. */
public interface AlbumItem extends MvpView {
    void onAboutInfoLoaded(String result);

    void onNewVersionFound(String url, String content);

    void showDownloadProgress(int progress);

    /** The download finished: the saved package's path. */
    void setDialogMessage(String str);

    default boolean isNetworkConnected() {
        return NetworkUtils.isConnected();
    }
}
