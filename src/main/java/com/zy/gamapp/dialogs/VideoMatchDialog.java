/*
 * Shows recommended users one at a time in a centred popup. Each user appears with a looping cover
 * video or rounded avatar, age with gender icon, city, greeting state, and the per-minute video
 * price or a free-minutes offer. setUserInfo supplies the list and prices before creation;
 * onCreate binds the first user, and the next button and failure-driven removal move through
 * userList by userIndex, wrapping to the start. The greeting button sends a request whose failure
 * codes lead to a toast, removal, a recharge sheet, a notice dialog or an unblock prompt that
 * sends its own request and clears the chat blacklist entry. The two call buttons pass the current
 * user id and a call type to an ActionCallback set by the owner, and popup shows, greetings and
 * next taps are recorded as events.
 */
package com.zy.gamapp.dialogs;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.C2CChatManagerKit;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.zy.gamapp.R;
import com.zy.gamapp.databinding.DialogVideoMatchBinding;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.model.responseBean.DeductionResponse;
import com.zy.gamapp.model.responseBean.PushCallResponse;
import com.zy.gamapp.model.responseBean.UserBaseInfoBean;
import com.zy.gamapp.model.responseBean.UserCoverVideo;
import com.zy.gamapp.network.HttpCallback;
import com.zy.gamapp.network.NetUtils;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.ui.chat.videocall.TCAudioCallActivity;
import com.zy.gamapp.ui.chat.videocall.TCVideoCallActivity;
import com.zy.gamapp.utils.PointReporter;
import com.zy.gamapp.utils.GlideImageLoader;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamlib.base.popmanager.BaseCenterPopDialog;
import com.zy.gamlib.base.popmanager.PopPriority;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.utils.AutoSizeUtils;

import app.livechat.RechargeParameters;

import annotations.NonNull2;

import loading.LoadingDialog;

public class VideoMatchDialog extends BaseCenterPopDialog<String>{
    /**
     * The user now on screen. It is null when the list is null or empty, and it is read when a
     * call button is pressed or a greeting succeeds.
     */
    public UserBaseInfoBean currentUser;
    /**
     * Position of currentUser in userList. The next button raises it, and getUserAt puts it back
     * to 0 once it reaches the list size.
     */
    public int userIndex = 0;
    public DialogVideoMatchBinding binding;
    /**
     * The single loading dialog that showLoading replaces and hideLoading dismisses; it is cleared
     * on detach.
     */
    public LoadingDialog loadingDialog;
    /**
     * Kept so showUnblockDialog can skip opening a second prompt while one is still showing.
     */
    public DeleteDialog deleteDialog;
    /**
     * Filled by setUserInfo. A freeDuration above zero makes bindUser show a free-minutes offer
     * instead of this cost.
     */
    public int videoCost;
    public int freeDuration;
    public List<UserBaseInfoBean> userList = new ArrayList<>();
    public ArrayMap<String,Object> extras = new ArrayMap<>();

    /**
     * Must run before the popup is created, since onCreate binds the first entry of userList. The
     * list is stored as given, so a null list from the response makes getUserAt return null.
     */
    public void setUserInfo(PushCallResponse pushCallResponse){
        videoCost = pushCallResponse.getVideoCost();
        freeDuration = pushCallResponse.getFreeDuration();
        userList = pushCallResponse.getUserBaseList();
    }
    public VideoMatchDialog(@NonNull2 Context context) {
        super(context);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_video_match;
    }

    @Override
    public int getMaxWidth() {
        // Caps the popup width at 295 dp, converted to pixels for the current screen.
        return AutoSizeUtils.dp2px(getContext(),295);
    }

    @Override
    public int getShadowBgColor() {
        // Black at alpha 0x99, roughly 60% opacity, drawn behind the popup.
        return Color.parseColor("#99000000");
    }

    @NonNull
    @Override
    public String getPopName() {
        return "VideoMatchDialog";
    }

    /**
     * The argument is ignored; this popup always asks its base class for high priority.
     */
    @Override
    public void setPriority(int priority) {
        super.setPriority(PopPriority.PRIORITY_HIGH);
    }

    @Override
    public BasePopupView show() {
        return super.show();
    }

