/*
 * Centred result popup. Before showing, the host sets the award text, the diamond count and a
 * request description. onCreate fills the two texts and wires the receive button. receive builds
 * one callback and sends the stored code, key and map through NetUtils: requestDiamondData for
 * interface type 1, requestRechargeData for any other type. The popup closes only when the request
 * succeeds; a failure shows its message and leaves the popup open.
 */
package com.zy.gamapp.dialogs;

import android.content.Context;
import android.util.ArrayMap;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.lxj.xpopup.core.CenterPopupView;
import com.zy.gamapp.R;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

/**
 * Shown when a fate-match video task is done: the award and its diamonds, and a button that
 * claims the award with the request the host set (action, key, parameters) and then closes.
 * Interface type 1 posts to the IM path, any other to the plain path.
 */
public class FateMatchVideoEndDialog extends CenterPopupView {
    private String redContent;
    private String redDiamond;
    /**
     * Passed to NetUtils unchanged, together with requestKey and arrayMap; this class reads none
     * of them itself.
     */
    private int requestCode;
    /**
     * Defaults to 0, which takes the requestRechargeData branch.
     */
    private int interfaceType;
    private String requestKey;
    private ArrayMap<String, Object> arrayMap;

    public FateMatchVideoEndDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_fate_match_video_end;
    }

    public void setRedContent(String redContent) {
        this.redContent = redContent;
    }

    public void setRedDiamond(String redDiamond) {
        this.redDiamond = redDiamond;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public void setInterfaceType(int interfaceType) {
        this.interfaceType = interfaceType;
    }

    public void setRequestKey(String requestKey) {
        this.requestKey = requestKey;
    }

    public void setArrayMap(ArrayMap<String, Object> arrayMap) {
        this.arrayMap = arrayMap;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((TextView) findViewById(R.id.fate_end_content_tv)).setText(redContent);
        ((TextView) findViewById(R.id.fate_end_diamond_tv)).setText(redDiamond);
        findViewById(R.id.fate_end_receive_btn).setOnClickListener(v -> receive());
    }

    private void receive() {
        HttpCallback<BaseResponse> callback = new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse response) {
                // Success only closes the popup; the response body is not read.
                dismiss();
            }

            @Override
            public void onFailure(int code, String msg) {
                // Failure keeps the popup open with the message shown, so the button can be tapped
                // again to retry.
                ToastUtil.toastShortMessage(msg);
            }
        };
        if (interfaceType == 1) {
            NetUtils.requestDiamondData(this, requestCode, requestKey, arrayMap, BaseResponse.class, callback);
        } else {
            NetUtils.requestRechargeData(this, requestCode, requestKey, arrayMap, BaseResponse.class, callback);
        }
    }
}
