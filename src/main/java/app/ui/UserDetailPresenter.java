/*
 * Sends the user detail screen's server requests through NetUtils and reports the answers to
 * ProfileView; it also offers view helpers for dialogs, tips, colors and the head image upload.
 * Most requests start from params, which puts the signed-in user and the target user into a fresh
 * map. Follow, unfollow and the blacklist calls share userLike, whose failure path can open the
 * remove-from-blacklist dialog, and that dialog's confirm calls deleteBlacklist. Callbacks that
 * touch the view check mvpView first, so late answers reach no view, while toasts and dialogs
 * still show.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.ArrayMap;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.CheckDynamicResponse;
import com.zy.gamapp.model.responseBean.UserDetailResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamlib.base.view.DeleteDialog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.List;

import app.analytics.CosUploader;

/**
 * The user detail screen's requests: the detail (14), the next user of the list (61), the
 * user's moments (13), follow / block (18 userLike) and their undo (19 userLike, likeType 1 follow,
 * 4 blacklist), remark (62), voice signature like (63), guard bid (82) and greeting (56).
 */
public class UserDetailPresenter extends BasePresenter<ProfileView> {
    /** The detail as the server wraps it. */
    public static class DetailResponse extends BaseResponse<UserDetailResponse> {
    }

    /**
     * Keeps the last remove-from-blacklist dialog, so a second request while it is showing opens
     * no other one.
     */
    public DeleteDialog removeDialog;

    /**
     * Builds a new map on each call, so callers can add their own keys without affecting other
     * requests.
     */
    private static ArrayMap<String, Object> params(Object targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        return params;
    }

    /** color with its alpha set to ratio (0..1) of full. */
    public int getAlphaColor(int color, float ratio) {
        // The ratio is clamped to 0..1 before scaling: 0.5 gives round(127.5) = 128, 1.5 gives 255
        // and -0.2 gives 0. Only the alpha changes; red, green and blue are kept.
        int alpha = Math.round(Math.min(1f, Math.max(0f, ratio)) * 255);
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }

    public void loadUserDetail(LifecycleOwner owner, long targetUserId, boolean isAutoPlay) {
        NetUtils.requestRechargeData(owner, 14, "userBase", params(targetUserId), DetailResponse.class, new HttpCallback<DetailResponse>() {
            @Override
            public void onSuccess(DetailResponse response) {
                // An answer without a detail bean is dropped without telling the view.
                if (mvpView != null && response.getResponseBean() != null) mvpView.showUserInfo(response.getResponseBean(), isAutoPlay);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.showError(code, msg);
            }
        });
    }

