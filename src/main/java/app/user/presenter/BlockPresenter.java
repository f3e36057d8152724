/*
 * Drives a screen that pages a video list, counts the current user's remove cards from their
 * knapsack, and likes other users, pushing each result to a BlockListView through mvpView. Every
 * request goes through NetUtils, mostly with the current user's id from UserInfo, and answers on
 * an HttpCallback. The page field is shared state: loadVideoList resets it to 1 on a refresh and
 * advances it by one after each page arrives. A like that fails with code 100 opens a confirmation
 * dialog whose confirm button calls deleteBlacklist for the same target.
 */
package app.user.presenter;

import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.model.responseBean.BackpackResponse;
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse;
import com.zy.gamapp.model.responseBean.UserVideoListBean;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.CommonUtils2;

import java.util.List;

public class BlockPresenter extends BasePresenter<BlockListView> {
    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Enable count of the knapsack entry whose use mode is 2, or 0 when the knapsack is missing or
     * empty; if several entries match, the last one wins.
     */
    public int removeCardCount;
    /**
     * Last dialog built by showRemoveBlackListDialog, kept so a call while it is still showing can
     * return early.
     */
    public DeleteDialog removeDialog;

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Next page to request; starts at 1, is reset by a refresh and is raised after each successful
     * load.
     */
    public int page = 1;

    /**
     * Fetches the current user's knapsack and reports the resulting remove-card count to the view.
     */
    public void loadKnapsack(LifecycleOwner owner) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        NetUtils.requestRechargeData(owner, 89, "knapsack", params, BackpackResponse.class, new HttpCallback<BackpackResponse>() {
            @Override
            public void onSuccess(BackpackResponse response) {
                // Any missing level or an empty list falls to the else branch, so the view still
                // receives a count of 0.
                if (response.getResponseBean() != null && response.getResponseBean().getKnapsack() != null &&
                        response.getResponseBean().getKnapsack().getUserKnapsackList() != null &&
                        response.getResponseBean().getKnapsack().getUserKnapsackList().size() > 0) {
                    List<BackpackResponse.Backpack> list = response.getResponseBean().getKnapsack().getUserKnapsackList();
                    // Reset before the scan so a count from an earlier load is not carried over;
                    // entries with use modes 1 and 2 (enable count 3) give 3.
                    removeCardCount = 0;
                    for (BackpackResponse.Backpack backpack: list) {
                        if (backpack.getUseMode() == 2) {
                            removeCardCount = backpack.getEnableNum();
                        }
                    }
                } else {
                    removeCardCount = 0;
                }
                mvpView.showRemoveCardCount(removeCardCount);
            }

            @Override
            public void onFailure(int code, String msg) {

            }
        });
    }

    /**
     * 删除黑名单
     */
    public void deleteBlacklist(LifecycleOwner owner, long targetUserId) {
        // Sends a userLike request with likeType 4 for the target; both outcomes are only shown as
        // toasts, so the view is not refreshed here.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 4);
        NetUtils.requestRechargeData(owner, 19, "userLike", params, GetTargetUsersResponse.class, new HttpCallback<GetTargetUsersResponse>() {
            @Override
            public void onSuccess(GetTargetUsersResponse response) {
                ToastUtil.toastShortMessage("已成功从黑名单中移除");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Requests one page of the video list; with dataRefresh it starts again from page 1, and the
     * flag is passed with the result to showVideoList.
     */
    public void loadVideoList(LifecycleOwner owner, boolean dataRefresh) {
        if (dataRefresh) {
            setPage(1);
        }
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("page", page);
        NetUtils.requestDiamondData(owner, 91, "userInfo", params, UserVideoListBean.class, new HttpCallback<UserVideoListBean>() {
            @Override
            public void onSuccess(UserVideoListBean obj) {
                mvpView.showVideoList(obj.getResponseBean(), dataRefresh);
                // Advanced after the view has the page, so a refresh loads page 1 and leaves page
                // at 2, while a failed load keeps the same page for the next call.
                int p = page + 1;
                setPage(p);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                // Runs the base handling first, then reports the error to the view just as
                // onFailure does.
                super.onServerFailure(code, msg);
                mvpView.showLoadError();
            }

            @Override
            public void onFailure(int code, String msg) {
                mvpView.showLoadError();
            }
        });
    }


    /**
     * 喜欢用户
     */
    public void likeUser(Context context, String targetUserId,int position) {
        // Likes the target (likeType 1) and tells the view which list position succeeded; context
        // must also be a LifecycleOwner because it is cast for the request.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 1);
        NetUtils.requestLiveResponse((LifecycleOwner) context, 18, "userLike", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                mvpView.onLikeSucceeded(position);
                ToastUtil.toastShortMessage(response.getResultInfo());
            }

            @Override
            public void onFailure(int code, String msg) {
                // Code 100 is handled as the target being on the user's block list, so the user is
                // offered removal instead of seeing the message.
                if (code == 100) {
                    showRemoveBlackListDialog(context, CommonUtils2.parseLongSafe(targetUserId));
                } else {
                    mvpView.showMessage(msg);
                }
            }
        });
    }
    /**
     * 移除黑名单 dialog
     */
    public void showRemoveBlackListDialog(Context context, long targetUserId) {
        // Return while a dialog is still showing, so repeated failed likes do not stack popups.
        if (removeDialog != null && removeDialog.isShow()) {
            return;
        }
        // A fresh dialog per call, so the confirm callback captures this call's target id.
        removeDialog = new DeleteDialog(context);
        removeDialog.setTitle("温馨提示");
        removeDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        removeDialog.setCancelTxt("否");
        removeDialog.setSureTxt("是");
        // Confirming removes the target from the block list; the context is cast to LifecycleOwner
        // here as well.
        removeDialog.setCallBack(() -> deleteBlacklist((LifecycleOwner) context, targetUserId));
        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(removeDialog)
                .show();
    }

}
