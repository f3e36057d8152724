/*
 * Callbacks for a tag-picking publish screen; getSelectedTag returns null unless an implementation
 * overrides it.
 */
package app.moment.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.TalkTagResponse;

public interface TalkTagView extends MvpView {
    void showTags(TalkTagResponse responseBean);

    default String getSelectedTag() {
        return null;
    }

    void onTagSelected(String tagName);

    void onPublishSuccess();
}
