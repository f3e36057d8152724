/*
 * Starts outgoing audio or video calls through one shared instance. Three entry methods,
 * startCallFlow, startCallQuick and startCallWithKnapsack, run the same guards: certification, an
 * active call, live viewing, a talk live room and a blocked app. Each then explains and requests
 * permissions. On grant they hang up any running fate call and then send the pre-call request,
 * whose CallBeforeCallback may dial; only startCallFlow with showType false skips it and calls
 * requestDial directly. requestDial shows a loading dialog, posts getDialParams and opens the call
 * screen with the returned room id and private map key. Its failures branch by code into toasts,
 * dialogs, local chat messages or EventBus events. The static PointReporter.lastStatus key is
 * shared with CallBeforeCallback; whichever step ends an attempt reports and clears it.
 */
package com.zy.gamapp.helper;

import android.Manifest;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.lxj.xpopup.XPopup;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.login.UserModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.TipMessage;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.model.responseBean.CallBeforeResponse;
import com.zy.gamapp.model.responseBean.DiallingResponse;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamlib.base.BaseApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import appinit.AppInitializer;
import org.greenrobot.eventbus.EventBus;
import callstate.CallStateListener;
import loading.LoadingDialog;
import app.livechat.RechargeParameters;

/**
 * Helper for starting TRTC audio/video calls: checks the call state and permissions,
 * runs the pre-call request, dials and opens the call screen.
 */
public class TRTCCallHelper {

    /** Source sent to the server when no other source applies */
    public static final int SOURCE_DEFAULT = 1;
    public static final int SOURCE_SECONDARY = 2;
    /** Source sent to the server for the special inside/outside sources */
    public static final int SOURCE_SPECIAL = 3;
    public static final int SOURCE_EXTRA = 4;
    /** Video recommendation popup */
    public static final int SOURCE_VIDEO_RECOMMEND = 5;
    /** Source sent to the server for the pretty inside/outside sources */
    public static final int SOURCE_PRETTY = 6;
    /**
     * Negative sources are never sent as-is: requestDial maps the pretty pair to SOURCE_PRETTY and
     * the special pair to SOURCE_SPECIAL. trackDialSuccess and trackDialFailure use the negative
     * values only to pick the event name.
     */
    public static final int SOURCE_PRETTY_OUTSIDE = -2;
    public static final int SOURCE_SPECIAL_INSIDE = -3;
    public static final int SOURCE_SPECIAL_OUTSIDE = -4;
    public static final int SOURCE_PRETTY_INSIDE = -1;

    /** Tencent IM SDK app id */
    private static final int TENCENT_SDK_APP_ID = 0;

    /** Loading dialog shown while dialing */
    public LoadingDialog loadingDialog;
    /** Dialog offering to remove the callee from the blacklist */
    public DeleteDialog dialog;

    /** Listener set through {@link #setCallStateListener} */
    public CallStateListener listener;

    /**
     * Written only inside getInstance. It is volatile so that a thread which reads it as non-null
     * also sees a fully built object.
     */
    public static volatile TRTCCallHelper instance;

