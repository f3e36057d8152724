/*
 * One shared instance builds most dialogs through show(), which fills a BaseXpopup and shows it
 * with XPopup. The confirm and relay factories adapt a Runnable or a DialogCallback to the popup's
 * button listener. screen() reaches activities by class name. The one piece of state is the
 * permission explanation: showPermissionDesDialog stores it, and dismissPermissionDesDialog closes
 * it and sets it back to null.
 */
package com.zy.gamapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.ToastCenterDialog;
import com.zy.gamapp.model.responseBean.BannedRecord;
import com.zy.gamapp.model.responseBean.CallBeforeResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;

import java.util.List;
import java.util.function.Consumer;

import app.pay3.PayInfo;
import callback.DialogCallback;

/** The app's shared dialogs: permission notes, tips, recharge, login state and certification prompts. */
public class DialogHelper {
    /**
     * Created eagerly, one per process; every caller of getInstance shares permissionDesDialog.
     */
    private static final DialogHelper INSTANCE = new DialogHelper();
    /**
     * The open permission explanation, or null. dismissPermissionDesDialog is what closes it and
     * clears it.
     */
    public BaseXpopup permissionDesDialog;

    public static DialogHelper getInstance() {
        return INSTANCE;
    }

    /** Builds and shows a BaseXpopup; an empty button text hides that button. */
    public BaseXpopup show(Context context, CharSequence title, String content, String cancel, String confirm,
                           BaseXpopup.OnBtnClickListener listener) {
        BaseXpopup popup = new BaseXpopup(context);
        popup.setTitle(title);
        popup.setContent(content);
        popup.setCancelText(cancel);
        popup.setConfirmText(confirm);
        popup.setOnBtnClickListener(listener);
        // Returns the popup already showing, so a caller such as showPermissionDesDialog can keep
        // it and dismiss it later.
        new XPopup.Builder(context).asCustom(popup).show();
        return popup;
    }

    /** Explains why the permissions are asked for while the system prompt is up; nothing when all are granted. */
    public void showPermissionDesDialog(Context context, String title, String content, String[] permissions) {
        // Any earlier explanation is closed first, so a new request replaces it rather than
        // stacking a second one.
        dismissPermissionDesDialog();
        boolean granted = true;
        for (String permission : permissions) {
            // &= keeps granted true only while every permission checked so far is granted. The
            // loop does not stop at the first refusal, and an empty array leaves granted true, so
            // no dialog appears.
            granted &= ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return;
        }
        // Both button texts are empty, which hides both buttons. The popup has no button of its
        // own, and dismissPermissionDesDialog closes it.
        permissionDesDialog = show(context, title, content, "", "", null);
    }

    public void dismissPermissionDesDialog() {
        if (permissionDesDialog != null) {
            permissionDesDialog.dismiss();
            permissionDesDialog = null;
        }
    }

    public void showPermissionDialog(Context context, String permissionNames) {
        showPermissionDialog(context, permissionNames, null);
    }

    /** Points the user at the app's settings to grant the named permissions; onClose runs on either button. */
    public void showPermissionDialog(Context context, String permissionNames, Runnable onClose) {
        show(context, "权限申请", "请在设置中开启" + permissionNames + "权限", "取消", "去设置",
                new BaseXpopup.OnBtnClickListener() {
                    @Override
                    public void onConfirm() {
                        // Opens this package's app-details settings page through its package URI.
                        // FLAG_ACTIVITY_NEW_TASK lets it start from a non-activity context.
                        context.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", context.getPackageName(), null)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                        // onClose runs as soon as the settings screen has been asked for, not when
                        // the user comes back from it.
                        if (onClose != null) onClose.run();
                    }

                    @Override
                    public void cancel() {
                        if (onClose != null) onClose.run();
                    }
                });
    }