    @Override
    public void showPop() {
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(this)
                .show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The binding must exist before bindUser and bindClickListeners touch any view.
        binding = DialogVideoMatchBinding.bind(getPopupImplView());

        // Each creation starts again from the first user in the list.
        userIndex = 0;
        currentUser = getUserAt(userIndex);
        bindUser(currentUser);
        bindClickListeners();
        PointReporter.INSTANCE.recordSimpleEvent("videotuijian_popup_show");
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Dropping these references after detach makes a later hideLoading do nothing and lets
        // showUnblockDialog build a fresh prompt.
        loadingDialog = null;
        deleteDialog = null;
    }
    /**
     * 获取当前要显示的用户
     */
    public final UserBaseInfoBean getUserAt(int index) {
        if (this.userList == null || userList.isEmpty()) return null;
        if (this.userIndex >= this.userList.size()) {
            this.userIndex = 0; // 循环播
        }
        return this.userList.get(this.userIndex);
    }

    /**
     * 用户图片和信息绑定到弹窗
     */
    public final void bindUser(UserBaseInfoBean user) {
        // A null user leaves every view as it was.
        if (user == null) return;

        UserCoverVideo cover = user.getUserCoverVideo();

        //年龄
        if (user.getGender() ==1){
            Drawable drawableSX = getContext().getResources().getDrawable(R.mipmap.zentetec_icon_gender_male);
            // setCompoundDrawables draws with the drawable's own bounds, so they are set to a 12
            // dp square before the icon is attached.
            drawableSX.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(),12), AutoSizeUtils.dp2px(getContext(),12));
            binding.tvAge.setCompoundDrawables(drawableSX, null, null, null);
            binding.tvAge.setBackgroundColor(Color.parseColor("#FF6794"));
        }else {
            Drawable drawableSX = getContext().getResources().getDrawable(R.mipmap.zentetec_icon_gender_female);
            drawableSX.setBounds(0, 0, AutoSizeUtils.dp2px(getContext(),12), AutoSizeUtils.dp2px(getContext(),12));
            binding.tvAge.setCompoundDrawables(drawableSX, null, null, null);
            binding.tvAge.setBackgroundColor(Color.parseColor("#FF6794"));
        }
        binding.tvName.setText(user.getNickName());

        // A null or empty age shows a fixed placeholder text instead.
        binding.tvAge.setText(TextUtils.isEmpty(user.getAge()) ? "未知" : user.getAge());
        if (user.isSayHi()) {
            binding.tvSayHi.setText("已搭讪");
        } else {
            binding.tvSayHi.setText("搭个讪");
        }


        if (!TextUtils.isEmpty(user.getLastCity())) {
            binding.tvCity.setText(user.getLastCity());
            binding.tvCity.setVisibility(View.VISIBLE);
        } else {
            binding.tvCity.setVisibility(View.GONE);
        }


        // setFlags replaces every paint flag with strike-through alone, so anti-aliasing is
        // switched back on in the next line.
        binding.tvOriginPrice1.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        binding.tvOriginPrice1.getPaint().setAntiAlias(true);
        // With freeDuration 3 the price reads as a limited-time offer of 3 free minutes, and the
        // struck-out original price is hidden. With 0, the dialog-wide videoCost is shown as the
        // price and the user's own video cost is shown struck out.
        if (freeDuration > 0){
            binding.tvOriginPrice1.setVisibility(View.GONE);
            binding.tvPrice1.setText(String.format("限时免费%s分钟",freeDuration));
        }else {
            binding.tvOriginPrice1.setVisibility(View.VISIBLE);
            binding.tvPrice1.setText(String.format("%s钻/分钟",videoCost));
            binding.tvOriginPrice1.setText(String.format("%s钻/分钟",user.getVideoCost()));
        }


        // Without a cover video, the avatar is loaded center-cropped with rounded corners of 16.
        // With one, the avatar goes INVISIBLE and keeps its layout space while the player loops
        // the cover video, using the avatar URL as its cover image.
        if (cover == null) {
            binding.emptyControlVideo.setVisibility(View.GONE);
            binding.ivHead.setVisibility(View.VISIBLE);
            GlideImageLoader.loadCenterCropRounded(getContext(), user.getHeadImgUrl(),
                    binding.ivHead, 16);
        } else {
            binding.ivHead.setVisibility(View.INVISIBLE);
            binding.emptyControlVideo.setVisibility(View.VISIBLE);
            binding.emptyControlVideo.setUp(cover.getVideoUrl(), true, null);
            binding.emptyControlVideo.setCanClickStop(false);
            binding.emptyControlVideo.loadCoverImage(user.getHeadImgUrl(), R.drawable.bg_placeholder_radius10);
            binding.emptyControlVideo.setIfCurrentIsFullscreen(true);
            binding.emptyControlVideo.setLooping(true);
            binding.emptyControlVideo.startPlayLogic();
        }
    }

    /**
     * 移除当前用户，显示下一个
     */
    public final void removeCurrentAndShowNext() {
        // Removal shifts later users down one place, so the unchanged userIndex now points at the
        // next user. Removing the last one leaves userIndex equal to the size, and getUserAt wraps
        // to the first. Example: in [A, B, C] at index 2, removing C shows A. An emptied list
        // yields null, and the views stay as they were.
        userList.remove(currentUser);
        currentUser = getUserAt(userIndex);
        bindUser(currentUser);
    }
    /**
     * 搭讪
     * @param userId
     */
    public final void sayHi(Context context, String userId){
        showLoading();
        ArrayMap<String, Object> map = new ArrayMap<>();
        map.put("formUserId",UserInfo.getInstance().getUserId());
        map.put("toUserId",userId);
        // The request names the signed-in user as sender and userId as receiver, flagged as a
        // greeting.
        map.put("isSayHello",1);
        NetUtils.requestChatData((LifecycleOwner) context,3, "sendIM",map, DeductionResponse.class, new HttpCallback<DeductionResponse>() {
            @Override
            public void onSuccess(DeductionResponse data) {
                hideLoading();
                binding.tvSayHi.setText("已搭讪");
                // The flag is kept on the user object, so bindUser shows the greeted label when
                // the list comes back round to this user.
                currentUser.setSayHi(true);
                // A non-empty tips text in the response also opens a notice dialog before the
                // success toast.
                if (!TextUtils.isEmpty(data.getResponseBean().getFreeMsgTips())){
                    showNoFreeDialog(data.getResponseBean().getFreeMsgTips());
                }
                ToastUtil.toastShortMessage("恭喜搭讪成功，趁热打铁打个视频吧~");
                Map<String, Object> kv2 = new HashMap<>();
                kv2.put("result","success");
                PointReporter.INSTANCE.recordEventDetail("videotuijian_popup_heart_click",kv2);
            }

            @Override
            public void onFailure(int code, String msg) {
                hideLoading();
                // Failure codes: 1001 and 10 only show the message; 11 shows a blocked notice and
                // drops the user; 9 opens the recharge sheet; 102001 shows the message in a notice
                // dialog; 100 offers to unblock the user; any other code shows the message and
                // drops the user.
                if (code == 1001) {
                    ToastUtils.showShort(msg);
                }else if (code == 11){
                    ToastUtil.toastShortMessage("您已被拉黑");
                    removeCurrentUser(VideoMatchDialog.this);

                }else if (code == 9){
                    notifyMoneyNotEnough(VideoMatchDialog.this);
                }else if (code == 102001){
                    showNoFree(VideoMatchDialog.this,msg);
                }else if (code == 100){
                    showUnblockDialog(context,CommonUtils2.parseLongSafe(userId));
                }else if (code == 10){

                    ToastUtil.toastShortMessage(msg);
                }else {

                    ToastUtil.toastShortMessage(msg);
                    removeCurrentUser(VideoMatchDialog.this);
                }
                // Every failure is recorded under the same event name as a success, with the
                // server message as detail.
                Map<String, Object> kv1 = new HashMap<>();
                kv1.put("result","fail");
                kv1.put("result_detail",msg);
                PointReporter.INSTANCE.recordEventDetail("videotuijian_popup_heart_click",kv1);
            }
        });
    }
    public final void showNoFreeDialog(String msg){
        DialogHelper.getInstance().showCommonCenterDialog(getContext(),msg);
    }

    public final void bindClickListeners() {
        // Listeners are set once per creation. The handlers read currentUser at click time, so
        // they follow next and removal without being rebound.
        binding.btnNorCall.setOnClickListener(v -> onNorCallClick(v));
        binding.btnPrivateCall.setOnClickListener(v -> onPrivateCallClick(v));
        binding.llSayHi.setOnClickListener(v -> onSayHiClick(v));
        binding.llNext.setOnClickListener(v -> onNextClick(v));
        binding.ivClose.setOnClickListener(v -> onCloseClick(v));
    }

    private void onNorCallClick(View v) {
        // A tap does nothing while no callback is set or no user is shown.
        if (callback != null && currentUser != null){
            callback.onActionClick(currentUser.getUserId(), 0);
        }
    }

    private void onPrivateCallClick(View v) {
        if (callback != null && currentUser != null){
            callback.onActionClick(currentUser.getUserId(), 1);
        }
    }

    private void onSayHiClick(View v) {
        if (currentUser == null) return;
        sayHi(getContext(),currentUser.getUserId());
    }

    private void onNextClick(View v) {
        // Unlike removal, skipping keeps the user in the list, so wrapping brings them back later.
        userIndex += 1;
        currentUser = getUserAt(userIndex);
        bindUser(currentUser); // 只刷新用户信息，不移除
        PointReporter.INSTANCE.recordSimpleResult("videotuijian_popup_next_click");
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    public final void showLoading(String... list){
        // Any earlier loading dialog is dismissed first so that only one is tracked. Exactly one
        // argument sets the loading text; none or several keep the default.
        hideLoading();
        // Built on the topmost activity rather than on this popup's context.
        loadingDialog = new LoadingDialog(ActivityUtils.getTopActivity());
        if (list != null && list.length == 1){
            loadingDialog.setLoadingText(list[0]);
        }
        loadingDialog.showDialog();
    }
    public final void hideLoading(){
        if (loadingDialog != null) loadingDialog.dismissDialog();
    }
    /**
     * 显示解除拉黑弹窗
     */
    public void showUnblockDialog(Context context, long userId) {
        // Returns at once while a prompt from an earlier failure is still showing, so repeated
        // failures do not stack prompts.
        if (deleteDialog != null && deleteDialog.isShow()) return;
        deleteDialog = new DeleteDialog(context);
        deleteDialog.setTitle("温馨提示");
        deleteDialog.setContent("您已将对方拉入黑名单，是否将对方移出黑名单");
        deleteDialog.setCancelTxt("否");
        deleteDialog.setSureTxt("是");
        // Confirming sends the unblock request, which again needs context to be a LifecycleOwner
        // for its cast.
        deleteDialog.setCallBack(() -> onUnblockConfirmed(context,userId));
        new XPopup.Builder(context)
                .mMlM1(Color.BLACK)
                .asCustom(deleteDialog)
                .show();
    }
    /**
     * 点击确定解除拉黑
     */
    private void onUnblockConfirmed(Context context,long targetUserId) {
        likeUser((LifecycleOwner) context,targetUserId);
    }
    /**
     * 发起取消拉黑请求
     */
    public final void likeUser(LifecycleOwner lifecycleOwner, long targetUserId) {
        // Sends the signed-in user, the target and likeType 4 to userLike. On success the target
        // is also removed from the chat blacklist held by C2CChatManagerKit; on failure the server
        // message is shown.
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("userId", UserInfo.getInstance().getUserId());
        params.put("targetUserId", targetUserId);
        params.put("likeType", 4);
        NetUtils.requestLiveResponse(lifecycleOwner, 19,
                "userLike", params, new HttpCallback<BaseResponse>() {
                    @Override
                    public void onSuccess(BaseResponse data) {
                        //取消拉黑成功后,请求移除C2C黑名单列表
                        C2CChatManagerKit.getInstance().deleteBlack(String.valueOf(targetUserId));
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        ToastUtil.toastShortMessage(msg);
                    }
                });
    }

    /**
     * 是否处于通话页面。
     */
    public boolean isInCall() {
        // True only when the topmost activity is the video or audio call screen; false when there
        // is no activity.
        Activity activity = ActivityUtils.getTopActivity();
        if (activity != null && (activity instanceof TCVideoCallActivity
                || activity instanceof TCAudioCallActivity)
        ) {
            return true;
        }
        return false;
    }
    /**
     * 移除当前用户
     */
    public static void removeCurrentUser(VideoMatchDialog dialog) {
        // These static helpers forward to the instance method on the given dialog; the greeting
        // failure handler calls them with this dialog.
        dialog.removeCurrentAndShowNext();
    }
    public static void notifyMoneyNotEnough(VideoMatchDialog dialog) {
        dialog.moneyNotEnough();
    }

    public static void showNoFree(VideoMatchDialog dialog,String msg) {
        dialog.showNoFreeDialog(msg);
    }
    public static void dismissLoading(VideoMatchDialog dialog) {
        dialog.hideLoading();
    }
    public static UserBaseInfoBean getCurrentUser(VideoMatchDialog dialog) {
        return dialog.currentUser;
    }
    public static DialogVideoMatchBinding getBinding(VideoMatchDialog dialog) {
        return dialog.binding;
    }

    /**
     * 余额不足提示框
     */
    public final void moneyNotEnough() {
        // Shows a short notice, then opens a bottom recharge sheet for the chat scene with the
        // required amount taken from RechargeParameters.
        ToastUtil.toastShortMessage("钻石不足");
        RechargeBottomDialog dialog = new RechargeBottomDialog(getContext());
        dialog.setScene("CHAT");
        dialog.setRequireDiamond(RechargeParameters.INSTANCE.takeRequiredDiamond());
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show();
    }

    public interface ActionCallback {
        /**
         * callType is 0 from the regular call button and 1 from the private one; the owner decides
         * what each starts.
         */
        void onActionClick(String userId,int callType);
    }
    public ActionCallback callback;
    public void setCallback(ActionCallback callback) {
        this.callback = callback;
    }


}
