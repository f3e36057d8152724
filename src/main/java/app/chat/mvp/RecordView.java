/*
 * View callback that receives a whole RecordResponse for display.
 */
package app.chat.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.RecordResponse;

public interface RecordView extends MvpView {
    void showRecords(RecordResponse bean);
}
