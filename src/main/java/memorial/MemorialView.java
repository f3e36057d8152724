/*
 * Receives the memorial-day reply body after MemorialPresenter unwraps it from a successful
 * request.
 */
package memorial;

import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.model.responseBean.MemorialResponse;

/** The couple's memorial-day screen. */
public interface MemorialView extends MvpView {
    void showMemorialData(MemorialResponse response);
}