    /**
     * Returns the singleton instance of the helper.
     * Double-checked locking ensures thread-safe lazy initialization.
     */
    public static TRTCCallHelper getInstance() {
        if (instance == null) {
            synchronized (TRTCCallHelper.class) {
                // This second check is needed because two threads can both pass the first check
                // before either one takes the lock.
                if (instance == null) {
                    instance = new TRTCCallHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Starts a call with stealth off.
     *
     * @param fragmentActivity host activity
     * @param userId           callee user ID
     * @param type             call type (0 = audio, 1 = video)
     * @param show             whether to run the pre-call request before dialing
     * @param source           call source identifier
     */
    public void startCallDefault(FragmentActivity fragmentActivity, String userId, int type, boolean show, int source) {
        // faceOpen 0 is sent as the stealth parameter and becomes userModel.faceOpen true in
        // launchCallActivity.
        startCallFlow(fragmentActivity, userId, type, show, source, 0);
    }

    /**
     * Registers a call-state listener.
     *
     * @param callStateListener the listener to keep
     */
    public void setCallStateListener(CallStateListener callStateListener) {
        this.listener = callStateListener;
    }

    /**
     * Checks the call state and permissions, then runs the pre-call request
     * with the given knapsack item.
     *
     * @param fragmentActivity host activity (used for permissions and lifecycle)
     * @param userId           callee user ID
     * @param type             call type (0 = audio, 1 = video)
     * @param knapsackId       knapsack item to use, -1 for none
     */
    public void startCallWithKnapsack(FragmentActivity fragmentActivity, String userId, int type, long knapsackId) {
        // Each guard below that returns early clears the pending event key, so a refused attempt
        // leaves nothing to be reported by a later call.
        if (!CommonUtils2.ensureCertified(fragmentActivity)) {
            return;
        }

        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            PointReporter.lastStatus="";
            return;
        }
        
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            PointReporter.lastStatus="";
            return;
        }
        // These two guards return silently, with no toast.
        if(Router.INSTANCE.isInTalkLiveRoom()){
            PointReporter.lastStatus="";
            return;
        }
        if(AppInitializer.isBlocked()){
           PointReporter.lastStatus="";
            return;
        }

        // Explain why microphone and camera are needed
        DialogHelper.getInstance().showPermissionDesDialog(fragmentActivity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.REQUIRED_PERMISSIONS);


        // Video calls request the full permission set, other calls the fallback set
        String[] permissionList = type == 1 ? PermissionUtils2.REQUIRED_PERMISSIONS : PermissionUtils2.FALLBACK_PERMISSIONS;
        // Results arrive later through this callback; nothing after this call waits for them.
        PermissionUtils2.requestPermissions(fragmentActivity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                // A fast repeated tap is ignored here, after permissions were granted. This keeps
                // a burst of taps from sending several pre-call requests.
                if(!DoubleClickUtils.isFastDoubleClick()){
                    if(CallConfig.isFate){ // Hang up the running fate call first
                        TRTCAVCallImpl.sharedInstance(fragmentActivity).hangup();
                        CallConfig.reSet();
                    }

                    // The knapsack id goes into the pre-call request. CallBeforeCallback receives
                    // the same id and forwards it to whichever dial follows.
                    requestCallBeforeFrom(TRTCCallHelper.this,fragmentActivity, userId, type, knapsackId);
                }
            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissionList) {
                // The string starts with a space so an empty denied list trims to an empty string.
                // For example, camera and microphone both denied gives " 相机 麦克风 ", which trims to
                // "相机 麦克风", and the space then becomes "、", giving "相机、麦克风".
                String permissions = " ";
                for (String permission : deniedPermissionList) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        permissions += "相机 ";
                    }

                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        permissions += "麦克风 ";
                    }
                }
                permissions = permissions.trim();
                if (permissions.contains(" ")) {
                    permissions = permissions.replaceAll(" ", "、");
                }

                DialogHelper.getInstance().showPermissionDialog(fragmentActivity, permissions);
            }

