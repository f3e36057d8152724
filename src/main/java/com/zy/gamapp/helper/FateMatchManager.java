/*
 * Gates and runs the match flow: startMatchIfAllowed checks the user's state before opening
 * FateMatchActivity, and listenForToken fetches an anti-cheat token and passes it through
 * requestMatchWithToken to requestMatch. requestMatch sends the token with a nested sendIM map
 * over HTTP and reports every outcome as a MessageEvent with code 138, so subscribers tell results
 * apart by payload: -2, -1 or the response bean.
 */
package com.zy.gamapp.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.RechargeBottomDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.model.responseBean.FateMatchResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.ui.home.homefragment.FateMatchActivity;
import com.zy.gamapp.utils.CommonUtils2;

import app.analytics.AntiCheatHelper;
import event.EventBusHelper;
import app.livechat.RechargeParameters;
import startup.AppInitializer;

/**
 * 命运匹配管理类，管理相关逻辑处理，例如开启命运匹配等。
 */

public class FateMatchManager {
    //单例模式
    public static FateMatchManager instance = new FateMatchManager();

    /**
     * 打开命运匹配相关的界面或处理逻辑。
     * @param baseActivity 操作的基础活动(Activity)。
     */
    public final void openFateMatch(Activity baseActivity) {
        Intent intent = new Intent(baseActivity, FateMatchActivity.class);
        baseActivity.startActivity(intent);
    }

    /**
     * 打开充值弹窗
     */
    public final void showRechargeDialog(Context context) {
        // Builds the recharge sheet for the CHAT scene with the required diamond count from
        // RechargeParameters, then shows it through an XPopup builder.
        RechargeBottomDialog rechargeBottomDialog = new RechargeBottomDialog(context);
        rechargeBottomDialog.setScene("CHAT");
        rechargeBottomDialog.setRequireDiamond(RechargeParameters.INSTANCE.takeRequiredDiamond());
        new XPopup.Builder(context)
                .mMlM1(0xFF000000)
                .Mm1Mlm1m1(rechargeBottomDialog)
                .show();
    }

    /**
     * 检查当前状态，允许时打开命运匹配界面。
     * @param context 操作的上下文。
     */
    public void startMatchIfAllowed(Context context) {
        // Checks run in this order and the first failure ends the flow: certification, an ongoing
        // small call, watching a live stream, being in a talk live room, then
        // AppInitializer.shouldSkipInit; only the call and live checks show a toast.
        if(!CommonUtils2.ensureCertified(context)){
            return;
        }
        if (CallConfig.isSmallCalling) {
            ToastUtil.toastShortMessage("\u60a8\u6b63\u5728\u901a\u8bdd\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5");
            return;
        }
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("\u6b63\u5728\u89c2\u770b\u76f4\u64ad\u4e2d\uff0c\u8bf7\u7a0d\u540e\u518d\u5c1d\u8bd5");
            return;
        }
        if (Router.INSTANCE.isInTalkLiveRoom()) {
            return;
        }
        if(AppInitializer.shouldSkipInit()){
            return;
        }
        // The context argument only feeds the certification check; the screen is launched from
        // whichever activity is on top.
        openFateMatch(ActivityUtils.getTopActivity());
    }

    /**
     * context is cast to LifecycleOwner, so a context that does not implement it throws
     * ClassCastException before any request is sent.
     */
    public void requestMatch(Context context,String token){
        ArrayMap<String, String> sendIM = new ArrayMap<>();
        sendIM.put("type", "1");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sendIM", sendIM);
        params.put("ydAntiCheatToken", token);

        //发起HTTP请求以启动匹配
        NetUtils.requestMapClass((LifecycleOwner) context, 60, params, FateMatchResponse.class, new HttpCallback<FateMatchResponse>() {
            @Override
            public void onFailure(int code, String msg) {
                // Code 9 gets a fixed toast and payload -2 so listeners can treat it apart; any
                // other failure shows the server message with payload -1.
                if(code==9){
                    ToastUtil.toastShortMessage("\u94bb\u77f3\u4e0d\u8db3");
                    EventBusHelper.getInstance().post(new MessageEvent(138, -2));
                }
                else {
                    ToastUtil.toastShortMessage(msg);
                    EventBusHelper.getInstance().post(new MessageEvent(138, -1));
                }
            }
            @Override
            public void onSuccess(FateMatchResponse result) {
                // Success goes through handleMatchResponse to postMatchEvent, which posts the
                // response bean under the same event code 138.
                handleMatchResponse(FateMatchManager.this ,context,result.getResponseBean());
            }
        });
    }

    /**
     * Target of the method reference in listenForToken; it always uses the current top activity as
     * the request context.
     */
    private void requestMatchWithToken(String token) {
        requestMatch(ActivityUtils.getTopActivity(), token);
    }

    /**
     * 匹配请求成功后的回调处理。
     * @param manager 处理响应的管理类实例。
     * @param context 操作的上下文。
     * @param fateMatchResponse 匹配响应对象。
     */
    public static void handleMatchResponse(FateMatchManager manager , Context context, FateMatchResponse fateMatchResponse) {
        //处理成功后的逻辑并发布事件通知
        manager.postMatchEvent(context, fateMatchResponse);
    }

    /**
     * 返回当前类的单例实例。
     * @return 当前类的单例实例。
     */
    public static FateMatchManager getInstance() {
        return instance;
    }

    /**
     * 监听令牌并在获取到后触发请求的函数。
     */
    public void listenForToken() {
        // Nothing is sent until AntiCheatHelper delivers a token to this callback.
        AntiCheatHelper.getVideoToken(this::requestMatchWithToken);
    }

    /**
     * 发布匹配事件的通知。
     * @param context 操作的上下文。
     * @param fateMatchResponse 匹配响应对象。
     */
    public final void postMatchEvent(Context context, FateMatchResponse fateMatchResponse) {
        EventBusHelper.getInstance().post(new MessageEvent(138, fateMatchResponse));
    }
}