    /** Diamonds are short for the scene ("CHAT", "LIVE", "VOICE"): offers the recharge screen. */
    public void showRechargeDialog(Context context, String scene, int requireDiamond) {
        // Starts the recharge screen directly rather than showing a popup.
        Intent intent = screen(context, "com.zy.gamapp.ui.mine.recharge.RechargeActivity");
        intent.putExtra("scene", scene);
        intent.putExtra("requireDiamond", requireDiamond);
        context.startActivity(intent);
    }

    public void showChargeAccostDialog(Context context) {
        show(context, "", "钻石不足，充值后才能搭讪", "取消", "去充值",
                confirm(() -> showRechargeDialog(context, "CHAT", 0)));
    }

    public void showBuyVipDialog(Context context, String userId) {
        show(context, "开通会员", "该功能需要开通会员后使用", "取消", "去开通",
                confirm(() -> context.startActivity(screen(context, "com.zy.gamapp.ui.mine.vip.BuyVipActivity")
                        .putExtra("userId", userId))));
    }

    public void showBuyVipSuccessDialog(Context context, PayInfo.Pair2 pair) {
        show(context, pair.title, pair.detail, "", "知道了", null);
    }

    /** A new version: isLimit 1 may be put off (a cancel button), any other value only offers "更新". */
    public void showUpdateDialog(Context context, String url, String content, int isLimit, BaseXpopup.OnBtnClickListener listener) {
        // Example: isLimit 1 gives the buttons 取消 and 更新; isLimit 0 gives only 更新, since an empty
        // cancel text hides that button.
        show(context, "版本更新", content, isLimit == 1 ? "取消" : "", "更新", listener);
    }

    public void showTipMessageDialog(Context context, String message) {
        show(context, "提示", message, "", "知道了", null);
    }

    /** The price window before a call: the server's text, and a button that dials. */
    public void showCallDetails(Context context, String userId, CallBeforeResponse bean, CallPriceSelectListener listener) {
        show(context, "提示", bean.getResultInfo(), "取消", "拨打", listener);
    }

    public void showCommonCenterDialog(Context context, String message) {
        show(context, "", message, "", "确定", null);
    }

    public void showToastShortDialog(Context context, String message) {
        ToastCenterDialog dialog = new ToastCenterDialog(context);
        dialog.setMessage(message);
        new XPopup.Builder(context).asCustom(dialog).show();
        // Has no buttons and closes itself 2000 ms after it is shown.
        dialog.delayDismiss(2000);
    }

    public void showGeneralCertificationDialog(Context context) {
        show(context, "真人认证", "完成真人认证后才能使用该功能", "取消", "去认证",
                new ContextDialogCallback(context));
    }

    public void showRealNameDialog(Context context) {
        show(context, "实名认证", "根据相关规定，请先完成实名认证", "取消", "去认证", new ContextDialogCallback(context));
    }

    /**
     * Same text as showGeneralCertificationDialog, but confirmed through an activity callback.
     */
    public void showAuthDialog(Activity activity) {
        show(activity, "真人认证", "完成真人认证后才能使用该功能", "取消", "去认证", new ActivityDialogCallback(activity));
    }

    public void showCompleteProfileDialog(Context context) {
        show(context, "", "请先完善个人资料", "取消", "去完善",
                confirm(() -> context.startActivity(screen(context, "com.zy.gamapp.ui.home.editprofile.NewEditProfileActivity"))));
    }

    public void showLoggingOutDialog(Activity activity, String message, DialogCallback<Object> callback) {
        // relay with null data: confirm hands the callback null, and cancel calls its cancel.
        show(activity, "提示", message, "取消", "确定", relay(callback, null));
    }

    public void showPrivacyDialog(Activity activity, String content, boolean login, DialogCallback<Object> callback) {
        BaseXpopup popup = new BaseXpopup(activity);
        popup.setTitle("用户协议与隐私政策");
        // The content is HTML, rendered through Html.fromHtml rather than set as plain content.
        popup.setCharSequence(android.text.Html.fromHtml(content));
        // The cancel label depends on login: 取消 when it is true, 不同意 otherwise.
        popup.setCancelText(login ? "取消" : "不同意");
        popup.setConfirmText("同意");
        popup.setOnBtnClickListener(relay(callback, null));
        new XPopup.Builder(activity).asCustom(popup).show();
    }

