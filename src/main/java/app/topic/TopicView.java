/*
 * MVP view type with no methods beyond MvpView's, used by TopicPresenter.
 */
package app.topic;

import com.zy.gamapp.base.MvpView;

public interface TopicView extends MvpView {
}
