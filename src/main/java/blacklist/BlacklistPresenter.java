/*
 * Sends the user-relation requests behind a like/block list screen and reports results to the
 * attached BlacklistView through mvpView. Every request carries the current user's id from
 * UserInfo, a number passed to NetUtils and a likeType, all under the "userLike" action. A block
 * that fails with code 100 leads to a confirmation dialog whose positive button calls
 * deleteBlacklist. A removal the server confirms ends in removeSelectedItem on the view.
 */
package blacklist;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class BlacklistPresenter extends BasePresenter<BlacklistView> {


    /**
     * position is passed back untouched so the view can update the row the tap came from; the
     * server's result text is toasted only on success.
     */
    public void likeUser(LifecycleOwner context, long targetUserId, int position) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 1);
        NetUtils.requestLiveResponse(context, 19, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse responseBean) {
                mvpView.onLikeSuccess(position);
                ToastUtil.toastShortMessage(responseBean.getResultInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showMessage(msg);
            }
        });
    }

    /**
     * context is cast to LifecycleOwner here and again when the dialog's callback fires, so
     * callers must pass a Context that is also a LifecycleOwner or a ClassCastException follows.
     */
    public void blockUser(Context context, long targetId, int position) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetId);
        params.put("likeType", 1);
        NetUtils.requestLiveResponse((LifecycleOwner) context, 18, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse responseBean) {
                mvpView.onBlockSuccess(position);
                ToastUtil.toastShortMessage(responseBean.getResultInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure code 100 is not shown as a message; it opens the dialog that offers to
                // remove targetId from the blacklist, while every other code is shown as text.
                if (code == 100) {
                    showRemoveBlackListDialog(context, targetId);
                } else {
                    mvpView.showMessage(msg);
                }
            }
        });
    }

    public void deleteBlacklist(LifecycleOwner context, long targetId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetId);
        params.put("likeType", 4);
        // Unlike the like and block calls, this parses the body as GetTargetUsersResponse and
        // reports failure only as a toast, not through the view.
        NetUtils.requestRechargeData(context, 19, "userLike", params,
                GetTargetUsersResponse.class, new HttpCallback<GetTargetUsersResponse>() {
                    @Override
                    public void onSuccess(GetTargetUsersResponse responseBean) {
                        ToastUtil.toastShortMessage("已成功从黑名单中移除");
                        mvpView.removeSelectedItem();
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    // isBlock 为 true 时 likeType 为 5，否则为 2；page 为当前页
    public void loadUsers(LifecycleOwner context, boolean isBlock, int page) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("likeType", isBlock ? 5 : 2);
        params.put("curPage", page);
        NetUtils.requestRechargeData(context, 17, "userLike", params,
                GetTargetUsersResponse.class, new HttpCallback<GetTargetUsersResponse>() {
                    @Override
                    public void onSuccess(GetTargetUsersResponse responseBean) {
                        mvpView.showUsers(responseBean.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        mvpView.showMessage(msg);
                    }
                });
    }

    /**
     * Last dialog built by showRemoveBlackListDialog, kept so the next call can see whether it is
     * still showing.
     */
    public DeleteDialog removeDialog;

    public void showRemoveBlackListDialog(Context context, long targetId) {
        // A new dialog is built only when none exists or the previous one is no longer showing, so
        // two quick code-100 failures give one dialog and the second targetId is dropped.
        if (!(removeDialog != null && removeDialog.isShow())) {
            removeDialog = new DeleteDialog(context);
            removeDialog.setTitle("温馨提示");
            removeDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
            removeDialog.setCancelTxt("否");
            removeDialog.setSureTxt("是");
            // Confirming runs deleteBlacklist with the same context and targetId captured here.
            removeDialog.setCallBack(() -> deleteBlacklist((LifecycleOwner) context, targetId));
            new XPopup.Builder(context)
                    .mMlM1(0XFF000000)
                    .asCustom(removeDialog).show();
        }
    }

    @Override
    public void handleApiError(Exception ex) {

    }
}
