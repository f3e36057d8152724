/*
 * A bind-account dialog: the submit button reads the edit text and rejects an empty entry with a
 * toast. Otherwise it posts userAuthInfo with the current user id and the entered account. On
 * success it shows a toast, passes the account to the click callback's onBound and dismisses.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.util.ArrayMap;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.DialogBindAliPayViewBinding;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class BindAliPayDialog extends BaseCenterPopWindow<DialogBindAliPayViewBinding, String>{

    public BindAliPayDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_bind_alipay;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (dataBinding != null) {
            dataBinding.submitBtn.setOnClickListener(v -> {
                String text = dataBinding.accountEdit.getText().toString();
                if (StringUtils.isEmpty(text)) {
                    ToastUtil.toastShortMessage("请绑定手机号");
                    return;
                }
                // getContext is cast to LifecycleOwner, so the dialog must be built with a context
                // that owns a lifecycle, such as an activity.
                requestBindAliPay(((LifecycleOwner) getContext()), text);
            });


            // setAliPayNum must run before onCreate to prefill the field; the cursor is placed
            // after the last character.
            if (!StringUtils.isEmpty(aliPayNum)) {
                dataBinding.accountEdit.setText(aliPayNum);
                dataBinding.accountEdit.setSelection(aliPayNum.length());
            }
        }
    }

    public String aliPayNum;

    public void setAliPayNum(String aliPayNum) {
        this.aliPayNum = aliPayNum;
    }

    public final void requestBindAliPay(LifecycleOwner lifecycleOwner, String text) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("payAccount", text);
        NetUtils.requestLiveResponse(lifecycleOwner, 30, "userAuthInfo", params, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse answerList) {
                ToastUtil.toastShortMessage("绑定成功！");

                // The callback is optional; the dialog closes whether or not one is set.
                if (getClickCallBack() != null) getClickCallBack().onBound(text);

                dismiss();
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
            }
        });
    }

}