    public void showBannedDialog(Activity activity, BannedRecord record, DialogCallback<Object> callback) {
        // The end-date line is added only when the record has one. For example, reason R with end
        // date D gives "R", a newline, then "封禁至：D".
        String content = record.getReasonDesc()
                + (TextUtils.isEmpty(record.getBannedEndDate()) ? "" : "\n封禁至：" + record.getBannedEndDate());
        // Only 退出 shows, since the confirm text is empty; pressing it reaches the callback's
        // cancel.
        show(activity, "账号已被封禁", content, "退出", "", relay(callback, record));
    }

    public void showRewardGiftDialog(Activity activity, List<GiftListBean> gifts, Consumer<GiftListBean> onPick) {
        // Titles are taken in list order, so the picked position maps back to the same
        // GiftListBean.
        String[] names = new String[gifts.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = gifts.get(i).getTitle();
        }
        new XPopup.Builder(activity).asCenterList("选择礼物", names, null, -1,
                (position, text) -> onPick.accept(gifts.get(position)), 0, 0).show();
    }

    /** Signs out of IM and the account, then starts over at the splash screen. */
    public void logout(Activity activity) {
        // The account is reset only inside the callback, after the IM logout has answered.
        TUIKit.logout(new IUIKitCallBack() {
            @Override
            public void onSuccess(Object data) {
                UserInfo.getInstance().resetUserInfo();
                // NEW_TASK together with CLEAR_TASK empties the task, so back cannot return to the
                // signed-out user's screens.
                activity.startActivity(screen(activity, "com.zy.gamapp.ui.login.splash.SplashActivity")
                        .putExtra("isReLogin", true)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                activity.finish();
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                // A failed IM logout goes on exactly as a successful one, so the account is reset
                // and the splash screen opens either way.
                onSuccess(null);
            }
        });
    }

    public static void onActivityDialogConfirm(Activity activity) {
        android.os.Bundle head = new android.os.Bundle(); // the head the page certifies against: the user's own, as the certification page hands it
        head.putString("imageUrl", UserInfo.getInstance().getAvatar());
        activity.startActivity(screen(activity, "com.zy.gamapp.ui.mine.certification.RealWomenCertificationActivity").putExtra("data", head));
    }

    public static void onContextDialogConfirm(Context context) {
        context.startActivity(screen(context, "com.zy.gamapp.ui.mine.certification.VerifiedActivity"));
    }

    /**
     * Shows no dialog: the callback's onConfirm gets the message at once, and a null callback
     * makes this do nothing.
     */
    public static void showConfirm(DialogHelper helper, AppCompatActivity activity, String message,
                                   HelperCallbacks.DialogCallback callback) {
        if (callback != null) {
            callback.onConfirm(message);
        }
    }

    /** An intent for the app screen of that class name. */
    public static Intent screen(Context context, String className) {
        // Resolved against the app's own package, so className must be the full class name of an
        // activity there.
        return new Intent().setClassName(context, className);
    }

    /**
     * Runs action on confirm; cancel does nothing.
     */
    public static BaseXpopup.OnBtnClickListener confirm(Runnable action) {
        return new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                action.run();
            }

            @Override
            public void cancel() {
            }
        };
    }

    /**
     * A null callback is allowed, and then both buttons do nothing. data reaches onConfirm only;
     * cancel gets none.
     */
    public static BaseXpopup.OnBtnClickListener relay(DialogCallback<Object> callback, Object data) {
        return new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                if (callback != null) callback.onConfirm(data);
            }

            @Override
            public void cancel() {
                if (callback != null) callback.cancel();
            }
        };
    }
}
