package com.zy.gamapp.ui.chat.chat;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.AVCallManager;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.face.RecentEmojiManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tim.uikit.modules.message.SystemEventMessage;
import com.tencent.qcloud.tim.uikit.modules.message.ext.KtxBridgeKt;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuicore.effect.EntranceEffect;
import com.tencent.qcloud.tuicore.effect.EntranceEffectViewAnim;
import com.tencent.qcloud.tuikit.tuibarrage.view.EntranceNormalAnimTask;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.databinding.FragmentEffectTaskBinding;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.pvp.ChatViewModel;
import com.zy.gamapp.redpackage.RedPacketDetailActivity;
import com.zy.gamapp.redpackage.RedPacketStatusDialog;
import com.zy.gamapp.redpackage.StyleRedPacketDialog;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.GiftNumberView;
import com.zy.gamlib.base.task.TaskPriority;
import com.zy.gamlib.base.utils.CollectionUtils;
import com.zy.gamlib.base.utils.AppLogger2;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import effecttask.BaseTask;

import me.jessyan.autosize.utils.AutoSizeUtils;

import eventbus.EventBusHelper;

import nullness.Nullable2;

import app.livechat.RechargeParameters;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSquareFragment extends BaseChatFragment {
    public static final String TAG = ChatSquareFragment.class.getSimpleName() + "Log";
    public ChatLayout chatLayout;
    public ChatSquareViewModel chatSquareViewModel;
    public ThreadUtils.ThreadTask loadTask;
    public V2TIMAdvancedMsgListener advancedMsgListener;
    public WeakReference<Handler> handlerRef;

    public LinearLayout bottomContainer;
    public TextView hintTextView;
    public GiftNumberView giftNumberView;

    public WeakReference<GiftAndBackpackDialog> giftDialogRef;

    public ComboClickView comboClickView;
    public View rootView;
    public RedPacketStatusDialog redPacketStatusDialog;
    public StyleRedPacketDialog styleRedPacketDialog;
    /**
     * 家族群 id
     */
    public int familyId;
    public FamilyGiftPlayView giftPlayView;
    public FragmentEffectTaskBinding effectTaskBinding;

    public XuntaLayoutDanmuMessageBinding danmuBinding;
    public ChatInfo chatInfo;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();
    public XuntaSeatAnimLayoutBinding seatAnimBinding;
     public final void initDanmuLayout()  {
        // The danmu layout is inflated straight into fragmentRoot, so it is already attached when
        // the margin is adjusted.
        RelativeLayout fragmentRoot = rootView.findViewById(R.ViewIds.fragmentRoot);
        danmuBinding = XuntaLayoutDanmuMessageBinding.inflate(getLayoutInflater(),fragmentRoot,true);

        // Moves the danmu area up by 60 dp from its layout margin. Converting through dp2px keeps
        // the shift the same size on every screen density.
        int dp60 = AutoSizeUtils.dp2px(requireActivity(), 60f);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) danmuBinding.animatorLayout.getLayoutParams();
        marginLayoutParams.topMargin =  marginLayoutParams.topMargin - dp60 ;
        danmuBinding.animatorLayout.setLayoutParams(marginLayoutParams);
    }

    public final void openLuckyBag(Object id){
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel == null) return;
        // Only String ids start a request; any other id type does nothing. Loading is shown here
        // and hidden on both success and failure.
        if (id instanceof String){
            showLoading();
            chatViewModel.doRewardRequestAction(id.toString(), new ResponseCallback<LuckyBagEvent>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<LuckyBagEvent> response) {
                    ChatSquareFragment.this.hideLoading();
                    if (!TextUtils.isEmpty(response.getResultInfo()))
                        ToastUtil.toastShortMessage(response.getResultInfo());
                }

                @Override
                public void onFailure(int code, @NonNull String msg) {
                    super.onFailure(code, msg);
                    ChatSquareFragment.this.hideLoading();
                    if (!TextUtils.isEmpty(msg))
                        ToastUtil.toastShortMessage(msg);
                }
            });
        }
    }

    /**
     * 进场特效消息
     */
    public final void showEntranceEffect(MessageEvent event) {
        // Runs only for a non-empty payload. The effect binding is inflated lazily on the first
        // such message, so later calls reuse the same views.
        if (event==null||TextUtils.isEmpty(event.getStringValue())) return;

        if (effectTaskBinding == null)
            initEffectTaskView();

        String jsonStr = event.getStringValue();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optInt returns 0 when the key is absent. A payload without "familyId" therefore
            // passes only when familyId is also 0.
            if(jsonObject.optInt("familyId")!= familyId)
                return;

            int cardLevel = jsonObject.optInt("cardLevel");
            String nickName = jsonObject.optString("nickName");
            String headImg = jsonObject.optString("headImg");
            int richLevel = jsonObject.optInt("richLevel");

            JSONArray decorateResources = jsonObject.optJSONArray("decorateResources");
            JSONObject entranceTypeJO = null;
            String nameColor = null;
            if(decorateResources!=null){
                // Takes the first entry of type 5 as the entrance decoration, along with its name
                // colour. An entry without an int "type" throws JSONException, and the catch below
                // then drops the whole effect.
                for(int i  = 0;i<decorateResources.length();i++ ){
                    JSONObject jo = decorateResources.getJSONObject(i);
                    int type = jo.getInt("type");
                    if(type==5&&entranceTypeJO==null){
                        nameColor = jo.optString("frontColor");
                        entranceTypeJO = jo;
                        break;
                    }
                }
            }
            // Nobody without a type-5 decoration, rich level 10 or more, or card level 3 or more
            // gets an animation. For example, richLevel 9 with cardLevel 2 is skipped, while
            // richLevel 10 with cardLevel 0 plays the normal animation.
            if(entranceTypeJO==null&& richLevel<10&&cardLevel<3) {
                return;
            }
            JSONObject resourceJO = null;
            if(decorateResources!=null){
                resourceJO = KtxBridgeKt.findTypeJO(decorateResources, 2);
            }
            // Missing resources become empty strings, so the URL checks below never see null.
            String vipResourceUrl = resourceJO==null?"":resourceJO.optString("url");
            String entranceEffectUrl = entranceTypeJO==null?"":entranceTypeJO.getString("url");
            nameColor = TextUtils.isEmpty(nameColor)?"#FFEBA0":nameColor;
            // Long names are cut to 5 characters plus "...". A 7-character name becomes 5
            // characters and "...", while a 6-character name is kept whole.
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 5) + "...";
            }

            BaseTask entranceEffectAnim;
            // An ".svga" URL uses the SVGA banner, an empty URL uses the plain text animation, and
            // any other URL uses the view animation that also takes the card level and VIP
            // resource.
            if (entranceEffectUrl.endsWith("svga")) {
                effectTaskBinding.ffBottom.setVisibility(View.VISIBLE);
                entranceEffectAnim = new EntranceEffect(entranceEffectUrl, effectTaskBinding.svgaBanner,
                        nickName, headImg,20,  " 进入了广场",nameColor, null);
            } else {
                if(TextUtils.isEmpty(entranceEffectUrl)){
                    effectTaskBinding.effectNormalLayout.textView.setText("进入了广场");
                    entranceEffectAnim = new EntranceNormalAnimTask(this, effectTaskBinding.effectNormalLayout, richLevel,nickName);
                }else{
                    // Color.parseColor throws IllegalArgumentException on a malformed
                    // "frontColor", and that exception is not caught here.
                    SpannableStringBuilder builder = SpanUtils.with(null).append(nickName).setForegroundColor(Color.parseColor(nameColor)).append(" 进入广场").create();
                    entranceEffectAnim = new EntranceEffectViewAnim(this, effectTaskBinding.entranceEffectInclude, headImg,builder, cardLevel, entranceEffectUrl,vipResourceUrl);
                }
            }
            // Card level 8 plays HIGH, 7 plays DEFAULT, and every other level plays LOW.
            if(cardLevel==8){
                entranceEffectAnim.setPriority(TaskPriority.HIGH);
            }else if(cardLevel==7){
                entranceEffectAnim.setPriority(TaskPriority.DEFAULT);
            }else{
                entranceEffectAnim.setPriority(TaskPriority.LOW);
            }
            // The task is queued on the group-1 session rather than started directly.
            getGroup1Session().addTask(true, entranceEffectAnim);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }



    public final void refreshLayout() {
        // Does nothing before onCreateView has created chatLayout.
        if (chatLayout == null) {
            return;
        }
        consumeFreeBulletCount();
        updateInputHint();
    }

    public final void onRedPacketClicked(View view, int position,@NonNull MessageInfo messageInfo,boolean isMysticalMan) {
        if (!(messageInfo.body instanceof RedPacketMsgBody)) {
            LogUtils.e("clickRedPacket");
            return;
        }
        // Any red-packet dialog left open is closed first, so at most one is shown at a time.
        if(styleRedPacketDialog!=null){
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if(redPacketStatusDialog!=null){
            redPacketStatusDialog.dismiss();
            redPacketStatusDialog = null;
        }
            RedPacketMsgBody redPacketMessageBody = (RedPacketMsgBody) messageInfo.body;
            // The mystery flag is set on the body before it is serialized, so the detail screen
            // receives it too.
            redPacketMessageBody.setMystery(isMysticalMan);
            // A red packet already received opens the detail screen with the body as JSON under
            // "redpacketinfo". Otherwise a dialog opens: the plain one without a cover, the styled
            // one with a cover.
            if (redPacketMessageBody.isGet==true) {
                Intent intent = new Intent(requireActivity(), RedPacketDetailActivity.class);
                String redpacketinfo = GsonUtils.toJson(redPacketMessageBody);
                intent.putExtra("redpacketinfo", redpacketinfo);
                requireActivity().startActivity(intent);
            } else {
                LogUtils.e("clickRedPacket RedPacketStatusDialog");
                if (redPacketMessageBody.getRedPacketCover() == null) {
                    redPacketStatusDialog = new RedPacketStatusDialog(requireActivity(), messageInfo);
                    redPacketStatusDialog.setMysteryState(isMysticalMan);
                    redPacketStatusDialog.show();
                    // The row at position is refreshed on dismiss so that it reflects the opened
                    // state.
                    redPacketStatusDialog.setOnDismiss(() -> {
                        refreshMessageItem(position);
                    });
                }else {
                    styleRedPacketDialog = new StyleRedPacketDialog(requireActivity(), messageInfo);
                    styleRedPacketDialog.setMysteryState(isMysticalMan);
                    styleRedPacketDialog.show();
                    styleRedPacketDialog.setOnDismiss(() -> {
                        refreshMessageItemAt(position);
                    });
                }
            }


    }

    public final void handleSystemEvent(V2TIMMessage data) {
        try {
            if(chatInfo ==null) return;
            // The custom payload bytes are decoded with the platform default charset. Any
            // exception thrown while handling the event is printed and the event is dropped.
            SystemEventMessage systemEventMessage = GsonUtils.fromJson(new String(data.getCustomElem().getData()), SystemEventMessage.class);
            //根据此消息来刷新UI。
            if(!(chatInfo instanceof GroupInfo)){
                if(systemEventMessage.getEventType()== 4){
                    LuckyBagEvent earnPointEventEvent = GsonUtils.fromJson(systemEventMessage.getEventData(), LuckyBagEvent.class);
                    if(!chatInfo.getId().equals(""+earnPointEventEvent.getHelperUid())){
                        LogUtils.e("福袋不属于该用户");
                        return;
                    }
                    handleLuckyBagEvent(earnPointEventEvent);
                }else if(systemEventMessage.getEventType()==5){
                    LuckyBagEvent earnPointEventEvent = GsonUtils.fromJson(systemEventMessage.getEventData(), LuckyBagEvent.class);
                    if(!chatInfo.getId().equals(""+earnPointEventEvent.getHelperUid())){
                        LogUtils.e("福袋不属于该用户");
                        return;
                    }
                    onLuckyBagEvent(earnPointEventEvent);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void sendGift4(MessageGiftEvent giftEvent, GiftListBean gift){
        // Group gifts go to the members in selectedUserIds, which requests 130 and 131 fill,
        // together with familyId. Other chats send a single gift to chatInfo.
        if(chatInfo instanceof GroupInfo){
            ChatPresenter2 presenter2 = (ChatPresenter2) presenter;
            presenter2.sendGroupGift(getContext(),familyId,gift,1,selectedUserIds,false);
        }else {
            presenter.sendGift(this,chatInfo,gift,1,true);
        }

    }

    @Override
    public void moneyNotEnough(){
        ToastUtil.toastShortMessage("钻石不足");
        // When the fragment is detached, the top activity hosts the recharge dialog instead.
        if(getActivity()==null){
            DialogHelper.getInstance().showRechargeDialog(ActivityUtils.getTopActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        }else{
            DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        }
    }

    @Override
    public void onActivityCreated(@Nullable @Nullable2 Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.with(getActivity()).transparentStatusBar().keyboardEnable(true).fitsSystemWindows(false).init();
        // onDestroy clears messageHandler's callbacks only when this reference has been set.
        handlerRef = new WeakReference<>(messageHandler);
        String value = "";
        presenter.loadData(this, value, true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A single "all" entry becomes an @all mention carrying the SDK's all-members id, and no
        // per-member ids are added.
        if (requestCode == 129 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            // An empty selection changes nothing here.
            if (CollectionUtils.isNotEmpty(arrayList)) {
                if (arrayList.size() == 1 && "all".equals(arrayList.get(0).getType())) {
                    LogUtils.e("at all");
                    chatLayout.getInputLayout().updateInputText("所有人", "__kImSDK_MesssageAtALL__");
                    messageHandler.postDelayed(() -> {
                        refreshInputAfterAtAll();
                    }, 100);
                    return;
                }
                StringBuffer atText = new StringBuffer();
                StringBuffer atIds = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    FamilyMemberListItem member = arrayList.get(i);
                    // Null entries and entries without a user base are skipped from both buffers,
                    // so names and ids stay in the same order.
                    if (member == null || member.getUserBase() == null) {
                        continue;
                    }
                    // Mystery members are shown by a placeholder name, but their real user id is
                    // still added to atIds.
                    if (member.isMystery() == true) {
                        atText.append("神秘人").append(" ");
                    } else {
                        // 拼 atText 到输入框
                        atText.append(member.getUserBase().getNickName()).append(" ");
                    }
                    // 拼 atIds
                    atIds.append(member.getUserBase().getUserId()).append(" ");
                }
                // Names and ids are each space-separated with a trailing space, for example "A B "
                // and "1 2 ". The input refresh runs 100 ms later on messageHandler.
                chatLayout.getInputLayout().updateInputText(atText.toString(), atIds.toString());
                messageHandler.postDelayed(() -> {
                    refreshInputAfterMention();
                }, 100);
                return;
            }
        }
        if (requestCode == 130 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            // Both lists are replaced wholesale, and an empty result clears the gift recipients.
            familyMembers.clear();
            familyMembers.addAll(arrayList);
            selectedUserIds.clear();
            if(CollectionUtils.isNotEmpty(arrayList)){
                for(int i = 0;i<arrayList.size();i++){
                    selectedUserIds.add(arrayList.get(i).getUserId());
                }
            }
            giftDialogRef.get().setSelectedMembers(arrayList);
        }

        if (requestCode == 131 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            // Handled the same way as request 130.
            familyMembers.clear();
            familyMembers.addAll(arrayList);
            selectedUserIds.clear();
            if(CollectionUtils.isNotEmpty(arrayList)){
                for(int i = 0;i<arrayList.size();i++){
                    selectedUserIds.add(arrayList.get(i).getUserId());
                }
            }
            giftDialogRef.get().setSelectedMembers(arrayList);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        AppLogger2.verbose(TAG,"onCreateView chatSquareFragment instance:" +this);
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        chatSquareViewModel = new ViewModelProvider(this).get(ChatSquareViewModel.class);
        chatLayout = rootView.findViewById(R.ViewIds.chat_layout);
        chatLayout.attachActivity(requireActivity());
        chatLayout.getChatTitleBarView().setVisibility(View.GONE);
        chatLayout.getTitleBar().setVisibility(View.GONE);

        chatLayout.getInputLayout().ivAirdrop.setVisibility(View.GONE);
        chatLayout.setTitleBarPaddingTop(0);
        chatLayout.getInputLayout().getFamilyTaskView().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setBackgroundColor(getContext().getResources().getColor(R.color.chat_bg));
        giftNumberView = rootView.findViewById(R.ViewIds.giftNumberView);
        bottomContainer = rootView.findViewById(R.ViewIds.ll_group_full);
        hintTextView = rootView.findViewById(R.ViewIds.tv_tips);
        giftPlayView = rootView.findViewById(R.ViewIds.groupGiftPlayView);
        seatAnimBinding = XuntaSeatAnimLayoutBinding.bind(rootView.findViewById(R.ViewIds.seatAnimLayout));
        // Paired with the unregister call in onDestroy.
        EventBusHelper.getInstance().register(this);
        // 3: 未登录
        if(V2TIMManager.getInstance().getLoginStatus()==3){
            // With IM logged out, the fragment logs in first. initFromArguments then runs only
            // after a successful login, and only when audio/video calls are supported.
            V2TIMManager.getInstance().login(UserInfo.getInstance().getUserId(), UserInfo.getInstance().getUserSig(), new V2TIMCallback() {
                @Override
                public void onSuccess() {
                    LogUtils.e("IM登录成功");
                    if (TUIKitConfigs.getConfigs().getGeneralConfig().isSupportAVCall()) {
                        AVCallManager.getInstance().setTRTCAVCallListener(App.callListener).init(App.getSdkContext());
                        initFromArguments();
                    }
                }
                @Override
                public void onError(int code, String desc) {

                }
            });
        }else{
            // When already logged in, initialization runs immediately.
            initFromArguments();
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        EventBusHelper.getInstance().unregister(this);
        if (handlerRef != null) {
            handlerRef.clear();
            messageHandler.removeCallbacksAndMessages(null);
        }
        // These timers are cancelled by key, so nothing keeps firing after the fragment is gone.
        TimerDispatchHelper.getInstance().removeTimer("chat_send_gift_tip");
        TimerDispatchHelper.getInstance().removeTimer("giftRemove");
        TimerDispatchHelper.getInstance().removeTimer("new_cp_notify");
        // 页面销毁时移除监听
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("hide_emoji");
        super.onDestroy();
        // allowStateLoss is used because onDestroy can come after the state has been saved.
        if (giftDialogRef != null) {
            if (giftDialogRef != null && giftDialogRef.get() != null && giftDialogRef.get().isVisible()) {
                giftDialogRef.get().dismissAllowingStateLoss();
                giftDialogRef.clear();
            }
        }
        RecentEmojiManager.getInstance().resetObject();
        if (chatInfo != null) {
            if (chatInfo.isGroup()) {
                // Only group conversations have their draft cleared, and the conversation id is
                // prefixed with "group_".
                V2TIMManager.getConversationManager().setConversationDraft("group_" + chatInfo.getId(), "", null);
            }
        }
        // The pending load task is cancelled and the reference is dropped.
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }


}
