package app.moment.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.TalkTagResponse;

/**
 * getSelectedTag lets callers read the view's current choice back.
 */
public interface TalkTagView extends MvpView {
    void showLoading2();

    void showTags(TalkTagResponse responseBean);

    String getSelectedTag();

    void onTagSelected(String tagName);

    void onPublishSuccess();
}
