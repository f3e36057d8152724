package dynamicview;

import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.VideoDetailsResponse;

import java.util.List;

/** What DynamicVideoPresenter tells the video moments screen. */
public interface DynamicVideoView extends MvpView {
    /** A page of moments could not be loaded. */
    void onLoadMore();

    void onVideoDetailsLoaded(VideoDetailsResponse response);

    /** restart: the page is the first one of the list. */
    void onMomentListLoaded(CheckDynamicResponse response, boolean restart);

    void finishRefreshAndLoadMore(List<MomentData> datas);

    void markLikedAt(int position);

    void likeDynamicSuccess();

    void unLikeDynamicSuccess();

    void onBlackListRemoved();

    /** The moment is gone (deleted or hidden): the screen closes. */
    void onFinishRequested();
}
