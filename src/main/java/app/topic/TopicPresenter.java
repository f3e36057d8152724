/*
 * Presenter for TopicView that adds no behavior and ignores API errors.
 */
package app.topic;

import com.zy.gamapp.base.BasePresenter;

public class TopicPresenter extends BasePresenter<TopicView> {
    @Override
    public void handleApiError(Exception e) {
    }

}
