/*
 * Centered popup whose button sends a guardLovers request for the current user and the target. On
 * success it closes and passes the lovers id from the response to the callback. On failure it only
 * toasts and stays open. The setters must run before showing, since onCreate reads lover and apply
 * reads the target and term.
 */
package com.zy.gamapp.ui.home.guard;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.Map;
import androidx.lifecycle.LifecycleOwner;

import com.lxj.xpopup.core.CenterPopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** Asks to become the user's lover (or to renew it); the host gets the answer and the pair's id. */
public class GuardApplyDialog extends CenterPopupView {
    public interface Callback {
        void onResult(int code, String msg, String loversId);
    }

    /**
     * Null unless set; it is sent as toUserId exactly as given.
     */
    private String targetUserId;
    /**
     * Only picks the button text, renew when true and apply otherwise; the request is the same
     * either way.
     */
    private boolean lover;
    private int dayType;
    private Callback callback;

    public GuardApplyDialog(@NonNull Context context) {
        super(context);
    }

    public void setTargetUserId(String targetUserId) {
        this.targetUserId = targetUserId;
    }

    /** The guard term a guard message offers (0 when the dialog opens without one); sent with the apply. */
    public void setDayType(int dayType) {
        this.dayType = dayType;
    }

    public void setLover(boolean lover) {
        this.lover = lover;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_guard_apply;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        TextView apply = findViewById(R.id.tvApply);
        apply.setText(lover ? "续约恋人" : "申请成为恋人");
        apply.setOnClickListener(v -> apply());
    }

    /** Action 80 guardLovers {userId, toUserId, dayType}: code 1 with the pair's id when it is made. */
    public void apply() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("toUserId", targetUserId);
        params.put("dayType", dayType);
        // The host context is cast to LifecycleOwner, so the dialog must be shown from a
        // lifecycle-aware activity or the cast throws.
        NetUtils.requestLiveOwner((LifecycleOwner) getContext(), 80, "guardLovers", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse data) {
                Object bean = data.getResponseBean();
                // The id is read only when the response bean is a Map. A missing key or another
                // bean type gives an empty string. Example: a bean {loversId: 12} gives "12".
                Object id = bean instanceof Map ? ((Map<?, ?>) bean).get("loversId") : null;
                String loversId = id == null ? "" : String.valueOf(id);
                dismiss();
                // Code 1 is always passed on success. The callback is optional and runs after the
                // dialog is dismissed.
                if (callback != null) callback.onResult(1, data.getResultInfo(), loversId);
            }

            @Override
            public void onFailure(int code, String msg) {
                // A failure neither dismisses the dialog nor reaches the callback.
                ToastUtil.toastShortMessage(msg);
            }
        });
    }
}
