/*
 * Drives the server and timer side of a video call screen and reports results to the attached view
 * (mvpView). It sends the call requests: details, room id, answer parameters, call end, heartbeat,
 * open face and gift messages. It runs two timers that re-arm themselves: a heartbeat that
 * schedules its next tick after each successful send, and a polling check that snapshots the
 * remote video, signs and posts the image to an image check service, and forwards flagged results
 * to the server. Retry counters, the first-poll flag, the popup and a stop flag are shared across
 * these paths. stopAllTimers tears everything down.
 */
package app.camera.preset;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.model.ITRTCAVCall;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tim.uikit.utils.MD5Utils;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.App;
import com.zy.gamapp.base.BasePresenter;
import com.zy.gamapp.base.MvpView;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.AnswerResponse;
import com.zy.gamapp.model.responseBean.CallDetailsResponse;
import com.zy.gamapp.model.responseBean.FateOpenFaceResponse;
import com.zy.gamapp.model.responseBean.GiftResourceResponse;
import com.zy.gamapp.model.responseBean.RoomResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.utils.BitmapEncoder;
import com.zy.gamapp.R;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Presenter whose timing and rule lookups read call state back from the view (call duration, check
 * rules, check config, the active call), so a view must be attached before any of these methods
 * run.
 */
public class VideoCallPresenter extends BasePresenter<CallView> {
    /**
     * Consecutive server failures of requestServerRoomId; a success resets it to zero, and retries
     * stop once it reaches 3.
     */
    public int roomRetryCount;
    /**
     * Consecutive server failures of getCheckRuleIdResult; reset to zero by a success or by a
     * failure that carries a body.
     */
    public int requestRetryCount;

    /**
     * The one violation popup currently built; showViolationPopup checks it to avoid stacking
     * dialogs, and stopAllTimers dismisses and clears it.
     */
    public BaseXpopup popup;
    /**
     * True until getYellowPollingTime has once returned the view's first polling time; after that,
     * intervals come from the check rules.
     */
    public boolean firstPoll=true;
    /**
     * Set by stopAllTimers so a snapshot task that is still running does not re-arm the polling
     * timer. Cleared when the polling timer fires again.
     */
    private volatile boolean yellowPollingStopped;

    /**
     * Adds report fields about the call's target user to the given map and returns the same map.
     * response.getTargetUserBase() must be non-null. Optional text fields are skipped when empty.
     */
    public Map<String, String> buildReportParams(Map<String, String> params, String userId,CallDetailsResponse response) {
        if(!TextUtils.isEmpty(response.getTargetUserBase().getNickName())){
            params.put("nickName", response.getTargetUserBase().getNickName());
        }
        if(!TextUtils.isEmpty(response.getTargetUserBase().getUserId())){
            // The account value joins the target's id and the given userId, e.g. target "88" and
            // userId "12" give "88_12".
            params.put("account", response.getTargetUserBase().getUserId() + "_" + userId);
        }
        // Gender is always written, even when it is 0, because an int has no empty case.
        params.put("gender", response.getTargetUserBase().getGender() + "");
        if(!TextUtils.isEmpty(response.getTargetUserBase().getPhone())){
            params.put("phone", response.getTargetUserBase().getPhone());
        }
        if(!TextUtils.isEmpty(App.ipLocation)){
            params.put("ip", App.ipLocation);
        }
        if(!TextUtils.isEmpty(UserInfo.getInstance().getUserId())){
            params.put("receiveUid", UserInfo.getInstance().getUserId());
        }
        // closeNum, the last channel id and the paid flag go into one nested JSON string under
        // "extension" rather than into separate top-level keys.
        Map<String, Object> extension = new HashMap<>();
        extension.put("closeNum", response.getCloseNum());
        extension.put("appChannel", response.getTargetUserBase().getLastChannelId());
        extension.put("paidUser", response.getTargetUserBase().isPaid());
        String extensionJson = GsonUtils.toJson(extension);
        if(!TextUtils.isEmpty(extensionJson)){
            params.put("extension", extensionJson);
        }
        return params;
    }
    @Override
    public void handleApiError(Exception e) {

    }