    public void loadNextUser(LifecycleOwner owner, long targetUserId, boolean isAutoPlay, int listType) {
        ArrayMap<String, Object> params = params(targetUserId);
        // listType goes with the current target, and the answer's bean reaches the view as JSON
        // text through showTip.
        params.put("listType", listType);
        NetUtils.requestRechargeData(owner, 61, "userBase", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.showTip(new Gson().toJson(response.getResponseBean()));
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView != null) mvpView.onError(msg);
            }
        });
    }

    public void checkDynamic(LifecycleOwner owner, String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // Here userId carries the target user, not the signed-in one, and only page 1 is
        // requested.
        params.put("userId", targetUserId);
        params.put("currentPage", 1);
        NetUtils.requestRechargeData(owner, 13, "userMoment", params, CheckDynamicResponse.class, new HttpCallback<CheckDynamicResponse>() {
            @Override
            public void onSuccess(CheckDynamicResponse response) {
                if (mvpView != null && response.getResponseBean() != null) mvpView.showDynamicStatus(response.getResponseBean());
            }

            // A failed check leaves the view unchanged.
            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Shared body of follow, unfollow and the blacklist calls. Action 18 adds and 19 removes;
     * likeType 1 means follow and 4 means blacklist. done runs on success only while a view is
     * attached, and failed may be null.
     */
    private void userLike(LifecycleOwner owner, int action, long targetUserId, int likeType, Runnable done, Runnable failed) {
        ArrayMap<String, Object> params = params(targetUserId);
        params.put("likeType", likeType);
        NetUtils.requestRechargeData(owner, action, "userLike", params, BaseResponse.class, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) done.run();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Every failure shows the server message as a toast, whether or not a view is
                // attached.
                ToastUtil.toastShortMessage(msg);
                // Code 100 opens the remove-from-blacklist dialog, but only when the owner is
                // itself a Context, such as an activity.
                if (code == 100 && owner instanceof Context) {
                    showRemoveBlackListDialog((Context) owner, targetUserId);
                }
                if (mvpView != null && failed != null) failed.run();
            }
        });
    }

    public void follow(LifecycleOwner owner, long targetUserId) {
        userLike(owner, 18, targetUserId, 1, () -> mvpView.dismissDialog(), () -> mvpView.setOnlineState(false));
    }

    public void unfollow(LifecycleOwner owner, long targetUserId) {
        userLike(owner, 19, targetUserId, 1, () -> mvpView.showProgress(), () -> mvpView.setOnlineState(false));
    }

    public void addBlacklist(LifecycleOwner owner, long targetUserId) {
        // There is no failure action, so a failed block shows only the toast and, for code 100,
        // the dialog from userLike.
        userLike(owner, 18, targetUserId, 4, () -> mvpView.onAddBlacklistSuccess(), null);
    }

    public void deleteBlacklist(LifecycleOwner owner, long targetUserId) {
        userLike(owner, 19, targetUserId, 4, () -> {
            ToastUtil.toastShortMessage("已成功从黑名单中移除");
            mvpView.setOnlineState(true);
        }, null);
    }

    /** Asks before taking a blocked user off the blacklist; one dialog at a time. */
    public void showRemoveBlackListDialog(Context context, long targetUserId) {
        // Returns while a previous dialog is showing, so repeated code 100 failures open at most
        // one dialog.
        if (removeDialog != null && removeDialog.isShow()) return;
        removeDialog = new DeleteDialog(context);
        removeDialog.setTitle("温馨提示");
        removeDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        removeDialog.setCancelTxt("否");
        removeDialog.setSureTxt("是");
        // The confirm casts the context to LifecycleOwner for deleteBlacklist, so callers must
        // pass a context that is one, such as an activity.
        removeDialog.setCallBack(() -> deleteBlacklist((LifecycleOwner) context, targetUserId));
        new XPopup.Builder(context).mMlM1(Color.BLACK).asCustom(removeDialog).show();
    }

    /** Saves the remark; the screen gets the remark and the answer (with the nickname to fall back to). */
    public void setRemark(LifecycleOwner owner, String targetUserId, String remark) {
        ArrayMap<String, Object> params = params(targetUserId);
        params.put("remarkName", remark);
        // requestLiveResponse takes no response class here; the bean goes to the view as JSON text
        // together with the remark.
        NetUtils.requestLiveResponse(owner, 62, "userBase", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.sendMessage(remark, new Gson().toJson(response.getResponseBean()));
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    private void voiceSignLike(LifecycleOwner owner, long targetUserId, int like) {
        ArrayMap<String, Object> params = params(targetUserId);
        // likeFlag 1 likes and 0 unlikes. A success needs no view update, and a failure only shows
        // a toast.
        params.put("likeFlag", like);
        NetUtils.requestLiveResponse(owner, 63, "userBase", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    public void likeVoiceSignature(LifecycleOwner owner, long targetUserId) {
        voiceSignLike(owner, targetUserId, 1);
    }

    public void unlikeVoiceSignature(LifecycleOwner owner, long targetUserId) {
        voiceSignLike(owner, targetUserId, 0);
    }

    /** Bids the diamonds to guard the user; the screen then gets the new guardian. */
    public void bidGuard(LifecycleOwner owner, String targetUserId, String diamond) {
        ArrayMap<String, Object> params = params(targetUserId);
        params.put("diamond", diamond);
        NetUtils.requestLiveResponse(owner, 82, "guardLovers", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // After a successful bid the detail is requested again, and the view gets the
                // fresh detail through onGuardianUpdated; a failed refresh is ignored.
                NetUtils.requestRechargeData(owner, 14, "userBase", params(targetUserId), DetailResponse.class, new HttpCallback<DetailResponse>() {
                    @Override
                    public void onSuccess(DetailResponse detail) {
                        if (mvpView != null && detail.getResponseBean() != null) mvpView.onGuardianUpdated(detail.getResponseBean());
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                    }
                });
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                // Code 9 is handled as too few diamonds; any other failure shows its message.
                if (code == 9) mvpView.moneyNotEnough();
                else mvpView.showMessage(msg);
            }
        });
    }

    /** Greets the user (action 56, as the greeting screens send it). */
    public void sayHello(Context context, LifecycleOwner owner, String targetUserId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // targetUserId must be a decimal number: it is parsed to a long and sent as a one-element
        // list.
        params.put("toUserIds", java.util.Collections.singletonList(Long.parseLong(targetUserId)));
        params.put("type", 1);
        params.put("content", "");
        NetUtils.requestLiveResponse(owner, 56, "sayHello", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                if (mvpView != null) mvpView.hideProgress();
            }

            @Override
            public void onFailure(int code, String msg) {
                if (mvpView == null) return;
                // Uses the same codes as the rest of this class: 9 for too few diamonds, and 100
                // for a blocked target, which opens the remove-from-blacklist dialog.
                if (code == 9) mvpView.moneyNotEnough();
                else if (code == 100) showRemoveBlackListDialog(context, Long.parseLong(targetUserId));
                else mvpView.showMessage(msg);
            }
        });
    }

    /** A call the server refused (event 159): its reason, in a tip dialog. */
    public void handleHeartbeatError(Context context, String error, String toUserId) {
        DialogHelper.getInstance().showTipMessageDialog(context, error);
    }

    public void showBannedRecordDialog(Activity activity, BannedRecord record, boolean isMyLike) {
        // When the end date is null or empty, the banned-until line is left out.
        DialogHelper.getInstance().showTipMessageDialog(activity, record.getReasonDesc()
                + (record.getBannedEndDate() == null || record.getBannedEndDate().isEmpty() ? "" : "\n封禁至：" + record.getBannedEndDate()));
    }

    /** Shows the star tip once per key; the day is kept so the tips start over the next day. */
    public void showTipSvga(String key, SVGAImageView view) {
        // Tips are stored in a preferences file per user, named by the user id plus "_tips".
        SPUtils tips = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_tips");
        tips.put(key, true);
        // The day is stored as yyyy-MM-dd text in the default locale and is overwritten each time
        // a tip is shown.
        tips.put("sp_day_time", TimeUtils.getNowString(new SimpleDateFormat("yyyy-MM-dd")));
        view.setVisibility(View.VISIBLE);
        view.startAnimation();
    }

    /** Uploads the cropped head image; the screen gets the stored image's URL (empty on failure). */
    public void uploadHeadImage(File file) {
        CosUploader.getInstance().uploadFile(file, new CosUploader.CosUploadCallback() {
            @Override
            public void cosUploadSuccess(String url) {
                if (mvpView != null) mvpView.showToast(url);
            }

            @Override
            public void cosUploadSuccess(List<String> urls) {
                // With several URLs only the first is used; an empty list reports an empty URL, as
                // a failed upload does.
                if (mvpView != null) mvpView.showToast(urls.isEmpty() ? "" : urls.get(0));
            }

            @Override
            public void cosUploadFail() {
                if (mvpView != null) mvpView.showToast("");
            }
        });
    }
}
