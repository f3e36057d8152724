/*
 * View contract for updating two count values, showing an empty state, and rendering a loaded
 * record response.
 */
package app.chat.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.RecordResponse;

public interface RecordListView extends MvpView {

    void updateCounts(int sendQuota, int sendStatus);

    void showEmptyState();

    void showRecords(RecordResponse recordResponse);
}
