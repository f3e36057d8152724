package com.zy.gamapp.ui.chat.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.login.UserInfo;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gift.GiftBean;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.modules.bean.VoicePartyShareBean;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMChatCardListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnStartActivityListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.IPermissionsCallBack;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.FamilyMessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.NewMemberTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.message.MemberRichText;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.zy.gamapp.App;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.family.FamilyDataActivity;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.family.ShareUserListsBottomSheetDialogFragment;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.model.requestBean.ChatBannerBean;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.redpackage.RedPacketStatusDialog;
import com.zy.gamapp.redpackage.SendGroupRedPackageActivity;
import com.zy.gamapp.ui.chat.greet.GreetAudioActivity;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.emoticon.EmoticonActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.utils.CommonUtils2;
import com.zy.gamapp.utils.PermissionUtils2;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.GiftNumberView;
import com.zy.gamapp.widgets.MyImageViewerPopupView;
import com.zy.gamlib.base.utils.SvgaUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import liveroom.LiveRoomRouter;

import app.analytics.AntiCheatHelper;

import app.livechat.RechargeParameters;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatSquareFragment extends BaseChatFragment {

    public static final int ACTION_REPORT = 130;
    public static final int ACTION_SEND_GIFT = 131;
    public ChatLayout chatLayout;

    public XuntaLayoutDanmuMessageBinding danmuBinding;

    public GiftNumberView giftNumberView;

    public boolean danmuEnabled;
    public ChatSquareViewModel chatSquareViewModel;
    public RedPacketStatusDialog redPacketStatusDialog;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<ChatBannerBean> bannerList = new ArrayList<>();

    /**
     * Wires the message list, the input panel and the chat card to their click handlers.
     */
    public void initChatListeners() {
        // This is a final local copy of the field. The scroll listener and the danmu cancel
        // callback capture it, so reassigning the field later does not change which layout they
        // act on.
        final ChatLayout chatLayout = this.chatLayout;
        chatLayout.getMessageLayout().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The keyboard is hidden only when the user starts dragging the list. Programmatic
                // scrolls such as scrollToEnd never enter this state, so they leave the keyboard
                // open.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    chatLayout.getInputLayout().hideSoftInput();
                }
            }
        });

        this.chatLayout.getMessageLayout().setOnItemClickListener(new MessageLayout.OnItemClickListener() {
            @Override
            public void onFamilyNameClick(int familyId) {
                Intent intent = new Intent(requireActivity(), FamilyDataActivity.class);
                intent.putExtra("extraCommon", familyId);
                requireActivity().startActivity(intent);
            }

            @Override
            public void onMessageClick(View view, int position, MessageInfo messageInfo) {
                V2TIMMessage msg = messageInfo.getTimMessage();
                // An empty message stands in so the cloud custom data lookup always has a message
                // to read. Branches that call getTimMessage() directly still use the original
                // value.
                if (msg == null) {
                    msg = new V2TIMMessage();
                }
                // Custom data that is already parsed is reused. The message is parsed only when
                // the field does not yet hold a CloudCustomDataBean.
                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                boolean hideMyself = false;
                boolean toHideMyself = false;
                // Without custom data, both hide flags stay false.
                if (cloudCustomDataBean != null) {
                    hideMyself = cloudCustomDataBean.hideMyself;
                    toHideMyself = cloudCustomDataBean.toHideMyself;
                }

                // These types are handled first, and each ends the click with a return. The types
                // after this point form one else-if chain, so at most one branch runs per click.
                if (messageInfo.getMsgType() == 145) {
                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                    // The payload bytes are decoded with the platform default charset. A null
                    // result ends the click without opening anything.
                    MomentData momentData = GsonUtils.fromJson(new String(customElem.getData()), MomentData.class);
                    if (momentData == null) {
                        return;
                    }
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterMoment(ChatSquareFragment.this)).openMoment(getActivity(), momentData.getMomentId(), momentData.getUserId());
                    return;

                }
                if (messageInfo.getMsgType() == 535) {
                    ChatSquareFragment.forwardCheckRedPacket(ChatSquareFragment.this);
                    return;
                }

                if (messageInfo.getMsgType() == 544) {
                    // The body must already be parsed into a JSONObject. Any other shape is logged
                    // and the click is ignored.
                    if (!(messageInfo.body instanceof JSONObject)) {
                        LogUtils.e("not match");
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) messageInfo.body;
                    // optString yields "" for a missing key, so the empty check below also covers
                    // a missing id.
                    String familyId = jsonObject.optString("id");
                    LogUtils.e("familyId:" + familyId + ", jsonObject:" + jsonObject.toString());
                    if (TextUtils.isEmpty(familyId)) {
                        LogUtils.e("empty familyId");
                        return;
                    }
                    // The sender and the message timestamp are passed along with the family id.
                    ChatSquareFragment.openFamilyData(ChatSquareFragment.this, familyId, messageInfo.getFromUser(), messageInfo.getTimMessage().getTimestamp());
                    return;
                }

                if (messageInfo.getMsgType() == 272) {
                    ChatSquareFragment.handleCustomClick(ChatSquareFragment.this, view, position, messageInfo, hideMyself);
                    return;
                }

                if (messageInfo.getMsgType() == 537) {
                    // Any exception while reading or parsing the payload is caught and printed,
                    // and the click then has no effect. optBoolean is false when the key is
                    // missing.
                    try {
                        V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                        String data = new String(v2TIMCustomElem.getData());
                        JSONObject jsonObject = new JSONObject(data);
                        boolean hide = jsonObject.optBoolean("hideMyself");
                        ChatSquareFragment.handleHideClick(ChatSquareFragment.this, view, position, messageInfo, hide);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (messageInfo.getMsgType() == 144) {
                    V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                    Gson gson = new Gson();
                    // Every "[", "]" and "Gift" in the payload is removed before parsing, so a
                    // one-element array wrapper becomes a bare object, e.g. [{"k":1}] turns into
                    // {"k":1}. The same characters are also removed wherever they occur inside
                    // field values.
                    GiftBean vehicleMsg = gson.fromJson(new String(v2TIMCustomElem.getData()).replace("[", "").replace("]", "").replace("Gift", ""), GiftBean.class);
                    // While the SVGA player is still animating, the click is dropped rather than
                    // queued. This holds for mp4 gifts too.
                    if (ChatSquareFragment.getGiftAnimView(ChatSquareFragment.this).getSvgePlayer().isAnimating()) {
                        return;
                    }
                    // A path ending in ".mp4" is played as a video animation keyed by its md5.
                    // Every other path goes to the SVGA loader.
                    if (vehicleMsg.getGiftGifPath().endsWith(".mp4")) {
                        GiftAnimLoader.getInstance().playAnimation(ChatSquareFragment.getGiftAnimView(ChatSquareFragment.this).getAnimView(), vehicleMsg.getMd5Key(), vehicleMsg.getGiftGifPath());
                    } else {
                        SvgaUtils.loadSvgaUrlFitScreen(vehicleMsg.getGiftGifPath(), ChatSquareFragment.getGiftAnimView(ChatSquareFragment.this).getSvgePlayer());
                    }
                } else if (messageInfo.getMsgType() == 276) {
                    // 送礼消息处理
                    V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                    // The gift model is read from the "content" field of the payload JSON, not
                    // from the payload root.
                    FamilyGiftModel giftModel = new Gson().fromJson(JsonUtils.getString(new String(v2TIMCustomElem.getData()), "content"), FamilyGiftModel.class);

                    // Only taps on the left or right gift icon can replay the animation in place.
                    // Taps anywhere else on the bubble go straight to forwardGiftModel.
                    if (view.getId() == R.ViewIds.left_gift_icon || view.getId() == R.ViewIds.right_gift_icon) {
                        if (giftModel == null || giftModel.getExtInfo() == null) {
                            return;
                        }

                        // Only gifts sent by or to the current user with an mp4/svga animation are replayed here
                        if (!giftModel.getExtInfo().getToUserId().equals(UserInfo.getInstance().getUserId()) && !giftModel.getExtInfo().getUserId().equals(UserInfo.getInstance().getUserId())) {
                            // In this case the gift neither came from nor went to the current
                            // user, so it is forwarded instead of replayed.
                            ChatSquareFragment.forwardGiftModel(ChatSquareFragment.this, giftModel, toHideMyself);
                        } else if (!giftModel.getAnimationUrl().endsWith(".mp4") && !giftModel.getAnimationUrl().endsWith(".svga")) {
                            // The current user is involved, but the animation is neither mp4 nor
                            // svga, so it is forwarded as well.
                            ChatSquareFragment.forwardGiftModel(ChatSquareFragment.this, giftModel, toHideMyself);
                        } else {
                            ChatSquareFragment.getGiftAnimView(ChatSquareFragment.this).addToFirst(giftModel);
                        }
                    } else {
                        ChatSquareFragment.forwardGiftModel(ChatSquareFragment.this, giftModel, toHideMyself);
                    }


                } else if (messageInfo.getMsgType() == 0) {
                    // This mapping is shared with the 128 branch below: callType 1 starts call
                    // kind 0, and callType 2 starts kind 1. Any other callType does nothing.
                    if (messageInfo.getCallType() == 1 || messageInfo.getCallType() == 2) {
                        LogUtils.e(messageInfo.toString());
                        if (messageInfo.getCallType() == 1) {
                            ChatSquareFragment.startCall(ChatSquareFragment.this, 0);
                        } else if (messageInfo.getCallType() == 2) {
                            ChatSquareFragment.startCall(ChatSquareFragment.this, 1);
                        }
                    }
                } else if (messageInfo.getMsgType() == 146) {

                    ChatSquareFragment.startCall(ChatSquareFragment.this, 1);
                } else if (messageInfo.getMsgType() == 149) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGreetCard(ChatSquareFragment.this)).handleMessage(getActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this), messageInfo);
                } else if (messageInfo.getMsgType() == 151) {
                    ChatSquareFragment.this.showGuardApplyDialog(messageInfo);
                } else if (messageInfo.getMsgType() == 153) {
                    UserDynamicActivity.launch(getActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), "");
                } else if (messageInfo.getMsgType() == 513 && view.getId() == R.ViewIds.tvGotoTask) {
                    DailyTaskActivity.launch(getActivity());
                } else if (messageInfo.getMsgType() == 513 && view.getId() == R.ViewIds.tvGotoRecharge) {
                    DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
                } else if (messageInfo.getMsgType() == 521) {
                    // Taps that come within 500 ms of the previous one are ignored, so the action
                    // cannot run twice.
                    if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                        return;
                    }
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterSquare(ChatSquareFragment.this)).handleItemAction(requireActivity(), messageInfo, position);
                } else if (messageInfo.getMsgType() == 528) {
                    if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                        return;
                    }
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterRedPacket(ChatSquareFragment.this)).handleRedPacket(requireActivity(), messageInfo);
                } else if (messageInfo.getMsgType() == 530) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGroupTip(ChatSquareFragment.this)).handleGroupTip(getActivity(), messageInfo);
                } else if (messageInfo.getMsgType() == 128) {
                    if (messageInfo.getCallType() == 1 || messageInfo.getCallType() == 2) {
                        LogUtils.e(messageInfo.toString());
                        if (messageInfo.getCallType() == 1) {
                            ChatSquareFragment.startCall(ChatSquareFragment.this, 0);
                        } else if (messageInfo.getCallType() == 2) {
                            ChatSquareFragment.startCall(ChatSquareFragment.this, 1);
                        }
                    }
                } else if (messageInfo.getMsgType() == 533) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    // A tip text of exactly "1" confirms the tip. Any other text is handled as an
                    // ordinary tip message.
                    if (tipCustomMessage.getTipMessage().equals("1")) {
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterTipConfirm(ChatSquareFragment.this)).confirmTip(getActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), tipCustomMessage.getId(), true, messageInfo);
                    } else {
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterTipMessage(ChatSquareFragment.this)).handleMessage(getActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this), messageInfo);
                    }
                } else if (messageInfo.getMsgType() == 534) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String roomId = tipCustomMessage.getId();
                    LiveRoomRouter.openLiveRoom(getActivity(), roomId);
                    // The host activity is finished right after the live room opens, which removes
                    // this chat from the back stack.
                    getActivity().finish();
                } else if (messageInfo.getMsgType() == 536) {
                    //跳名片
                    RecyclerView recyclerView = ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getMessageLayout();
                    // The user id and nickname come from the bound view holder, not from the
                    // message. The holder is null when the row is not laid out, and the instanceof
                    // check then skips the click.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (viewHolder instanceof FamilyMessageTipsHolder) {
                        FamilyMessageTipsHolder familyMessageTipsHolder = (FamilyMessageTipsHolder) viewHolder;
                        String userId = familyMessageTipsHolder.userId;
                        String nickName = familyMessageTipsHolder.nickName;
                        // Both the id and the nickname are required to open the user card.
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
                            return;
                        }
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterFamilyTip(ChatSquareFragment.this)).openUserCard(requireActivity(), userId, nickName, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                    }
                } else if (messageInfo.getMsgType() == 546) {
                    //跳名片
                    RecyclerView recyclerView = ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getMessageLayout();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (viewHolder instanceof NewMemberTipsHolder) {
                        NewMemberTipsHolder newMemberTipsHolder = (NewMemberTipsHolder) viewHolder;
                        String userId = newMemberTipsHolder.userId;
                        String nickName = newMemberTipsHolder.nickName;
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
                            return;
                        }
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterNewMember(ChatSquareFragment.this)).openUserCard(requireActivity(), userId, nickName, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                    }
                } else if (messageInfo.getMsgType() == 549) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String data = tipCustomMessage.getExpand();
                    String anchorUserId = JsonUtils.getString(data, "anchorUserId");
                    // The current user's own room is refused with a toast before the empty check
                    // runs. The room opens only from group chats.
                    if (anchorUserId.equals(UserInfo.getInstance().getUserId())) {
                        ToastUtil.toastShortMessage("不能进入自己的直播间");
                        return;
                    }
                    if (TextUtils.isEmpty(anchorUserId)) {
                        return;
                    }
                    if (ChatSquareFragment.getChatInfo(ChatSquareFragment.this).isGroup()) {
                        LiveRoomRouter.enterLiveRoom(getContext(), anchorUserId, LiveRoomRouter.ROOM_TYPE_LIVE);
                    }
                } else if (messageInfo.getMsgType() == 576) {// 多人语聊通知
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String data = tipCustomMessage.getExpand();
                    VoicePartyShareBean shareBean = GsonUtils.fromJson(data, VoicePartyShareBean.class);
                    // The live room opens only when a party owner is set and the chat is a group.
                    if (TextUtils.isEmpty(shareBean.getPartyOwner()) || !ChatSquareFragment.getChatInfo(ChatSquareFragment.this).isGroup()) {
                        return;
                    }

                    Router.INSTANCE.routeToTalkLiveRoom(shareBean.getRoomId(), false, shareBean.getPartyId(), LiveRoomRouter.ROOM_TYPE_PARTY, shareBean.getSourceUserId());
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo.isSelf()) {
                    // Own messages are looked up again so the menu works on the latest state
                    ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getChatManager().findMessages(messageInfo.getId(), new IUIKitCallBack() {
                        // If the lookup fails, no menu is shown.
                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            // The callback data is cast directly, so the lookup must deliver a
                            // MessageInfo.
                            MessageInfo latestMessage = (MessageInfo) data;
                            ChatSquareFragment.showMessageMenu(ChatSquareFragment.this, position, latestMessage);
                        }
                    });

                } else {
                    ChatSquareFragment.showMessageMenu(ChatSquareFragment.this, position, messageInfo);
                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                // Messages without a sender are ignored.
                if (messageInfo == null || TextUtils.isEmpty(messageInfo.getFromUser())) {
                    return;
                }
                try {
                    // In a group, the user card opens inside the chat, using the sender's group
                    // name card. In a private chat, the user detail page opens, but never for the
                    // current user's own messages.
                    if (messageInfo.isGroup()) {

                        if (messageInfo.getTimMessage() == null) {
                            return;
                        }

                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterUserIcon(ChatSquareFragment.this)).openUserCard(requireActivity(), messageInfo.getFromUser(), MessageInfoUtil.getGroupSenderNameCard(messageInfo.getTimMessage()), ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));

                    } else {
                        if (messageInfo.getFromUser() != null && UserInfo.getInstance().getUserId() != null && !UserInfo.getInstance().getUserId().equals(messageInfo.getFromUser())) {
                            NewUserDetailActivity.launch(App.getSdkContext(), CommonUtils2.parseLongSafe(messageInfo.getFromUser()));
                        }
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onMessageGetSeverClick(View view, int position, MessageInfo messageInfo, String conversionTxt) {
                // Only the "TEXT_AT_CP" conversion is acted on, and all other values are ignored.
                if (conversionTxt.equals("TEXT_AT_CP")) {
                    ChatSquareFragment.forwardMessageText(ChatSquareFragment.this, messageInfo, "TEXT_AT_CP");
                }
            }

            @Override
            public void onMessageIntentClick(View view, int position, String content) {
                // This single-argument form delegates to the same handler with a null extra.
                ChatSquareFragment.this.handleIntentClick(view, position, content, null);
            }

            @Override
            public void onMessageIntentClick(View view, int position, String content, String extra) {
                ChatSquareFragment.this.handleIntentClick(view, position, content, extra);
            }

            @Override
            public void onMessageContentClick(MessageInfo messageInfo, String conversionTxt, String userId) {

                LogUtils.e("onMessageContentClick:" + conversionTxt + " userId:" + userId);
                V2TIMMessage msg = messageInfo.getTimMessage();
                if (msg == null) {
                    msg = new V2TIMMessage();
                }

                // This listener reads toHideMyself into the local called hideMyself, unlike
                // onMessageClick, which keeps both flags separate. The 276 branch forwards only
                // when that flag is false.
                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                // This starts as an empty list, so the contains() check in the final branch works
                // when the message carries no custom data.
                List<String> hideMyselfUserIds = new ArrayList<>();
                boolean hideMyself = false;
                if (cloudCustomDataBean != null) {
                    hideMyself = cloudCustomDataBean.toHideMyself;
                    hideMyselfUserIds = cloudCustomDataBean.hideMyselfUserIds;
                }
                if (messageInfo.getMsgType() == 276) {
                    if (!hideMyself) {
                        ChatSquareFragment.forwardMessageInfo(ChatSquareFragment.this, messageInfo);
                    }
                } else if (messageInfo.getMsgType() == 577) {
                    ChatSquareFragment.forwardMessageTwoTexts(ChatSquareFragment.this, messageInfo, conversionTxt, userId);
                } else if (messageInfo.getMsgType() == 537) {
                    if (messageInfo.body instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) messageInfo.body;
                        LogUtils.e("jsonObject:" + jsonObject.toString());
                        String userId1 = jsonObject.optString("userId");
                        if (TextUtils.isEmpty(userId1)) {
                            return;
                        }
                        String nickName = jsonObject.optString("nickName");
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterUnreadCard(ChatSquareFragment.this)).openUserCard(requireActivity(), userId1, nickName, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                    }
                } else if (messageInfo.getMsgType() == 546) {
                    //跳名片
                    if (messageInfo.body instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) messageInfo.body;
                        LogUtils.e("jsonObject:" + jsonObject.toString());
                        String userId1 = jsonObject.optString("userId");
                        if (TextUtils.isEmpty(userId1)) {
                            return;
                        }
                        // For this type the display name is read from the "replace" key, not from
                        // "nickName".
                        String nickName = jsonObject.optString("replace");

                        JSONObject jsonObject1 = new JSONObject();
                        // putOpt with a fixed key and a boolean value does not throw here. The
                        // checked exception is only rethrown as unchecked.
                        try {
                            jsonObject1.putOpt("click", true);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        ChatSquareFragment.forwardNewMemberClick(ChatSquareFragment.this, messageInfo, conversionTxt, jsonObject1, userId1, nickName);
                    }
                } else if (messageInfo.getMsgType() == 547) {
                    //跳名片
                    if (messageInfo.body instanceof MemberRichText) {
                        MemberRichText jsonObject = (MemberRichText) messageInfo.body;
                        // A conversion text of "1" opens the card of the recipient (toUserId).
                        // Anything else opens the sender's card. Prefixing with "" turns the ids
                        // into strings.
                        if ("1".equals(conversionTxt)) {
                            ((ChatSquarePresenter) ChatSquareFragment.getPresenterMemberRich(ChatSquareFragment.this)).openUserCard(requireActivity(), "" + jsonObject.toUserId, jsonObject.toNickName, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                        } else {
                            ((ChatSquarePresenter) ChatSquareFragment.getPresenterMember(ChatSquareFragment.this)).openUserCard(requireActivity(), "" + jsonObject.userId, jsonObject.nickName, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                        }

                    }
                } else if (messageInfo.getMsgType() == 553) {
                    ChatSquareFragment.forwardMessageText(ChatSquareFragment.this, messageInfo, conversionTxt);
                } else if (messageInfo.getMsgType() == 561) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterMessage(ChatSquareFragment.this)).openUserProfile(ChatSquareFragment.this, ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), userId);
                } else {
                    // This is the fallback for all other types. Users listed as hidden in the
                    // custom data get a toast instead of a user card.
                    if (hideMyselfUserIds.contains(userId)) {
                        ToastUtil.toastShortMessage("无法查看神秘人");
                    } else {
                        ((ChatSquarePresenter) ChatSquareFragment.getPresenterProfile(ChatSquareFragment.this)).openUserCard(requireActivity(), userId, conversionTxt, ChatSquareFragment.getUserCardCallback(ChatSquareFragment.this));
                    }
                }
            }

            @Override
            public void onUserIconLongClick(View view, int position, MessageInfo messageInfo) {
                V2TIMMessage msg = messageInfo.getTimMessage();
                if (msg == null) {
                    msg = new V2TIMMessage();
                }

                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                boolean hideMyself = false;
                if (cloudCustomDataBean != null) {
                    hideMyself = cloudCustomDataBean.hideMyself;
                }
                // Mentions exist only in group chats. The hideMyself flag is read first but used
                // only below.
                if (!messageInfo.isGroup()) {
                    return;
                }
                // The current user cannot mention themself, and no mention is made when either id
                // is null.
                if (messageInfo.getFromUser() != null && UserInfo.getInstance().getUserId() != null && !UserInfo.getInstance().getUserId().equals(messageInfo.getFromUser())) {
                    String fromName = MessageInfoUtil.getGroupSenderNameCard(messageInfo.getTimMessage());

                    // Hidden senders are mentioned anonymously
                    if (hideMyself) {
                        fromName = "神秘人";
                    }
                    // The order is: append the mention, scroll to the end, then open the keyboard
                    // 400 ms later on the posted handler.
                    ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().updateInputTextAppenAt(fromName, messageInfo.getFromUser());
                    ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getMessageLayout().scrollToEnd();
                    ChatSquareFragment.getRedPacketHandler(ChatSquareFragment.this).postDelayed(() -> showInputKeyboard(), 400L);
                }
            }

            private void showInputKeyboard() {
                KeyboardUtils.showSoftInput(ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().getInputText());
            }

            private void scrollMessageToEnd() {
                ChatSquareFragment.getChatLayout(ChatSquareFragment.this).scrollToEnd();
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, MessageInfo messageInfo) {
                // Re-editing reads the text element, so only revoked text messages can be put back
                // into the input.
                String oldContent = messageInfo.getTimMessage().getTextElem().getText();
                FaceManager.handlerEmojiText(ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().getInputText(), oldContent, 16);
                // The caret is placed after the restored text, using the raw content length.
                ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().getInputText().setSelection(oldContent.length());
                ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().hideMoreLayout();
                ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().hideInputMoreLayout();
                KeyboardUtils.showSoftInput(ChatSquareFragment.getChatLayout(ChatSquareFragment.this).getInputLayout().getInputText());
                // The list is scrolled to the end 200 ms later, after the keyboard has been asked
                // to show.
                ThreadUtils.runDelayed(this::scrollMessageToEnd, 200L);
            }

            @Override
            public void onMessageNameClick(View view, int position, MessageInfo messageInfo) {

            }

            @Override
            public void onCallClick(int type) {
            }

            @Override
            public void onMessageUrlClick(View view, int position, MessageInfo messageInfo, String url) {

                H5UrlHelper.openWebPage(getContext(), url, "", "系统消息", new HashMap<>());

            }

            @Override
            public void onMessageReply(View view, int position, int action, String content) {
                // Action 0 opens the reply page, 48 toggles audio playback of the content, and 32
                // previews the content as an image. Every other action is ignored.
                if (action == 0) {
                    MessageReplyActivity.openReply(getContext(), content);
                } else if (action == 48) {
                    // Any audio that is playing is stopped, even if it is a different clip. A
                    // second tap therefore stops playback instead of restarting it.
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay();
                    } else {
                        AudioPlayer.getInstance().startPlay(content, null);
                    }
                } else if (action == 32) {
                    if (getContext() == null) {
                        return;
                    }
                    // The quoted image inside the tapped view is used as the source of the
                    // viewer's open and close transition.
                    ImageView ivQuote = view.findViewById(R.ViewIds.ivQuote);
                    final List<Object> imageUrls = new ArrayList<>();
                    imageUrls.add(content);
                    MyImageViewerPopupView myImageViewerPopupView = new CustomImageViewerPopup(getContext());
                    myImageViewerPopupView.setImageUrls(imageUrls);
                    myImageViewerPopupView.setSrcView(ivQuote, 0);
                    myImageViewerPopupView.setImageLoader(new ImageLoader());
                    myImageViewerPopupView.setSaveEnabled(false);
                    myImageViewerPopupView.setShowIndicator(false);
                    new XPopup.Builder(getContext())
                            .mMlM1(R.color.black)
                            .asCustom(myImageViewerPopupView)
                            .show();
                }
            }

            @Override
            public void onMessageExpandClick(View view, int messageType, int position, int size, int action) {
                ((ChatSquarePresenter) ChatSquareFragment.getPresenterExpand(ChatSquareFragment.this)).expandMessage(position, size, action);
            }

            @Override
            public void onMessageSendGiftClick(View view, int position, MessageInfo messageInfo) {
                V2TIMMessage msg = messageInfo.getTimMessage();
                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                boolean hideMyself = false;
                V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                FamilyGiftModel giftModel = new Gson().fromJson(JsonUtils.getString(new String(v2TIMCustomElem.getData()), "content"), FamilyGiftModel.class);
                if (cloudCustomDataBean != null) {
                    // Which flag applies depends on the current user's role. The recipient uses
                    // hideMyself, and anyone else uses toHideMyself. Without custom data the flag
                    // stays false.
                    if(giftModel.getExtInfo().getToUserId().equals(UserInfo.getInstance().getUserId())){
                        hideMyself = cloudCustomDataBean.hideMyself;
                    }else{
                        hideMyself = cloudCustomDataBean.toHideMyself;
                    }

                }
                ChatSquareFragment.forwardGiftModel(ChatSquareFragment.this, giftModel, hideMyself);
            }
        });
        //设置输入面板事件
        this.chatLayout.getInputLayout().setStartActivityListener(new OnStartActivityListener() {
            @Override
            public void goFinishing() {
            }

            @Override
            public void goMiniGame() {
            }

            @Override
            public void hideEmoji() {
                // The float window is shown again only when the host is a ChatSquareActivity.
                if (getActivity() != null && getActivity() instanceof ChatSquareActivity) {
                    ChatSquareActivity activity = ((ChatSquareActivity) getActivity());
                    activity.showFloatWindow();
                }
            }

            @Override
            public void hideGifRcvView() {
                ChatSquareFragment.getChatLayout(ChatSquareFragment.this).hideGifEmojiRcv();
                if (requireActivity() instanceof ChatSquareActivity) {
                    ChatSquareActivity activity = ((ChatSquareActivity) requireActivity());
                    activity.showFloatWindow();
                }
            }

            @Override
            public boolean onFamilyTaskEntry(int index, Conf conf) {
                // Only the "family_rank" task with jump type 1 and a URL starting with "http"
                // opens a web page. The method always returns false.
                if ("family_rank".equals(conf.getTaskId()) && conf.getJumpType() == 1 && conf.getJumpUrl().startsWith("http")) {
                    H5UrlHelper.openWebPage(requireActivity(), conf.getJumpUrl(), "", "", new HashMap<>());
                }
                return false;
            }

            @Override
            public void startAksGift() {//启动抢礼物

                if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                    return;
                }
                // When isChatActive is true, every input action below shows the remove-blacklist
                // dialog for this chat id, parsed as a long, instead of running.
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterAks(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterAksGift(ChatSquareFragment.this)).startGiftAction(getActivity());
                }
            }

            @Override
            public void startGift(int tag) {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGift(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ChatSquareFragment.startGift(ChatSquareFragment.this, null, tag);
                }
            }


            @Override
            public void startRedPacketActivity() {
                if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                    return;
                }
                // A red packet can be sent only when the chat has a non-empty id. That id is
                // passed as "param_gid".
                if (ChatSquareFragment.getChatInfo(ChatSquareFragment.this) != null && !TextUtils.isEmpty(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId())) {
                    requireActivity().startActivity(new Intent(requireActivity(), SendGroupRedPackageActivity.class).putExtra("param_gid", ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));

                }
            }

            @Override
            public void onEmojiMove(Emoji remove) {
            }

            @Override
            public void onEmojiDeleteV2(Emoji emoji) {
                if (emoji == null) {
                    return;
                }
                ChatSquareFragment.forwardEmojiSend(ChatSquareFragment.this, emoji);
            }

            @Override
            public void onInputSwitchButtonCheckedChange(boolean isCheck) {
                // Danmu applies only to group chats, and the switch state is passed to updateDanmu
                // whether it is turned on or off.
                if (ChatSquareFragment.this.isGroupChat()) {
                    ChatSquareFragment.updateDanmu(ChatSquareFragment.this, isCheck);
                    if (isCheck) {
                        // The one-time notice flag is stored per user in the preference file
                        // "<userId>_config". Once it is confirmed, later switch-ons enable danmu
                        // without the dialog.
                        boolean statusDanmuAlert = SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").getBoolean("isShowDanmuAlert", false);
                        if (!statusDanmuAlert) {
                            BaseXpopup dialog = new BaseXpopup(requireActivity());
                            dialog.setTitle("每条弹幕消息需要您支付2钻石");
                            dialog.setContent("（后续不在提醒）");
                            dialog.setConfirmText("确认");
                            dialog.setCancelText("取消");
                            dialog.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
                                @Override
                                public void onConfirm() {
                                    // The flag is saved before danmu is enabled, so the notice is
                                    // not shown again for this user.
                                    SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").put("isShowDanmuAlert", true);
                                    ChatSquareFragment.enableDanmu(ChatSquareFragment.this);
                                }

                                @Override
                                public void cancel() {
                                    // Cancelling unchecks the switch and does not save the flag,
                                    // so the notice appears again on the next switch-on.
                                    chatLayout.getInputLayout().switchButton.setChecked(false);
                                }
                            });
                            new XPopup.Builder(requireActivity())
                                    .mmMllM(false)
                                    .m1mlM1(false)
                                    .mMlM1(R.color.black)
                                    .asCustom(dialog)
                                    .show();
                        } else {
                            ChatSquareFragment.enableDanmu(ChatSquareFragment.this);
                        }


                    }
                }
            }

            @Override
            public void showEmoji() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterEmojiBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    if (requireActivity() instanceof ChatSquareActivity) {
                        ChatSquareActivity activity = ((ChatSquareActivity) requireActivity());
                        activity.hideFloatWindow();
                    }

                }
            }


            @Override
            public void showSearchEmojiDialog(List<Emoji> emojis) {
                if (getActivity() == null) {
                    return;
                }

                ChatSquareFragment.showSearchEmoji(ChatSquareFragment.this);
            }

            @Override
            public void sendAudioMessage(IPermissionsCallBack callBack, boolean isSquare) {

                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterAudioBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                    return;
                }

                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }


                ChatSquareFragment.sendAudioRequest(ChatSquareFragment.this, callBack);
            }

            @Override
            public void sendChatterBoxesMessage() {//聊天匣子
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterChatterBoxBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterChatterBox(ChatSquareFragment.this)).sendChatterBoxes(requireActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
                }
            }

            @Override
            public void sendGifMessage(Emoji emoji) {//发送gif
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGif(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGifSend(ChatSquareFragment.this)).sendGif(requireActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), emoji);
                }


            }

            @Override
            public void sendGuessTheBoxMessage() {//猜猜盒子
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGuess(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    // The shared GroupChatManagerKit is pointed at this chat before the game
                    // starts.
                    GroupChatManagerKit.getInstance().setCurrentChatInfo(ChatSquareFragment.getChatInfo(ChatSquareFragment.this));
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterGuessBox(ChatSquareFragment.this)).startGuessBox(requireActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
                }
            }

            @Override
            public void sendTruthMessage() {//真心话大冒险
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterTruthBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterTruth(ChatSquareFragment.this)).startTruth(requireActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
                }
            }

            @Override
            public void sendSieveMessage() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterSieveBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    // As in the guess box flow, the shared chat manager is set to this chat before
                    // the sieve starts.
                    GroupChatManagerKit.getInstance().setCurrentChatInfo(ChatSquareFragment.getChatInfo(ChatSquareFragment.this));
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterSieve(ChatSquareFragment.this)).startSieve(requireActivity(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
                }
            }


            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }

            @Override
            public void onStartGroupMemberSelectActivity() {
                ChatSquareFragment.startMemberSelect(ChatSquareFragment.this, 129, 134);
            }

            @Override
            public void searchGiftEmoji(String searchKey) {
                ((ChatSquarePresenter) ChatSquareFragment.getPresenterGiftEmoji(ChatSquareFragment.this)).searchGifts(ChatSquareFragment.this, searchKey, false);
            }


            @Override
            public void sendLocation() {

            }

            @Override
            public void openEmoticonActivity() {
                //表情
                ChatSquareFragment.this.requireActivity().startActivity(new Intent(ChatSquareFragment.this.requireActivity(), EmoticonActivity.class));
            }


            @Override
            public void giveFriendVip() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterBlacklist(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    DialogHelper.getInstance().showBuyVipDialog(getContext(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
                }
            }

            @Override
            public void sendFastMessage(FastMessageBean fastMessageBean) {//发送快捷消息
                // Repeated taps within the default double-click interval are ignored.
                if (DoubleClickUtils.isFastDoubleClick()) return;

                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterFastMessageBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterFastSend(ChatSquareFragment.this)).sendFastMessage(getContext(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), fastMessageBean, ChatSquareFragment.isLoaded(ChatSquareFragment.this));
                }

            }

            @Override
            public void addFastMessage() {//添加快捷消息
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }
                startActivity(
                        GreetAudioActivity.createIntent(getActivity()));
            }

            @Override
            public void sendFastMessage(List<FastMessageBean> fastMesskList) {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                // Certification is checked before the blacklist state.
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }

                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterFastList(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else if (fastMesskList != null && !fastMesskList.isEmpty()) {
                    // Only beans with status 1 are sent. If none has that status, an empty id list
                    // is still passed on.
                    List<String> msgList = new ArrayList<>();
                    for (FastMessageBean fastMessageBean : fastMesskList) {
                        if (fastMessageBean.getStatus() == 1) {
                            msgList.add(fastMessageBean.getId());
                        }
                    }

                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterFastMessages(ChatSquareFragment.this)).sendFastMessages(getContext(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId(), msgList, ChatSquareFragment.isLoaded(ChatSquareFragment.this));
                } else {
                    // This toast is shown for a null or empty list.
                    ToastUtil.toastShortMessage("未找到您的搭讪配置");
                }

            }

            @Override
            public void showFamilyNotice() {

            }


            @Override
            public void takePhotoToSend() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterTakePhoto(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    //判断是否是群聊，群聊直接显示
                    if (ChatSquareFragment.getChatInfo(ChatSquareFragment.this).isGroup()) {
                        ChatSquareFragment.forwardRefresh(ChatSquareFragment.this);
                    } else {
                        // Only private chats reach this check, since group chats return earlier.
                        // The text is parsed as a double and sending is allowed when it is at
                        // least the threshold: text "12.5" with threshold 10 passes, and "8" shows
                        // the dialog with 10. Empty text always shows the dialog.
                        if (!TextUtils.isEmpty(ChatSquareFragment.getWalletBalanceText(ChatSquareFragment.this)) && !(Double.parseDouble(ChatSquareFragment.getWalletBalanceText(ChatSquareFragment.this)) < ChatSquareFragment.getWalletBalance(ChatSquareFragment.this))) {
                            // Sending is blocked while a call is active or while the user is live.
                            if (CallConfig.isCalling) {
                                ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
                            } else {
                                if(LiveConstants.isInLive){
                                    ToastUtil.toastShortMessage("您正在直播中，请稍后再尝试");
                                } else {
                                    ChatSquareFragment.forwardRefresh(ChatSquareFragment.this);
                                }
                            }
                        } else {
                            ChatSquareFragment.this.showCenterDialog("需要亲密度达到" + ChatSquareFragment.getWalletBalance(ChatSquareFragment.this) + "℃后<br>才可发送图片");
                        }
                    }

                }
            }

            @Override
            public void startSendPhoto() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterPhoto(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    // This is the same threshold rule as in takePhotoToSend: the parsed text must
                    // be at least the threshold. With empty text the storage permission is never
                    // requested.
                    if (!TextUtils.isEmpty(ChatSquareFragment.getWalletBalanceText(ChatSquareFragment.this)) && !(Double.parseDouble(ChatSquareFragment.getWalletBalanceText(ChatSquareFragment.this)) < ChatSquareFragment.getWalletBalance(ChatSquareFragment.this))) {
                        // The explanation dialog is shown before the system permission request
                        // starts.
                        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "存储权限说明", "需要开启存储权限，以保证您能正常的获取并发送照片。", PermissionUtils2.STORAGE_PERMISSIONS);
                        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
                            @Override
                            public void onRequestSuccess() {
                                ChatSquareFragment.forwardPickImage(ChatSquareFragment.this);
                            }

                            @Override
                            public void onRequestFail() {

                            }

                            @Override
                            public void onForwardToSettings(List<String> permissionsNeedToSettings) {
                                // The settings prompt is built only while the host activity is
                                // alive.
                                if (getActivity() != null && !getActivity().isFinishing()) {
                                    // The label starts as one space, gets "存储 " for each matching
                                    // entry, is trimmed, and then has its inner spaces joined with
                                    // "、". For example, two matching entries give "存储 存储", which
                                    // becomes "存储、存储". Other permissions add nothing, so the label
                                    // can end up empty.
                                    String permissions = " ";
                                    for (String one : permissionsNeedToSettings) {
                                        if (one.equals("android.permission.WRITE_EXTERNAL_STORAGE")) {
                                            permissions += "存储 ";
                                        }
                                    }
                                    permissions = permissions.trim();
                                    if (permissions.contains(" ")) {
                                        permissions = permissions.replaceAll(" ", "、");
                                    }
                                    DialogHelper.getInstance().showPermissionDialog(getContext(), permissions);
                                }
                            }

                            @Override
                            public void onExplainResult(List<String> permissionsNeedToSettings) {

                            }
                        }, PermissionUtils2.STORAGE_PERMISSIONS);

                    } else {
                        ChatSquareFragment.this.showCenterDialog("需要亲密度达到" + ChatSquareFragment.getWalletBalance(ChatSquareFragment.this) + "℃后<br>才可发送图片");
                    }
                }
            }

            @Override
            public void startAudioCall() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterAudioCall(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ChatSquareFragment.startCall(ChatSquareFragment.this, 0);
                }
            }

            @Override
            public void startVideoCall() {
                if (ChatSquareFragment.isChatActive(ChatSquareFragment.this)) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterVideoCallBlock(ChatSquareFragment.this)).showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ChatSquareFragment.startCall(ChatSquareFragment.this, 1);
                    if (getActivity() != null) {
                        // Video-call tracking runs only after the call starts and only while an
                        // activity is attached.
                        AntiCheatHelper.trackView(getActivity().findViewById(R.ViewIds.video_btn), AntiCheatHelper.videoCallLabel);
                    }
                }
            }

            @Override
            public void shareFamily() {
                // The host must be an AppCompatActivity, otherwise this cast fails.
                ShareUserListsBottomSheetDialogFragment shareFamily = new ShareUserListsBottomSheetDialogFragment((AppCompatActivity) requireActivity());
                shareFamily.show();
            }

            @Override
            public void onFamilyInvite() {
            }

            @Override
            public void showAuthDialog() {
                DialogHelper.getInstance().showAuthDialog(requireActivity());
            }

            @Override
            public void quickGreet() {
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }
                ((ChatSquarePresenter) ChatSquareFragment.getPresenterQuickGreet(ChatSquareFragment.this)).showQuickGreet(getChildFragmentManager(), getContext(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
            }

            @Override
            public void onAirDropList() {
            }

            @Override
            public void freeBag(FreeBean freebean) {
            }
        });

        // The fragment's lifecycle is handed to the message list as its owner.
        this.chatLayout.getMessageLayout().setLifecycleOwner(this);
        this.chatLayout.getMessageLayout().setIChatCardListener(new IMChatCardListener() {

            // Points the image viewer's transition at the image of the page now shown
            private void setPopupSourceView(View view, BasePopupView popupView, int positon) {
                // The tapped view's grandparent holds one child per image, and the child at the
                // current page index contains photo_iv. If any link in that chain is missing, the
                // previous source view is kept.
                ViewGroup viewParent = (ViewGroup) view.getParent();
                if (viewParent == null) {
                    return;
                }
                ViewGroup parent = (ViewGroup) viewParent.getParent();
                if (parent == null || parent.getChildAt(positon) == null) {
                    return;
                }
                ImageView imageView = parent.getChildAt(positon).findViewById(R.ViewIds.photo_iv);
                if (imageView != null) {
                    ((MyImageViewerPopupView) popupView).updateSrcView(imageView);
                }
            }

            @Override
            public void onCardClick() {
                // Long.parseLong throws on a non-numeric id, so this card expects the chat id to
                // be numeric.
                NewUserDetailActivity.launch(getActivity(), Long.parseLong(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
            }

            @Override
            public void onItemClick(int position, List<String> url, View view) {
                if (getContext() == null) {
                    return;
                }

                // The URLs are copied into a List<Object> because that is the type the viewer
                // accepts.
                final List<Object> imageUrls = new ArrayList<>(url);
                MyImageViewerPopupView myImageViewerPopupView = new CustomImageViewerPopup(getContext());
                myImageViewerPopupView.setImageUrls(imageUrls);
                myImageViewerPopupView.setSrcView((ImageView) view.findViewById(R.ViewIds.photo_iv), position);
                myImageViewerPopupView.setImageLoader(new ImageLoader());
                myImageViewerPopupView.setSaveEnabled(false);
                myImageViewerPopupView.setShowIndicator(false);
                // On each page change the source view is updated, so closing the viewer animates
                // back to the thumbnail of the page being shown.
                myImageViewerPopupView.setSrcViewUpdateListener((popupView, position1) -> setPopupSourceView(view, popupView, position1));
                new XPopup.Builder(getContext())
                        .mMlM1(R.color.black)
                        .asCustom(myImageViewerPopupView)
                        .show();
            }

            @Override
            public void dynamicClick() {//进入动态
                NewUserDetailActivity.launch(getActivity(), Long.parseLong(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
            }

            @Override
            public void onSubscribe(boolean actionSubscribe) {
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }

                if (actionSubscribe) {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterSubscribe(ChatSquareFragment.this)).subscribe(requireActivity(), Long.parseLong(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                } else {
                    ((ChatSquarePresenter) ChatSquareFragment.getPresenterUnsubscribe(ChatSquareFragment.this)).unsubscribe(ChatSquareFragment.this, Long.parseLong(ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId()));
                }
            }

            @Override
            public void loveClick() {
                ((ChatSquarePresenter) ChatSquareFragment.getPresenterLove(ChatSquareFragment.this)).showLove(ChatSquareFragment.this, ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());
            }

        });


        // The first child of the top scroll tip opens the report flow.
        chatLayout.getTopScrollTip().getChildAt(0).setOnClickListener(view -> onReportClick(view));

        this.chatLayout.setFaceOnItemClickListener((baseQuickAdapter, view, i) -> onGifEmojiItemClick(baseQuickAdapter, view, i));
        chatLayout.setLivingClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The chat id is used as the live room id, and the host activity is then finished.
                LiveRoomRouter.openLiveRoom(getContext(), ChatSquareFragment.getChatInfo(ChatSquareFragment.this).getId());

                getActivity().finish();
            }
        });
    }

}