    /**
     * Returns a new map that drops null values and any "signature" key. Signing a map that already
     * holds a signature therefore never signs that signature. Dropping nulls also keeps signParams
     * from appending the text "null".
     */
    public static Map<String, String> filterSignParams(Map<String, String> params) {
        Map<String, String> result = new HashMap<>(params.size());

        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Both conditions must hold; a null value is dropped even when its key is an ordinary
            // field.
            if (entry.getValue() != null && !"signature".equals(entry.getKey())) {
                result.put(entry.getKey(), entry.getValue());
            }
        }

        return result;
    }
    /**
     * 1. 将参数名按照字典顺序排序
     * 2. 将排序后的参数名和参数值拼装在一起
     * 3. 再把产品密钥(secretKey)拼装到最后，进行MD5编码，即得该请求（params）的签名值（signature）
     */
    public static String signParams(String secretKey, Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // Worked example: params {b:"2", a:"1"} with secretKey "k" sort to a, b and build "a1b2k"
        // before hashing. String sort order is by UTF-16 code unit, so uppercase keys sort before
        // lowercase ones.
        String[] keys = params.keySet().toArray(new String[0]);
        Arrays.sort(keys); // 按照字典顺序排序
        String key;
        for (int i = 0, len = keys.length; i < len; i++) {
            key = keys[i];
            sb.append(key).append(params.get(key));
        }
        sb.append(secretKey);
        // The MD5 is taken over the UTF-8 bytes, so the server must hash the same encoding for
        // non-ASCII values to match.
        return MD5Utils.getMD5String(sb.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends one heartbeat request. Only a success schedules the next tick through
     * startHeartbeatTimer, so any failure ends the chain. Code 13 also toasts the message and ends
     * the call; other failures stop silently.
     */
    public void sendHeartbeat(LifecycleOwner lifecycleOwner, String userId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("roomId", userId);
        NetUtils.requestDiamondData(lifecycleOwner, 23,
                "sendIM", params, FateOpenFaceResponse.class,
                new HttpCallback<FateOpenFaceResponse>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Error 13 is the only failure that reaches the user; other codes leave
                        // the call running but with no further heartbeats.
                        if (errorCode == 13) {
                            ToastUtil.toastLongMessage(msg);
                            mvpView.endCall();
                        }
                    }

                    @Override
                    public void onSuccess(FateOpenFaceResponse baseResponse) {
                        // Re-arming here rather than at send time keeps one heartbeat in flight at
                        // a time.
                        startHeartbeatTimer(lifecycleOwner, userId);
                    }
                });
    }

    /**
     * Registers the "call_heart" timer with interval 50. handleHeartEvent reacts only to this same
     * key, so the two strings must stay in sync.
     */
    public void startHeartbeatTimer(LifecycleOwner lifecycleOwner, String userId) {
        TimerDispatchHelper.getInstance().addTimer("call_heart", 50, new HeartbeatTask(this,lifecycleOwner,userId));
    }

    /**
     * Picks the next polling interval. The first call returns the view's first polling time if it
     * is non-zero and consumes firstPoll. Later calls use the first rule whose end duration is
     * above the call duration, falling back to the last rule. With no rules or an empty list the
     * default is 20.
     */
    public int getYellowPollingTime(){
        List<CallDetailsResponse.CallCheckRule> callCheckRules=mvpView.getCallCheckRules();
        int time=20;
        // When the first polling time is 0, firstPoll stays true, but that has no effect because
        // this branch is checked again on every call.
        if(mvpView.getFirstPollingTime()!=0&&firstPoll){
            firstPoll=false;
            return mvpView.getFirstPollingTime();
        }
        if(callCheckRules!=null){
            int calltime=mvpView.getCallDuration();
            for (int i = 0; i < callCheckRules.size(); i++) {
                // Example: rules ending at 60 and 300 with a call duration of 100. Rule 0 fails
                // (100 < 60 is false) and rule 1 matches, so its interval is used. A duration of
                // 500 also lands on rule 1 because it is the last.
                if(calltime<callCheckRules.get(i).getEndDuration()||i==callCheckRules.size()-1){
                    time=callCheckRules.get(i).getSolution().getInterval();
                    break;
                }
            }
        }
        LogUtils.e("视频检测=getYellowPollingTime=="+time);
        return time;
    }

    /**
     * Asks the server for the call's room data and hands the room id, app id, sign value and
     * private map key to the callback. A server failure reports onFail and then retries with the
     * same arguments, so the callback can see onFail before a later onSuccess.
     */
    public void requestServerRoomId(LifecycleOwner lifecycleOwner,final String userId, int roomId, TRTCAVCallImpl.OnGetServerRoomIdCallBackState callback) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", userId);
        params.put("roomId", roomId);
        params.put("sdkAppId", 1400430558);
        HttpCallback httpCallback = new HttpCallback<RoomResponse>() {
            @Override
            public void onSuccess(RoomResponse baseResponse) {
                roomRetryCount=0;
                // A missing bean or an empty room id counts as failure without touching
                // roomRetryCount. A room id that is not numeric makes Integer.parseInt throw.
                if (baseResponse.getResponseBean()!=null&&!StringUtils.isEmpty(baseResponse.getResponseBean().getRoomId())){
                    callback.onSuccess(Integer.parseInt(baseResponse.getResponseBean().getRoomId()),
                            baseResponse.getResponseBean().getSdkAppId(),
                            baseResponse.getResponseBean().getSinVal(),
                            baseResponse.getResponseBean().getPrivateMapKey());
                }else {
                    callback.onFail("无房间号");
                }
            }

            @Override
            public void onServerFailure(int errorCode, String msg) {
                super.onServerFailure(errorCode, msg);
                callback.onFail(msg);
                // Starting from 0, the counts after failures are 1, 2 and 3. Retries happen at 1
                // and 2, so there are three attempts at most.
                roomRetryCount++;
                if (roomRetryCount<3){
                    requestServerRoomId(lifecycleOwner, userId, roomId, callback);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                callback.onFail(msg);
            }
        };

        NetUtils.requestDiamondData(lifecycleOwner,
                72, "sendIM", params, RoomResponse.class, httpCallback);
    }

    /**
     * Reports that the call has ended, sent from the current user to receiveUserId. The view hears
     * of it only on success; failures are ignored.
     */
    public void sendCallEnd(LifecycleOwner lifecycleOwner,final String roomId, String receiveUserId, int videoTypeValue, int endType) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", receiveUserId);
        params.put("type", videoTypeValue);
        params.put("roomId", roomId);
        params.put("endType", endType);
        NetUtils.requestLiveOwner(lifecycleOwner,
                70, "sendIM", params, new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        mvpView.onCallEndSent();
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Arms the "call_video_yellow" timer. Calling getYellowPollingTime here can consume firstPoll,
     * so only the first arming uses the first polling time. takeYellowSnapshot acts only on this
     * key.
     */
    public void startYellowPolling(LifecycleOwner lifecycleOwner, String userId) {
        LogUtils.e("视频检测=yellowPolling");
        TimerDispatchHelper.getInstance().addTimer("call_video_yellow", getYellowPollingTime(), new YellowPollingTask(this, userId,lifecycleOwner));
    }

    /**
     * Loads the call details. A null response bean is dropped without telling the view, a server
     * failure passes its message to onError, and codes 120210 to 120217 show a tip dialog on the
     * top activity.
     */
    public void fetchCallDetails(LifecycleOwner lifecycleOwner, String userId,
                                  boolean fromCamera, int callVideoType, long gifterRoomId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        // fromCamera decides the direction: true sends current user to userId, false sends userId
        // to current user. The two lines must flip together.
        params.put("formUserId", fromCamera ? UserInfo.getInstance().getUserId() : userId);
        params.put("toUserId", fromCamera ? userId : UserInfo.getInstance().getUserId());
        params.put("type", callVideoType);
        params.put("roomId", gifterRoomId);
        NetUtils.requestDiamondData(lifecycleOwner,
                94, "sendIM", params, CallDetailsResponse.class, new HttpCallback<CallDetailsResponse>() {
                    @Override
                    public void onSuccess(CallDetailsResponse baseResponse) {
                        if (baseResponse.getResponseBean() == null) {
                            return;
                        }
                        mvpView.onCallDetails(baseResponse.getResponseBean());
                    }

                    @Override
                    public void onServerFailure(int errorCode, String msg) {
                        super.onServerFailure(errorCode, msg);
                        mvpView.onError(msg);
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Other failure codes in this callback are ignored.
                        if (errorCode >= 120210 && errorCode <= 120217) {
                            DialogHelper.getInstance().showTipMessageDialog(ActivityUtils.getTopActivity(), msg);
                        }
                    }
                });
    }

    /**
     * Requests the parameters needed to answer an incoming call from userId. The request is tagged
     * "getAnswerParams" rather than tied to the lifecycle owner.
     */
    public void requestAnswerParams(LifecycleOwner lifecycleOwner,String userId, int roomId, int videoTypeValue) {
        // Cancelling earlier requests under the same tag first means only the latest answer
        // request can reach the view.
        NetUtils.cancelRequests("getAnswerParams");
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", userId);
        params.put("toUserId", UserInfo.getInstance().getUserId());
        params.put("type", videoTypeValue);
        params.put("roomId", roomId);
        params.put("sdkAppId", 1400430558);
        NetUtils.requestDiamondData("getAnswerParams",
                11, "sendIM", params, AnswerResponse.class, new HttpCallback<AnswerResponse>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        // Code 9 maps to moneyNotEnough, 13 to a long toast plus endCall, 120210
                        // to 120217 to a tip dialog, and anything else to a short toast.
                        if (errorCode == 9) {
                            mvpView.moneyNotEnough();
                        }else if (errorCode == 13) {
                            ToastUtil.toastLongMessage(msg);
                            mvpView.endCall();
                        }else if (errorCode >= 120210 && errorCode <= 120217) {
                            DialogHelper.getInstance().showTipMessageDialog(ActivityUtils.getTopActivity(), msg);
                        }else {
                            ToastUtil.toastShortMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(AnswerResponse baseResponse) {
                        mvpView.onAnswerParams(baseResponse.getResponseBean());
                    }
                });
    }

    /**
     * Sends the open-face flag; both outcomes are ignored, so the caller gets no confirmation.
     */
    public void sendOpenFace(LifecycleOwner lifecycleOwner,boolean isOpen) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("openFace", isOpen);
        NetUtils.requestDiamondData(lifecycleOwner,
                61, "sendIM", params,  FateOpenFaceResponse.class,new HttpCallback<FateOpenFaceResponse>() {
                    @Override
                    public void onSuccess(FateOpenFaceResponse result) {
                    }
                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Sends a gift message from the current user to userId. Only a failure is shown, as a short
     * toast.
     */
    public void sendGiftMessage(LifecycleOwner lifecycleOwner,String userId,String content) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", UserInfo.getInstance().getUserId());
        params.put("toUserId", userId);
        params.put("content", content);
        NetUtils.requestDiamondData(lifecycleOwner,
                111, "sendIM", params, GiftResourceResponse.class, new HttpCallback<GiftResourceResponse>() {
                    @Override
                    public void onFailure(int errorCode, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }

                    @Override
                    public void onSuccess(GiftResourceResponse baseResponse) {
                    }
                });
    }

    /**
     * Shows the violation notice with the message content. It returns early while a previous popup
     * is still showing, so repeated notices do not stack. Otherwise a fresh popup is built each
     * time.
     */
    public void showViolationPopup(Context context, TipCustomMessage data) {
        // A popup that exists but is no longer showing is replaced by a new one.
        if(popup!=null&&popup.isShow()){
            return;
        }
        popup = new BaseXpopup(context);
        popup.setContent(data.getContent());
        popup.setTitle("您疑似违规");
        popup.setConfirmText("已了解");
        popup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
            }
            @Override
            public void cancel() {
            }
        });
        new XPopup.Builder(context).mMlM1(0xFF000000)
                .popupAnimation(PopupAnimation.TranslateFromBottom).mmMllM(false).m1mlM1(false).asCustom(popup).show();
    }

    /**
     * Stops every call timer by key, cancels both heartbeat request tags, and dismisses the popup.
     * The stop flag is set before the polling timer is removed, so a snapshot task finishing in
     * between cannot re-arm it.
     */
    public void stopAllTimers() {
        //取消礼物定时器
        TimerDispatchHelper.getInstance().removeTimer("giftRemoveCall");
        //取消黄色检测定时器
        yellowPollingStopped = true;
        TimerDispatchHelper.getInstance().removeTimer("call_video_yellow");
        //取消清空提示信息
        TimerDispatchHelper.getInstance().removeTimer("clear_view");
        //取消openFace定时器
        TimerDispatchHelper.getInstance().removeTimer("openFace");
        //取消网络不佳提示信息
        TimerDispatchHelper.getInstance().removeTimer("net_bad");
        //取消金币不足挂断通话
        TimerDispatchHelper.getInstance().removeTimer("call_not_money");
        //取消心跳定时器
        TimerDispatchHelper.getInstance().removeTimer("call_heart");

        // Removing the timers alone would not stop requests already sent, so these tags are
        // cancelled as well.
        NetUtils.cancelRequests("womenHeartbeatRequest");
        NetUtils.cancelRequests("manHeartbeatRequest");
        // Clearing the field lets a later showViolationPopup build a new popup instead of finding
        // a stale one.
        if (popup != null) {
            popup.dismiss();
            popup = null;
        }
    }

    /**
     * Signs and posts one base64 image for checking, then forwards the response to
     * getCheckRuleIdResult only when checkViolation flags it. With no check config nothing is
     * sent. userId here receives call.getCurRoomID() from takeYellowSnapshot.
     */
    public void checkImageByDun(LifecycleOwner lifecycleOwner, String image, final String roomId, int userId) {
        if(mvpView.getCheckConfig()==null){
            return;
        }
        // The check config is read again for each field and for the secret key, so it must not
        // change during this call.
        Map<String, String> params = new HashMap<>();
        params.put("secretId", mvpView.getCheckConfig().getSecretId());    // 产品密钥ID
        params.put("businessId", mvpView.getCheckConfig().getBusinessId());  // 业务ID
        params.put("version", "v5");                        // 版本号
        params.put("timestamp", String.valueOf(System.currentTimeMillis()));  // 当前UTC时间戳
        // Random.nextInt can be negative, so the nonce may carry a leading minus sign.
        params.put("nonce", String.valueOf(new Random().nextInt()));          // 随机数
        // signatureMethod and images are added to the map returned by addCommonParams, so they are
        // included in the signature.
        Map<String,String> signatureMap=mvpView.addCommonParams(params);
        signatureMap.put("signatureMethod", "MD5");                // 签名方法
        JsonArray imagesArray = new JsonArray();
        JsonObject image0Obj = new JsonObject();
        // The name joins roomId, userId and the current millis, e.g. "r1_7_1700" for roomId "r1",
        // userId 7 and millis 1700.
        image0Obj.addProperty("name", roomId+"_"+userId+"_"+System.currentTimeMillis());
        image0Obj.addProperty("type", 2);
        image0Obj.addProperty("data", image);
        imagesArray.add(image0Obj);
        signatureMap.put("images", imagesArray.toString());
        // The signature is added to the filtered map, and that map is the one posted. It therefore
        // carries exactly the signed fields plus the signature.
        Map<String,String> signatureParams=filterSignParams(signatureMap);
        String signature = signParams(mvpView.getCheckConfig().getSecretKey(), signatureParams);
        signatureParams.put("signature", signature);
        NetUtils.postForm(lifecycleOwner,
                "https://as.dun.163.com/v5/image/base64Check", signatureParams, new HttpCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // Clean results end here; only flagged ones trigger the server request.
                if(checkViolation(result)){
                    getCheckRuleIdResult(lifecycleOwner,result);
                }
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                LogUtils.e("TCVideoCallActivity","fail error="+msg);

            }

            @Override
            public void onServerFailure(int errorCode, String msg) {
                super.onServerFailure(errorCode, msg);
            }
        });

    }

    /**
     * Sends the check's "result" array and the current rule id to the server, which answers with
     * the outcome. It does nothing when the response has no "result" array.
     */
    public void getCheckRuleIdResult(LifecycleOwner lifecycleOwner,String result) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        try {
            // The array is sent as a string; result is kept unchanged so a retry can parse it
            // again.
            JSONArray requestList=JsonUtils.getJSONArray(result, "result", null);
            if(requestList==null){
                return;
            }
            params.put("requestList", requestList.toString());
            JSONObject requestParams=new JSONObject();
            // The rule id comes from the same duration-based rule choice as the polling interval.
            requestParams.put("id",getCheckRuleId());
            params.put("requestParam",  requestParams.toString());
        }catch (Exception e){

        }

        NetUtils.requestMapClass(lifecycleOwner, 108, params, BaseResponse.class,
                new HttpCallback<BaseResponse>() {
                    @Override
                    public void onFailure(int errorCode, String msg, String body) {
                        super.onFailure(errorCode, msg, body);
                        String tips = JsonUtils.getString(body, "tips", "");
                        String toTips = JsonUtils.getString(body, "toTips", "");
                        requestRetryCount = 0;
                        // Code 6 reports a severe violation, code 13 a warning with its tips, and
                        // any other non-zero code a failed check. Code 0 does nothing.
                        if (errorCode == 6) {
                            ToastUtil.toastShortMessage(msg);
                            mvpView.onSevereViolation(tips,toTips);
                        }else if (errorCode == 13) {
                            ToastUtil.toastShortMessage(tips);
                            mvpView.onViolationWarning(tips,toTips);
                        }else if(errorCode!=0){
                            mvpView.onCheckFailed();
                            ToastUtil.toastShortMessage(msg);
                        }
                    }

                    @Override
                    public void onServerFailure(int errorCode, String msg) {
                        super.onServerFailure(errorCode, msg);
                        // From a count of 0, retries happen at counts 1 and 2, giving three
                        // attempts at most, each re-sending the same result.
                        requestRetryCount++;
                        if (requestRetryCount <= 2) {
                            getCheckRuleIdResult( lifecycleOwner,result);
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        requestRetryCount = 0;
                    }
                });
    }

    /**
     * Same rule choice as getYellowPollingTime but returns the matched rule's cover duration, with
     * 10 as the default and no first-poll case. For example, a duration of 30 with rules ending at
     * 60 and 300 uses rule 0.
     */
    public int getYellowCoverTime(){
        List<CallDetailsResponse.CallCheckRule>  callCheckRules= mvpView.getCallCheckRules();
        int time=10;
        if(callCheckRules!=null){
            int calltime= mvpView.getCallDuration();
            for (int i = 0; i < callCheckRules.size(); i++) {
                if(calltime<callCheckRules.get(i).getEndDuration()||i==callCheckRules.size()-1){
                    time=callCheckRules.get(i).getSolution().getCoverDuration();
                    break;
                }
            }
        }
        LogUtils.e("视频检测=getYellowCoverTime=="+time);
        return time;
    }

    /**
     * Returns the matched rule's solution id as a string. The list is scanned the same way as for
     * the interval and cover time, and the result is an empty string when the list is null or
     * empty.
     */
    public String getCheckRuleId(){
        List<CallDetailsResponse.CallCheckRule>  callCheckRules= mvpView.getCallCheckRules();
        String time="";
        if(callCheckRules!=null){
            int calltime= mvpView.getCallDuration();
            for (int i = 0; i < callCheckRules.size(); i++) {
                if(calltime<callCheckRules.get(i).getEndDuration()||i==callCheckRules.size()-1){
                    // Appending the id to "" turns it into text whatever its type.
                    time=time+(callCheckRules.get(i).getSolution().getId());
                    break;
                }
            }
        }
        LogUtils.e("视频检测=getCheckRuleId=="+time);
        return time;
    }


    /**
     * Returns true when any entry in the response's "result" array has an antispam object with
     * status 2 and suggestion 1 or 2. Missing fields read as -1, so an entry without them never
     * flags. No array at all gives false.
     */
    public final boolean checkViolation(String result) {
        JSONArray jsonArray = JsonUtils.getJSONArray(result, "result", null);
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject singleJson = jsonArray.optJSONObject(i);
                JSONObject antispam = JsonUtils.getJSONObject(singleJson, "antispam", null);
                if (antispam != null) {
                    // The suggestion is read only for entries with status 2; a status other than 2
                    // skips the entry even if its suggestion is 1 or 2.
                    if (JsonUtils.getInt(antispam, "status", -1) == 2) {
                        int suggestion = JsonUtils.getInt(antispam, "suggestion", -1);
                        if (suggestion == 2 || suggestion == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Sends the same details request as fetchCallDetails with the same direction rule, but passes
     * the bean on even when null and ignores every failure.
     */
    public void fetchCallDetailsForView(LifecycleOwner lifecycleOwner, String peerUserId,
                                         boolean isCaller, int callType,
                                         long incomingCallRoomId) {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("formUserId", isCaller ? UserInfo.getInstance().getUserId() : peerUserId);
        params.put("toUserId", isCaller ? peerUserId : UserInfo.getInstance().getUserId());
        params.put("type", callType);
        params.put("roomId", incomingCallRoomId);
        NetUtils.requestDiamondData(lifecycleOwner,
                94, "sendIM", params, CallDetailsResponse.class, new HttpCallback<CallDetailsResponse>() {
                    @Override
                    public void onSuccess(CallDetailsResponse baseResponse) {
                        // The view must handle a null bean here, because this callback does not
                        // check for one.
                        mvpView.onCallDetailsLoaded(baseResponse.getResponseBean());
                    }

                    @Override
                    public void onFailure(int errorCode, String msg) {
                    }
                });
    }

    /**
     * Static accessors: each getViewFor* variant returns the same mvpView. The others expose the
     * retry counters and the private heartbeat and snapshot handlers to code that holds only a
     * presenter reference.
     */
    public static MvpView getViewForHeartbeatFailure(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForAnswerFailure(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    /**
     * Delegates to checkViolation with no extra checks.
     */
    public static boolean checkViolationOf(VideoCallPresenter presenter, String result) {
        return presenter.checkViolation(result);
    }

    public static int getRequestRetryCount(VideoCallPresenter presenter) {
        return presenter.requestRetryCount;
    }

    /**
     * Runs takeYellowSnapshot, which acts only when key is "call_video_yellow".
     */
    public static void takeYellowSnapshotOf(VideoCallPresenter presenter, String roomId, LifecycleOwner lifecycleOwner, String key) {
        presenter.takeYellowSnapshot(roomId, lifecycleOwner, key);
    }

    public static MvpView getViewForAnswer(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForRequestFailure(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForCallEnd(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForRetryFailure(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForMoneyCheck(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForSnapshot(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForCallDetails(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static int getRoomRetryCount(VideoCallPresenter presenter) {
        return presenter.roomRetryCount;
    }

    public static MvpView getViewForCallDetailsResult(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static MvpView getViewForCallSnapshot(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    /**
     * Runs handleHeartEvent, which sends a heartbeat only when key is "call_heart".
     */
    public static void sendHeartEvent(VideoCallPresenter presenter, LifecycleOwner lifecycleOwner, String roomId, String key) {
        presenter.handleHeartEvent(lifecycleOwner, roomId, key);
    }

    public static MvpView getViewForCallError(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    /**
     * Setting the count changes how many retries requestServerRoomId has left; for example,
     * setting it to 2 allows one more retry.
     */
    public static void setRoomRetryCount(VideoCallPresenter presenter, int count) {
        presenter.roomRetryCount = count;
    }

    public static MvpView getViewForAntispam(VideoCallPresenter presenter) {
        return presenter.mvpView;
    }

    public static void setRequestRetryCount(VideoCallPresenter presenter, int count) {
        presenter.requestRetryCount = count;
    }

    /**
     * Runs one polling step: it takes a snapshot of the remote video off the main thread and sends
     * it for checking, then re-arms the polling timer.
     */
    private void takeYellowSnapshot(String roomId, LifecycleOwner lifecycleOwner, String key) {
        // Timer callbacks can arrive with other keys; only the polling key is handled.
        if (key.equals("call_video_yellow")) {
            // Clearing the stop flag here means only a stopAllTimers call made after this tick can
            // block the re-arm in onSuccess.
            yellowPollingStopped = false;
            ThreadUtils.executeTask(new ThreadUtils.ThreadTask<Object>() {
                private ITRTCAVCall call;

                @Override
                public Object doInBackground() throws Throwable {
                    // With no active call the task returns early. onSuccess still re-arms polling,
                    // so checks resume once a call exists.
                    call = mvpView.getCall();
                    if (call == null) {
                        return null;
                    }
                    // The snapshot is delivered to a callback, so doInBackground can return before
                    // the image exists. The next poll is then armed regardless of how the check
                    // ends.
                    mvpView.getCall().snapshotVideo(roomId, 0, bitmap -> {
                        if (bitmap !=null&&call!=null){
                            LogUtils.e("进来了==截图");
                            // Scaling to 360 by 480 before base64 encoding keeps the posted form
                            // body small; the two log lines show the byte counts before and after.
                            Bitmap compress=ImageUtils.compressByScale(bitmap,360,480);
                            LogUtils.e("原始bitmap大小=="+bitmap.getByteCount());
                            LogUtils.e("转换后bitmap大小=="+compress.getByteCount());
                            // The call's current room id is passed as the userId argument and
                            // becomes part of the image name.
                            checkImageByDun(lifecycleOwner,BitmapEncoder.toBase64(compress),roomId, call.getCurRoomID());
                        }
                    });
                    return null;
                }

                @Override
                public void onSuccess(Object object) {
                    // The flag is read after the background work, so a stopAllTimers call made
                    // while the snapshot ran prevents re-arming.
                    if (!yellowPollingStopped) {
                        startYellowPolling(lifecycleOwner, roomId);
                    }
                }
            });
        }
    }

    /**
     * Sends the next heartbeat only for the "call_heart" key that startHeartbeatTimer registers.
     */
    private void handleHeartEvent(LifecycleOwner lifecycleOwner, String roomId, String key) {
        if (key.equals("call_heart")) {
            sendHeartbeat(lifecycleOwner, roomId);
        }
    }


}
