/*
 * Handles the result of the pre-call request and decides how the call goes on. On success it first
 * toasts any coupon tip. It then either opens the call-details dialog or dials at once through
 * TRTCCallHelper.dialFromCallBefore. The dialog gets a CallPriceSelectListener, which later calls
 * back into startCallAfterPriceFrom. Both failure paths report a fail event under the pending
 * PointReporter.lastStatus key and then clear it, so each tracked attempt is recorded once. The
 * constructor keeps the helper, callee, activity, call type and knapsack id so the later dial
 * repeats the values the request used.
 */
package com.zy.gamapp.helper;

import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.model.responseBean.CallBeforeResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.utils.PointReporter;

import java.util.HashMap;

/**
 * Pre-call Callback.
 *
 * Handles the response of the pre-call request. When the server asks for it,
 * shows the call details dialog; otherwise dials right away.
 *
 * @see TRTCCallHelper#requestCallBefore
 */
public class CallBeforeCallback extends HttpCallback<CallBeforeResponse> {
    private final FragmentActivity activity;
    private final int callType;
    /**
     * Forwarded unchanged to the dial; callers use -1 for no item, and requestDial then leaves the
     * knapsackId key out.
     */
    private final long knapsackId;
    private final TRTCCallHelper helper;
    private final String userId;


    public CallBeforeCallback(TRTCCallHelper helper, String userId, FragmentActivity activity, int type, long knapsackId) {
        this.helper = helper;
        this.userId = userId;
        this.activity = activity;
        this.callType = type;
        this.knapsackId = knapsackId;
    }

    @Override
    public void onSuccess(CallBeforeResponse callBeforeResponse) {
        // Each check first guards against a null response bean; a null or empty coupon tip shows
        // no toast.
        if(callBeforeResponse.getResponseBean()!=null&&!StringUtils.isEmpty(callBeforeResponse.getResponseBean().getCouponsTip())){
            ToastUtil.toastShortMessage(callBeforeResponse.getResponseBean().getCouponsTip());
        }
        if(callBeforeResponse.getResponseBean()!=null&&callBeforeResponse.getResponseBean().isOpenCallDialog()){
            // The pending key is reported as having reached the price window and then cleared, so
            // the dial outcome is not logged under the same key unless startCallAfterPrice sets a
            // new one.
            if (!TextUtils.isEmpty(PointReporter.lastStatus)) {
                HashMap<String, Object> extParams = new HashMap<>();
                extParams.put("toUserId", ""+userId);
                extParams.put("result", "callpricewindow");
                extParams.put("result_detail", "");
                PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
                PointReporter.lastStatus = "";
            }

            DialogHelper.getInstance().showCallDetails(activity, userId,callBeforeResponse.getResponseBean(), new CallPriceSelectListener(this, activity, userId, callType, knapsackId));
        }else
            TRTCCallHelper.dialFromCallBefore(helper,activity, userId, callType, knapsackId, TRTCCallHelper.SOURCE_DEFAULT);



    }

    /**
     * Reached from the price dialog's listener through startCallAfterPriceFrom. It sets a fresh
     * pending key before dialing so that requestDial's callbacks report the dial result under it.
     */
    private void startCallAfterPrice(FragmentActivity activity, String userId, int type, long proppackId,String callText) {
        PointReporter.lastStatus="chat_callpricewindow_call_click";
        TRTCCallHelper.dialFromCallBefore(helper,activity, userId, type, proppackId, TRTCCallHelper.SOURCE_DEFAULT);
    }

    /**
     * Static bridge that lets the listener reach the private method on the callback instance it
     * was given.
     */
    public static void startCallAfterPriceFrom(CallBeforeCallback callback, FragmentActivity activity, String userId, int type, long proppackId, String callText) {
        callback.startCallAfterPrice(activity, userId, type, proppackId, callText);
    }

    @Override
    public void onFailure(int i, String s) {
        // Codes from 120210 to 120217 inclusive get a dialog showing the server message; every
        // other code gets a short toast.
        if(i>=120210&&i<=120217){
            DialogHelper.getInstance().showTipMessageDialog(activity, s);
        }else
            ToastUtil.toastShortMessage(s);

        if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
            HashMap<String, Object> extParams = new HashMap<>();
            extParams.put("result", "fail");
            extParams.put("result_detail", i+"");
            extParams.put("toUserId", ""+userId);
            PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
            PointReporter.lastStatus = "";
        }
    }

    @Override
    public void onServerFailure(int code, String msg) {
        // Base handling runs first. Only then is the pending key reported, with the message as
        // detail, and cleared.
        super.onServerFailure(code, msg);
        if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
            HashMap<String, Object> extParams = new HashMap<>();
            extParams.put("result", "fail");
            extParams.put("result_detail", msg+"");
            extParams.put("toUserId", ""+userId);
            PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
            PointReporter.lastStatus = "";
        }

    }
}