            @Override
            public void onExplainResult(List<String> deniedPermissionList) {

            }
            @Override
            public void onRequestFail() {
                // A permission denial ends the tracked attempt: it is reported under the pending
                // key, which is then cleared.
                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    HashMap<String, Object> extParams = new HashMap<>();
                    extParams.put("result", "fail");
                    extParams.put("result_detail", "permission deny");
                    extParams.put("toUserId", ""+userId);
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
                    PointReporter.lastStatus = "";
                }
            }
        }, permissionList);
    }
    /**
     * Sends a userLike request with likeType 4 for the target, passing lifecycleOwner to NetUtils.
     * The IM blacklist entry for the target is deleted only when the request succeeds; on failure
     * the server message is toasted and nothing changes locally.
     */
    public void unblockUser(LifecycleOwner lifecycleOwner, long targetUserId) {

        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("userId", UserInfo.getInstance().getUserId());
        map.put("targetUserId", targetUserId);
        map.put("likeType", 4);
        NetUtils.requestLiveResponse(lifecycleOwner,19, "userLike", map, new HttpCallback<BaseResponse>() {
            @Override
            public void onSuccess(BaseResponse responseBean) {
                //解除黑名单事件
                C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(targetUserId));


            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.toastShortMessage(msg);
            }
        });
    }

    /**
     * Reports a successful dial for the video recommendation popup and the
     * pretty/special sources.
     *
     * @param source   call source
     * @param faceOpen for the recommendation popup, 0 reports the call event,
     *                 anything else the anonymous call event
     */
    public final void trackDialSuccess(int source, int faceOpen) {
        // Any other source, including SOURCE_DEFAULT and the other positive values, reports
        // nothing.
        if (source == SOURCE_VIDEO_RECOMMEND) {
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "success");
            if (faceOpen == 0) {
                BaseApplication.instance.getModuleConfig().reportEvent("videotuijian_popup_call_click", extras);
            } else {
                BaseApplication.instance.getModuleConfig().reportEvent("videotuijian_popup_anoncall_click", extras);
            }
        }else if(source== SOURCE_PRETTY_INSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "success");
            BaseApplication.instance.getModuleConfig().reportEvent("pretty_inside_dial_cilck", extras);
        }else if(source==SOURCE_PRETTY_OUTSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "success");
            BaseApplication.instance.getModuleConfig().reportEvent("pretty_outside_dial_cilck", extras);
        } else if (source== SOURCE_SPECIAL_INSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "success");
            BaseApplication.instance.getModuleConfig().reportEvent("special_inside_dial_cilck", extras);
        }else if(source==SOURCE_SPECIAL_OUTSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "success");
            BaseApplication.instance.getModuleConfig().reportEvent("special_outside_dial_cilck", extras);
        }
    }

    /**
     * Launches the call Activity ({@link TCAudioCallActivity} or
     * {@link TCVideoCallActivity}) with the callee information.
     *
     * <p>Builds a single-item {@link UserModel} list containing the callee's user ID,
     * signature, and room details, then starts the call screen.</p>
     *
     * @param fragmentActivity host activity
     * @param userId           callee user ID
     * @param roomId           room ID
     * @param privateMapKey    room private map key
     * @param type             0 opens the audio screen, 1 the video screen
     * @param faceOpen         0 sets {@code faceOpen} on the user model
     */
    public final void launchCallActivity(FragmentActivity fragmentActivity, String userId, int roomId, String privateMapKey, int type, int faceOpen) {
        // The list always holds exactly one model, the callee. userSig is read from the TUIKit
        // general config, not from the dial response.
        List<UserModel> userModelList = new ArrayList<>();
        UserModel userModel = new UserModel();
        userModel.userId = userId;
        userModel.userSig = TUIKitConfigs.getConfigs().getGeneralConfig().getUserSig();
        userModel.roomId = roomId;
        userModel.privateMapKey = privateMapKey;
        // The flag is inverted: faceOpen 0 gives userModel.faceOpen true, and any other value
        // gives false.
        userModel.faceOpen = faceOpen == 0;
        userModelList.add(userModel);
        // Types other than 0 and 1 build the model but open no screen.
        if (type == 0) {
            TCAudioCallActivity.startCallSomeone(fragmentActivity, userModelList);
        } else if (type == 1) {
            TCVideoCallActivity.startCallSomeone(fragmentActivity, userModelList);
        }
    }

    /**
     * Requests the dial parameters and opens the call screen on success.
     */
    public final void requestDial(FragmentActivity fragmentActivity, String userId, int type, long proppackId, int source, int faceOpen) {
        // The dialog lives in this shared instance's loadingDialog field. Every callback below, on
        // success, failure and server failure, dismisses it.
        showLoading(fragmentActivity);
        // cancel pending "getDialParams" requests to avoid duplication
        NetUtils.cancelRequests("getDialParams");

        // The anonymous callback captures the activity, callee, type, source and faceOpen, so each
        // branch acts on the arguments of this particular dial.
        HttpCallback<DiallingResponse> httpCallback = new HttpCallback<DiallingResponse>() {

            @Override
            public void onSuccess(DiallingResponse diallingResponse) {
                dismissLoading();
                // The room id and private map key come straight from the response bean, which is
                // read here without a null check.
                launchCallActivity(fragmentActivity, userId, diallingResponse.getResponseBean().getRoomId(), diallingResponse.getResponseBean().getPrivateMapKey(), type, faceOpen);

                EventBus.getDefault().post(new MessageEvent(55,1));
                EventBus.getDefault().post(new MessageEvent(163));
                // Report the dial click
                trackDialSuccess(source, faceOpen);

                // Reports success under the pending key and clears it. The double-brace map is an
                // anonymous HashMap subclass, so it also keeps a reference to this callback.
                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, new HashMap<String, Object>(){{
                        put("result", "success");
                        put("toUserId", ""+userId);
                        put("result_detail", "");
                    }});
                    PointReporter.lastStatus = "";
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                dismissLoading();

                // The pending key is reported before the per-code handling, so it is cleared
                // whatever branch runs next.
                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, new HashMap<String, Object>(){{
                        put("result", "fail");
                        put("toUserId", ""+userId);
                        put("result_detail", msg);
                    }});
                    PointReporter.lastStatus = "";
                }

                // Code 1001 toasts, posts an event carrying "c2c_" followed by the callee id, and
                // finishes the host activity unless its class name contains HomeActivity.
                if (code == 1001){
                    ToastUtil.toastShortMessage(msg);
                    EventBus.getDefault().post(new MessageEvent(38, "c2c_"+userId));
                    if (!fragmentActivity.getClass().getSimpleName().contains("HomeActivity"))//首页不需关闭
                        fragmentActivity.finish();
                }else if(code==9){
                    // Code 9 toasts and opens the recharge dialog with the diamond amount taken
                    // from RechargeParameters.
                    ToastUtil.toastShortMessage("钻石不足");
                    DialogHelper.getInstance().showRechargeDialog(fragmentActivity, "CHAT", RechargeParameters.INSTANCE.takeRequiredDiamond());
                }else if(code==13){
                    // Code 13 shows the message in a popup whose cancel text and title are blank
                    // and whose only labelled button confirms.
                    BaseXpopup baseXpopup =new BaseXpopup(fragmentActivity);
                    baseXpopup.setContent(msg);
                    baseXpopup.setTitle("");
                    baseXpopup.setCancelText("");
                    baseXpopup.setConfirmText("确认");
                    new XPopup.Builder(fragmentActivity)
                            .mMlM1(Color.BLACK)
                            .mmMllM(false)
                            .m1mlM1(false)
                             .asCustom(baseXpopup)
                            .show();
                }else if(code==15){
                    ToastUtil.toastShortMessage(msg);
                    // Code 15 stores a local 未接通 message with type+1, so audio gives 1 and video
                    // 2. The callee's chat is set as current before sendMessage, and then two
                    // events are posted.
                    MessageInfo message = MessageInfoUtil.buildC2CMessageToLocalStorage("未接通",type+1);


                    ChatInfo chatInfo = buildChatInfo(userId);
                    C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
                    C2CChatManagerKit.getInstance().sendMessage(message, false, true, null);
                    EventBus.getDefault().post(new MessageEvent(55,0));
                    EventBus.getDefault().post(new MessageEvent(164,msg));

                }else if(code==16){
                    ToastUtil.toastShortMessage(msg);
                    ChatInfo chatInfo = buildChatInfo(userId);
                    C2CChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);

                    // Code 16 works like 15 but posts no MessageEvent(55, 0). It also schedules
                    // SendTipTask, which adds the failure text as a tip 200 ms after the
                    // missed-call message.
                    MessageInfo message = MessageInfoUtil.buildC2CMessageToLocalStorage("未接通",type+1);
                    C2CChatManagerKit.getInstance().sendMessage(message, false, true, null);
                    ThreadUtils.executeWithDelay(new SendTipTask(userId, msg), 200L, TimeUnit.MILLISECONDS);
                    EventBus.getDefault().post(new MessageEvent(164,msg));
                }else if(code==100){//被拉黑  显示删除黑名单弹窗
                    // The callee id string is turned into a long with parseLongSafe for the
                    // unblock request.
                    showBlacklistDialog(fragmentActivity,CommonUtils2.parseLongSafe(userId));
                }else if(code>=120210&&code<=120217){
                    // Same code range as in CallBeforeCallback: a dialog with the server message.
                    DialogHelper.getInstance().showTipMessageDialog(fragmentActivity, msg);
                }else if(code==20){
                    ArrayMap<String, Object> map = new ArrayMap<>();
                    map.put("error", msg);
                    // Receivers of this map must read the key toUserid, with a lower-case i, not
                    // the toUserId used in the report maps.
                    map.put("toUserid",userId);
                    EventBus.getDefault().post(new MessageEvent(159,map));
                }else {
                    ToastUtil.toastLongMessage(msg);
                }
                // Runs after every branch, so the source-specific failure event is sent whatever
                // UI the code produced.
                trackDialFailure(source, faceOpen, msg);
            }

            @Override
            public void onServerFailure(int code, String msg) {
                // Base handling runs first. After that the loading dialog is dismissed and both
                // reports are sent, but none of the per-code UI from onFailure is shown.
                super.onServerFailure(code, msg);
                dismissLoading();
                trackDialFailure(source, faceOpen, msg);

                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, new HashMap<String, Object>(){{
                        put("result", "fail");
                        put("toUserId", ""+userId);
                        put("result_detail", msg);
                    }});
                    PointReporter.lastStatus = "";
                }
            }
        };
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("formUserId", UserInfo.getInstance().getUserId());
        p.put("toUserId", userId);
        p.put("type",type);
        // -1 means no knapsack item, and the key is then left out of the request.
        if(proppackId!=-1){
            p.put("knapsackId", proppackId);
        }
        // Worked cases: positive sources pass through unchanged, e.g. 5 stays 5. -3 or -4 become
        // SOURCE_SPECIAL (3), -1 or -2 become SOURCE_PRETTY (6), and 0 or any other negative value
        // becomes SOURCE_DEFAULT (1).
        p.put("source",source>0?source:(source== SOURCE_SPECIAL_INSIDE || source==SOURCE_SPECIAL_OUTSIDE)?SOURCE_SPECIAL:(source==SOURCE_PRETTY_INSIDE||source==SOURCE_PRETTY_OUTSIDE)?SOURCE_PRETTY:SOURCE_DEFAULT);
        // faceOpen goes out as stealth; startCallDefault and requestDialDefault both send 0.
        p.put("stealth",faceOpen);
        p.put("sdkAppId", TENCENT_SDK_APP_ID);
        // The tag getDialParams is the same one passed to cancelRequests at the top, which ties
        // each new dial to the cancel of earlier pending ones.
        NetUtils.requestDiamondData("getDialParams", 10, "sendIM", p, DiallingResponse.class, httpCallback);
    }


    /**
     * Sends the dial failure message as a tip message into the callee's chat.
     */
    public class SendTipTask extends ThreadUtils.ThreadTask<Object> {
        private final String userId;
        private final String tip;

        public SendTipTask(String userId, String tip){
            this.userId=userId;
            this.tip=tip;
        }
        
        @Nullable
        @Override
        public Object doInBackground() throws Throwable {
            // No background work is done; the task exists so onSuccess runs after the delay it was
            // scheduled with.
            return null;
        }

        @Override
        public void onSuccess(@Nullable Object result) {
            // The content, data type 8 and the current user's id are serialized with Gson into the
            // body of a tip message.
            TipMessage tipMessage = new TipMessage();
            tipMessage.setContent(tip);
            tipMessage.setDataType(8);
            tipMessage.setUserId(UserInfo.getInstance().getUserId());
            String tipMessageStr = GsonUtils.toJson(tipMessage);
            MessageInfo tipMessageInfo = MessageInfoUtil.buildTipMessage(tipMessageStr, false);
            C2CChatManagerKit instance = C2CChatManagerKit.getInstance();
            // The callee's chat is set as current again, because the 200 ms delay separates this
            // send from the setCurrentChatInfo done in requestDial.
            ChatInfo info = buildChatInfo(userId);
            instance.setCurrentChatInfo(info);
            C2CChatManagerKit.getInstance().sendMessage(tipMessageInfo, false, true, null);

        }

    }
    /**
     * Dismisses the dialing loading dialog.
     */
    public void dismissLoading() {
        // Clearing the field makes the next showLoading build a new dialog. Calling this with no
        // dialog does nothing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }


    /**
     * Checks the call state and permissions, then runs the pre-call request.
     * @param fragmentActivity host activity
     * @param userId callee user ID
     * @param type call type (0 = audio, 1 = video)
     */
    public void startCallQuick(FragmentActivity fragmentActivity, String userId, int type) {
        // These guards match the other entry methods but leave PointReporter.lastStatus unchanged
        // on early return. The grant path below also has no fast-double-click check.
        if (!CommonUtils2.ensureCertified(fragmentActivity)) {
            return;
        }
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            return;
        }
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            return;
        }
        if(Router.INSTANCE.isInTalkLiveRoom()){
            return;
        }
        if(AppInitializer.isBlocked()){
            return;
        }

        DialogHelper.getInstance().showPermissionDesDialog(fragmentActivity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.REQUIRED_PERMISSIONS);
        String[] permissionList = type == 1 ? PermissionUtils2.REQUIRED_PERMISSIONS : PermissionUtils2.FALLBACK_PERMISSIONS;
        PermissionUtils2.requestPermissions(fragmentActivity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                if(CallConfig.isFate){ //当前处在通话中，进行挂断操作
                    TRTCAVCallImpl.sharedInstance(fragmentActivity).hangup();
                    CallConfig.reSet();
                }

                //拨号之前先请求服务器
                requestCallBeforeFrom(TRTCCallHelper.this,fragmentActivity, userId, type,-1);
            }

            @Override
            public void onForwardToSettings(List<String> deniedPermissionList) {
                // Joins denied names exactly as in startCallWithKnapsack; for example, only the
                // microphone denied gives "麦克风".
                String permissions = " ";
                for (String permission : deniedPermissionList) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        permissions += "相机 ";
                    }

                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        permissions += "麦克风 ";
                    }
                }
                permissions = permissions.trim();
                if (permissions.contains(" ")) {
                    permissions = permissions.replaceAll(" ", "、");
                }

                DialogHelper.getInstance().showPermissionDialog(fragmentActivity, permissions);
            }

            @Override
            public void onExplainResult(List<String> deniedPermissionList) {

            }
            @Override
            public void onRequestFail() {
                // A denial reports the pending key with "permission deny" and clears it.
                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    HashMap<String, Object> extParams = new HashMap<>();
                    extParams.put("result", "fail");
                    extParams.put("result_detail", "permission deny");
                    extParams.put("toUserId", ""+userId);
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
                    PointReporter.lastStatus = "";
                }
            }


        }, permissionList);
    }

    /**
     * Runs the pre-call request; {@link CallBeforeCallback} handles the response.
     */
    public final void requestCallBefore(FragmentActivity fragmentActivity, String userId, int type, long proppackId) {
        // Builds the same sendIM payload as requestDial but without source or stealth, then nests
        // it under sendIM beside the anti-cheat token.
        ArrayMap<String, Object> p = new ArrayMap<>();
        p.put("formUserId", UserInfo.getInstance().getUserId());
        p.put("toUserId", userId);
        p.put("type",type);
        // -1 again means no knapsack item and leaves the key out.
        if(proppackId!=-1){
            p.put("knapsackId", proppackId);
        }
        p.put("sdkAppId", TENCENT_SDK_APP_ID);


        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("sendIM", p);

        //注入易盾Token
        params.put("ydAntiCheatToken", MessageInfoUtil.ydToken);

        // The callback receives the same type and knapsack id. Both of its dial paths then use
        // SOURCE_DEFAULT and stealth 0, whatever source the caller started with.
        CallBeforeCallback httpCallback = new CallBeforeCallback(TRTCCallHelper.this,userId,fragmentActivity,type,proppackId);
        NetUtils.requestMapClass(fragmentActivity,93,  params, CallBeforeResponse.class, httpCallback);
    }


    /**
     * Shows the loading dialog ("拨打中" = "dialing").
     * Called from {@link #requestDial} before the dial request is sent.
     */
    public final void showLoading(FragmentActivity context) {
        // The context is used only when the dialog is created, so a reused dialog stays tied to
        // the activity that first built it. The dismiss before show resets a dialog still visible
        // from an earlier dial.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(context);
        }
        loadingDialog.dismiss();

        if (loadingDialog != null) {
            loadingDialog.setMessage("拨打中");
            loadingDialog.show();
        }
    }


    /**
     * Reports a call failure with the error detail.
     *
     * <p>Same source-type mapping as {@link #trackDialSuccess} but appends
     * a {@code result_detail} field containing the error message.</p>
     *
     * @param source   call source type
     * @param faceOpen selects the popup event for the recommendation source
     * @param errorMsg the error message from the API
     */
    public final void trackDialFailure(int source, int faceOpen, String errorMsg) {
        // Branches exactly like trackDialSuccess, and other sources report nothing. errorMsg is
        // stored as given, including null, which HashMap accepts.
        if (source == SOURCE_VIDEO_RECOMMEND) {
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "fail");
            extras.put("result_detail", errorMsg);
            if (faceOpen == 0) {
                BaseApplication.instance.getModuleConfig().reportEvent("videotuijian_popup_call_click", extras);
            } else {
                BaseApplication.instance.getModuleConfig().reportEvent("videotuijian_popup_anoncall_click", extras);
            }
        }else if(source== SOURCE_PRETTY_INSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "fail");
            extras.put("result_detail", errorMsg);
            BaseApplication.instance.getModuleConfig().reportEvent("pretty_inside_dial_cilck", extras);
        }else if(source==SOURCE_PRETTY_OUTSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "fail");
            extras.put("result_detail", errorMsg);
            BaseApplication.instance.getModuleConfig().reportEvent("pretty_outside_dial_cilck", extras);
        } else if (source== SOURCE_SPECIAL_INSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "fail");
            extras.put("result_detail", errorMsg);
            BaseApplication.instance.getModuleConfig().reportEvent("special_inside_dial_cilck", extras);
        }else if(source==SOURCE_SPECIAL_OUTSIDE){
            Map<String, String> extras = new HashMap<>();
            extras.put("result", "fail");
            extras.put("result_detail", errorMsg);
            BaseApplication.instance.getModuleConfig().reportEvent("special_outside_dial_cilck", extras);
        }
    }

    /**
     * Shows the dialog asking whether to remove the other user from the blacklist.
     *
     * <p>Error code {@code 100} triggers this dialog. Two options:
     * <ul>
     *   <li>"是" (Yes) — calls {@link #unblockUser}.</li>
     *   <li>"否" (No) — closes the dialog without action.</li>
     * </ul>
     * Does nothing while the dialog is already showing.
     *
     * @param context host activity context
     * @param userid  the other user's ID
     */
    public void showBlacklistDialog(Context context,long userid) {
        // While a blacklist dialog is still showing, a repeated code 100 failure opens no second
        // popup.
        if (dialog != null && dialog.isShow()) {
            return;
        }
        // A new dialog replaces the field each time, so only the latest one is tracked.
        dialog = new DeleteDialog(context);
        dialog.setTitle("温馨提示");
        dialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        dialog.setCancelTxt("否");
        dialog.setSureTxt("是");
        // The context is cast to LifecycleOwner only when 是 is pressed, so callers must pass a
        // context that is one, such as a FragmentActivity.
        dialog.setCallBack(() -> unblockUser((LifecycleOwner) context,userid));

        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }


    /**
     * Checks the call state and permissions, then either runs the pre-call
     * request ({@code showType}) or dials directly.
     * @param fragmentActivity host activity
     * @param userId callee user ID
     * @param type call type (0 = audio, 1 = video)
     * @param showType whether to run the pre-call request first
     * @param source call source identifier
     * @param faceOpen stealth flag
     */
    public void startCallFlow(FragmentActivity fragmentActivity, String userId, int type,boolean showType,int source,int faceOpen) {
        // Same guards as startCallWithKnapsack, and each early return clears the pending event
        // key.
        if (!CommonUtils2.ensureCertified(fragmentActivity)) {
            return;
        }
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
            PointReporter.lastStatus="";
            return;
        }
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，请稍后再尝试");
            PointReporter.lastStatus="";
            return;
        }
        if(Router.INSTANCE.isInTalkLiveRoom()){
            PointReporter.lastStatus="";
            return;
        }
        if(AppInitializer.isBlocked()){
           PointReporter.lastStatus="";
            return;
        }

        // The explanation names the full permission set even for audio, while the request below
        // asks for the fallback set for any type other than 1.
        DialogHelper.getInstance().showPermissionDesDialog(fragmentActivity, "麦克风,相机权限说明", "需要开启麦克风和相机权限，以保证正常的语音和视频通话等功能。", PermissionUtils2.REQUIRED_PERMISSIONS);

        String[] permissionList = type == 1 ? PermissionUtils2.REQUIRED_PERMISSIONS : PermissionUtils2.FALLBACK_PERMISSIONS;
        PermissionUtils2.requestPermissions(fragmentActivity, new PermissionUtils2.PermissionCallback() {
            @Override
            public void onForwardToSettings(List<String> deniedPermissionList) {
                String permissions = " ";
                for (String permission : deniedPermissionList) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        permissions += "相机 ";
                    }

                    if (Manifest.permission.RECORD_AUDIO.equals(permission)) {
                        permissions += "麦克风 ";
                    }
                }
                permissions = permissions.trim();
                if (permissions.contains(" ")) {
                    permissions = permissions.replaceAll(" ", "、");
                }

                DialogHelper.getInstance().showPermissionDialog(fragmentActivity, permissions);
            }

            @Override
            public void onRequestSuccess() {

                // Fast repeated taps are dropped. Otherwise any fate call is hung up and
                // CallConfig is reset before either dial path, so the new call does not start
                // alongside it.
                if(!DoubleClickUtils.isFastDoubleClick()) {
                    if (CallConfig.isFate) { //当前处在通话中，进行挂断操作
                        TRTCAVCallImpl.sharedInstance(fragmentActivity).hangup();
                        CallConfig.reSet();
                    }
                    if (showType) {
                        //拨号之前先请求服务器
                        requestCallBeforeFrom(TRTCCallHelper.this, fragmentActivity, userId, type, -1);
                    } else { //直接拨号
                        // The direct dial keeps the caller's source and faceOpen with no knapsack
                        // item. The pre-call path instead ends in a dial with SOURCE_DEFAULT and
                        // stealth 0.
                        requestDial(fragmentActivity, userId, type, -1, source, faceOpen);
                    }

                }
            }

            @Override
            public void onExplainResult(List<String> deniedPermissionList) {
            }

            @Override
            public void onRequestFail() {
                if(!TextUtils.isEmpty(PointReporter.lastStatus)) {
                    HashMap<String, Object> extParams = new HashMap<>();
                    extParams.put("result", "fail");
                    extParams.put("result_detail", "permission deny");
                    extParams.put("toUserId", ""+userId);
                    PointReporter.INSTANCE.recordEventDetail(PointReporter.lastStatus, extParams);
                    PointReporter.lastStatus = "";
                }
            }
        }, permissionList);
    }
    /**
     * Builds a ChatInfo of type 1 for the given user with an empty chat name. The failure branches
     * and SendTipTask set it as the current chat before sending local messages to the callee.
     */
    public ChatInfo buildChatInfo(String userId) {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(userId);
        chatInfo.setChatName("");
        return chatInfo;
    }

    /**
     * Static forwarders like this one and those below add no checks; they call the matching method
     * on the helper they are given.
     */
    public static void trackDialSuccessFrom(TRTCCallHelper helper, int source, int faceOpen) {
        helper.trackDialSuccess(source, faceOpen);
    }

    /**
     * Used by CallBeforeCallback; it dials through requestDialDefault, so stealth is always 0.
     */
    public static void dialFromCallBefore(TRTCCallHelper helper, FragmentActivity activity, String userId, int type, long knapsackId, int source) {
        helper.requestDialDefault(activity, userId, type, knapsackId, source);
    }

    public static void requestCallBeforeFrom(TRTCCallHelper helper, FragmentActivity activity, String userId, int type, long knapsackId) {
        helper.requestCallBefore(activity, userId, type, knapsackId);
    }

    public static void launchCallActivityFrom(TRTCCallHelper helper, FragmentActivity activity, String userId, int roomId, String privateMapKey, int type,
            int faceOpen) {
        helper.launchCallActivity(activity, userId, roomId, privateMapKey, type, faceOpen);
    }

    public static void requestDialFrom(TRTCCallHelper helper, FragmentActivity activity, String userId, int type, long knapsackId, int source,
            int faceOpen) {
        helper.requestDial(activity, userId, type, knapsackId, source, faceOpen);
    }

    public static void trackDialFailureFrom(TRTCCallHelper helper, int source, int faceOpen, String errorMsg) {
        helper.trackDialFailure(source, faceOpen, errorMsg);
    }

    /**
     * Dials with stealth off.
     */
    public final void requestDialDefault(FragmentActivity activity, String userId, int type, long knapsackId, int source) {
        // faceOpen 0 is sent as stealth 0 and gives faceOpen true on the call screen's user model.
        requestDial(activity, userId, type, knapsackId, source, 0);
    }


}
