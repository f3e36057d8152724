/*
 * Fetches the signed-in user's level data and passes it to the attached LevelView. loadMineLevel
 * sends the current user id as the single "userId" parameter under ACTION_MINE_LEVEL. A reply with
 * a body goes to onLevelLoaded, and a failure's message goes to showMessage.
 */
package minelevel;

import androidx.lifecycle.LifecycleOwner;

import com.tencent.liteav.login.UserInfo;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.model.responseBean.MineLevelResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;

/** Loads the signed-in user's rich and charm levels for the level pages. */
public class LevelPresenter extends BasePresenter<LevelView> {
    public static final int ACTION_MINE_LEVEL = 501;

    public void loadMineLevel(LifecycleOwner owner) {
        // This overload takes one key and one value instead of a map. The id is read when the call
        // is made, not when the presenter is created.
        NetUtils.requestDiamondData(owner, ACTION_MINE_LEVEL, "userId", UserInfo.getInstance().getUserId(),
                MineLevelResponse.class, new HttpCallback<MineLevelResponse>() {
                    @Override
                    public void onSuccess(MineLevelResponse response) {
                        // A null reply or body is ignored, so the page stays as it was.
                        if (isViewAttached() && response != null && response.getResponseBean() != null) {
                            mvpView.onLevelLoaded(response.getResponseBean());
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        if (isViewAttached()) mvpView.showMessage(msg);
                    }
                });
    }
}
