/*
 * Callback that receives the result of a moment list request and displays it.
 */
package app.moment.mvp;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;

public interface MomentCheckView extends MvpView {
    void showCheckResult(CheckDynamicResponse checkDynamicResponse);
}
