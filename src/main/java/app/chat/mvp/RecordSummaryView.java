/*
 * View contract for rendering a record summary, receiving a default photo setting value, and
 * showing an empty photo state.
 */
package app.chat.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.RecordResponse;

public interface RecordSummaryView extends MvpView {

    void showSummary(RecordResponse recordResponse);

    void setDefaultPhotoSetting(int default_setting);

    void showPhotosEmpty();
}
