/*
 * Presenter for the about screen, whose view interface is named AlbumItem here. fetchInfo asks for
 * the info of a given callType under ACTION_ABOUT_INFO and passes the JSON body to the view as
 * text. downloadApk writes update.apk into the app's files folder and streams progress, then the
 * saved path, to the view. initData hands the start-up request to AboutActivity.fetchAboutInfo
 * with the call type "about".
 */
package mvp;

import com.google.gson.JsonObject;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.HttpManager;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.mine.setting.AboutActivity;

/** The about screen's presenter: loads the about info (contact, record, update) and downloads an update. */
public class BlacklistView extends BasePresenter<AlbumItem> {
    public static final int ACTION_ABOUT_INFO = 535;

    /**
     * The body stays a raw JsonObject, and fetchInfo sends it on through toString, so the view
     * reads the fields itself.
     */
    public static class AboutInfoResponse extends BaseResponse<JsonObject> {
    }

    public void initData(AboutActivity activity) {
        AboutActivity.fetchAboutInfo(activity, "about");
    }

    public void fetchInfo(String callType) {
        NetUtils.requestRechargeData(activity, ACTION_ABOUT_INFO, "callType", callType, AboutInfoResponse.class,
                new HttpCallback<AboutInfoResponse>() {
                    @Override
                    public void onSuccess(AboutInfoResponse response) {
                        if (isViewAttached() && response.getResponseBean() != null) {
                            mvpView.onAboutInfoLoaded(response.getResponseBean().toString());
                        }
                    }

                    @Override
                    public void onFailure(int code, String errMsg) {
                        if (isViewAttached()) mvpView.showMessage(errMsg);
                    }
                });
    }

    /** Saves the package in the app's files, reporting progress and then the saved path. */
    public void downloadApk(String url) {
        // downloadFile reports through a Kotlin lambda, so when it is written in Java every path
        // has to return kotlin.Unit.INSTANCE.
        HttpManager.INSTANCE.downloadFile(activity, url, activity.getFilesDir().getPath(), "update.apk", (done, progress, file) -> {
            if (!isViewAttached()) return kotlin.Unit.INSTANCE;
            // A negative progress means the download failed and shows a fixed message. Otherwise
            // the progress is forwarded, and the path is sent only when done is true and a file is
            // present. For example, 100 with done and a file produces both calls.
            if (progress < 0) {
                mvpView.showMessage("下载失败");
            } else {
                mvpView.showDownloadProgress(progress);
                if (done && file != null) mvpView.setDialogMessage(file.getPath());
            }
            return kotlin.Unit.INSTANCE;
        });
    }
}
