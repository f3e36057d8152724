/*
 * Requests the memorial days shared by the signed-in user and a given target user, and hands the
 * reply body to the attached MemorialView. loadMemorialDays puts the current id from the UserInfo
 * singleton and the target id into a map and sends it through NetUtils under ACTION_MEMORIAL_DAYS.
 * On failure the callback shows the server message.
 */
package memorial;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.MemorialResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

import java.util.Map;

/** Loads the memorial days the user shares with a guard partner. */
public class MemorialPresenter extends BasePresenter<MemorialView> {
    /**
     * Passed to NetUtils.requestDiamondData as the request's action number.
     */
    public static final int ACTION_MEMORIAL_DAYS = 521;

    public void loadMemorialDays(LifecycleOwner owner, String targetUserId) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        NetUtils.requestDiamondData(owner, ACTION_MEMORIAL_DAYS, "", params, MemorialResponse.class,
                new HttpCallback<MemorialResponse>() {
                    @Override
                    public void onSuccess(MemorialResponse response) {
                        // A null reply or body is dropped without notice, so the page keeps what
                        // it showed before. The attached check stops a reply that arrives after
                        // the view has detached from reaching it.
                        if (isViewAttached() && response != null && response.getResponseBean() != null) {
                            mvpView.showMemorialData(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showMessage(msg);
                    }
                });
    }
}
