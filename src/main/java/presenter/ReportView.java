package presenter;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.ReportResponse;

/** The report and feedback screens: the report types, the typed description, and closing once sent. */
public interface ReportView extends MvpView {
    void showReportConfig(ReportResponse response);

    String getDescription();

    void closeActivity();
}
