/*
 * Runs the family square group chat on a ChatLayout: it reads a ChatInfo from the arguments,
 * derives familyId from the chat id, and routes taps on each message type and input action to
 * dialogs, activities or presenter calls. IM messages and EventBus events become gift, danmu,
 * entrance, decoration and level-up animations on four lazily created DanmuQueue instances, mostly
 * prioritized by the sender's card level. Gift recipients live in familyMembers and
 * selectedUserIds, which the gift dialog, the member picker results and the preset paths rewrite
 * in place. onCreateView initializes the view, after an IM login when needed; onResume starts the
 * group chat once; onDestroyView cancels the queues.
 */
package com.zy.gamapp.ui.chat.chat;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.blankj.utilcode.util.ActivityUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupAnimation;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.liteav.login.UserInfo;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.component.face.RecentEmojiManager;
import com.tencent.qcloud.tim.uikit.eventbus.MessageEvent;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.PropBean;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.GiftEvent;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tim.uikit.utils.DoubleClickUtils;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutDanmuMessageBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaLayoutEffectLevelBinding;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.business.BusinessViewModel;
import com.zy.gamapp.databinding.FragmentEffectTaskBinding;
import com.zy.gamapp.dialogs.BaseBottomPopup;
import com.zy.gamapp.dialogs.FamilyCpDialog;
import com.zy.gamapp.dialogs.FamilyCpInviteDialog;
import com.zy.gamapp.dialogs.GifEmojiSearchDialog;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.FamilyMemberListItem;
import com.zy.gamapp.family.FamilyViewModel;
import com.zy.gamapp.family.ReciprocalGiftsDialog;
import com.zy.gamapp.family.RedPacket0;
import com.zy.gamapp.helper.FriendHelper;
import com.zy.gamapp.model.BottomBean;
import com.zy.gamapp.model.requestBean.ChatBannerBean;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.CpInviteDetailsResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.redpackage.RedPacketStatusDialog;
import com.zy.gamapp.redpackage.RedPacketViewModel;
import com.zy.gamapp.redpackage.StyleRedPacketDialog;
import com.zy.gamapp.ui.home.guard.LoveTaskDialog;
import com.zy.gamapp.ui.mine.report.ReportActivity;
import com.zy.gamapp.ui.mine.web.TranslucentWebActivity;
import com.zy.gamapp.ui.mine.web.WebActivity;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.GiftNumberView;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import kotlin.Unit;
import callback.DialogCallback;
import callback.DialogCallbackDefaults;
import callback.GiftPlayListener;
import danmu.DanmuQueue;
import org.greenrobot.eventbus.EventBus;
import annotations.NonNull2;
import android.Manifest;
import android.content.Intent;
import android.widget.RelativeLayout;
import androidx.core.content.ContextCompat;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMGroupAtInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMValueCallback;
import com.tencent.liteav.showlive.ui.common.LiveConstants;
import com.tencent.qcloud.tim.uikit.config.CallConfig;
import com.tencent.qcloud.tim.uikit.modules.bean.CloudCustomDataBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean;
import com.tencent.qcloud.tim.uikit.modules.chat.GroupChatManagerKit;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatProvider;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.IPermissionsCallBack;
import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;
import com.tencent.qcloud.tim.uikit.modules.message.ext.KtxBridgeKt;
import com.tencent.qcloud.tuicore.effect.DanmuViewAnim;
import com.zy.gamapp.R;
import com.zy.gamapp.base.ViewClickListener;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.helper.GiftAnimLoader;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.redpackage.RedPacketDetailActivity;
import com.zy.gamapp.utils.PermissionHelper;
import com.zy.gamapp.utils.BigDecimalUtils;
import com.zy.gamlib.base.BaseApplication;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.task.TaskPriority;
import com.zy.gamlib.base.utils.CollectionUtils;
import java.util.Collections;
import org.json.JSONException;
import org.json.JSONObject;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.tencent.qcloud.tim.uikit.component.action.PopMenuAction;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.utils.TimerDispatchHelper;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.effect.LevelUpEffect;
import com.zy.gamapp.dialogs.BaseXpopup;
import com.zy.gamapp.family.ShareUserListsBottomSheetDialogFragment;
import com.zy.gamapp.family.UserBase;
import com.zy.gamapp.model.responseBean.GifEmojiResponse;
import com.zy.gamlib.base.utils.AppLogger2;
import app.storage.DbSharedPreferences;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import me.jessyan.autosize.utils.AutoSizeUtils;
import org.json.JSONArray;
import android.os.Bundle;
import com.google.gson.Gson;
import com.tencent.qcloud.tim.uikit.base.UIChatKitCallBack;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonPackget;
import com.tencent.qcloud.tim.uikit.component.face.EmoticonWrapper;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBagResponse;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatSquareMemoryCache;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.ChatLayoutEventListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageListAdapter;
import com.tencent.qcloud.tim.uikit.modules.group.info.GroupInfo;
import com.tencent.qcloud.tim.uikit.modules.message.TipCustomMessage;
import com.tencent.qcloud.tuicore.effect.SeatEffect;
import com.zy.gamapp.base.LifecycleResponseCallback;
import com.zy.gamlib.base.view.DeleteDialog;
import com.zy.gamapp.dialogs.IntimacyAchievementDialog;
import com.zy.gamapp.family.FamilyGiftFragment;
import com.zy.gamapp.family.InteractGiftFragment;
import com.zy.gamapp.model.responseBean.PositionGiftBean;
import com.zy.gamapp.pvp.ChatViewModel;
import com.zy.gamapp.utils.ThemeUtils;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.YouMengtEventProvider;
import com.tencent.qcloud.tim.uikit.modules.bean.LabelBean;
import com.tencent.qcloud.tim.uikit.modules.bean.MomentData;
import com.tencent.qcloud.tim.uikit.utils.BackgroundTasks;
import com.zy.gamapp.dialogs.RemarkNameDialog;
import com.zy.gamapp.family.LuckyBagDialog;
import com.zy.gamapp.helper.GuideHelper;
import com.zy.gamapp.ui.dynamic.DynamicDetailActivity;
import com.zy.gamapp.ui.dynamic.dynamic.DynamicVideoDetailsActivity;
import com.zy.gamapp.ui.emoticon.EmoticonSearchBottomSheetFragment;
import com.zy.gamapp.utils.AppLogger;
import com.zy.gamapp.utils.CommonUtils2;
import app.analytics.AntiCheatHelper;
import app.analytics.ChannelChecker;
import app.livechat.RechargeParameters;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tuikit.tuigift.model.MessageGiftEvent;
import com.zy.gamapp.business.GiftWrapper;
import com.zy.gamapp.helper.TRTCCallHelper;
import com.zy.gamapp.model.responseBean.RecordResponse;
import com.zy.gamapp.network.H5UrlHelper;
import com.zy.gamapp.network.model.responseBean.BaseResponse;
import com.zy.gamapp.redpackage.MultipleSelectMemberActivity;
import com.zy.gamapp.ui.home.guard.GuardApplyDialog;
import com.zy.gamapp.ui.live.dialog.LiveUserCardDialog;
import com.zy.gamapp.ui.mine.giftwall.GiftDetailInChatDialogFragment;
import com.zy.gamapp.utils.PermissionUtils2;
import java.util.Random;
import util.DateParser;
import functions.ArgAction;
import annotations.Nullable2;
import photo.PhotoPickerHelper;
import app.media.PhotoListCallback;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import com.lxj.xpopup.core.BasePopupView;
import com.tencent.qcloud.tim.uikit.component.face.FaceManager;
import com.tencent.qcloud.tim.uikit.component.gift.GiftBean;
import com.tencent.qcloud.tim.uikit.modules.bean.VoicePartyShareBean;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.IMChatCardListener;
import com.tencent.qcloud.tim.uikit.modules.chat.interfaces.OnStartActivityListener;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.FamilyMessageTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.NewMemberTipsHolder;
import com.tencent.qcloud.tim.uikit.modules.message.MemberRichText;
import com.zy.gamapp.App;
import com.zy.gamapp.dialogs.CustomImageViewerPopup;
import com.zy.gamapp.family.FamilyDataActivity;
import com.zy.gamapp.family.Router;
import com.zy.gamapp.helper.ImageLoader;
import com.zy.gamapp.redpackage.SendGroupRedPackageActivity;
import com.zy.gamapp.ui.chat.greet.GreetAudioActivity;
import com.zy.gamapp.ui.daily.DailyTaskActivity;
import com.zy.gamapp.ui.details.UserDynamicActivity;
import com.zy.gamapp.ui.emoticon.EmoticonActivity;
import com.zy.gamapp.ui.home.details.NewUserDetailActivity;
import com.zy.gamapp.widgets.MyImageViewerPopupView;
import com.zy.gamlib.base.utils.SvgaUtils;
import live.LiveRoomRouter;
import android.app.Activity;
import android.text.SpannableStringBuilder;
import androidx.annotation.Nullable;
import com.blankj.utilcode.util.SpanUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.liteav.AVCallManager;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.message.SystemEventMessage;
import com.tencent.qcloud.tuicore.effect.EntranceEffect;
import com.tencent.qcloud.tuicore.effect.EntranceEffectViewAnim;
import com.tencent.qcloud.tuikit.tuibarrage.view.EntranceNormalAnimTask;
import java.io.Serializable;
import task.BaseTask;
import app.chat.presenter.ChatViewBinder;
import android.util.ArrayMap;
import com.tencent.qcloud.tim.uikit.modules.bean.ReplyPreviewBean;
import com.zy.gamapp.utils.PointReporter;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import app.pay3.PayInfo;
import android.content.Context;
import android.net.Uri;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;
import com.tencent.qcloud.tim.uikit.modules.message.Airdrop;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropList;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropRecord;
import com.zy.gamapp.family.FamilyWelComeText;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.utils.FileProviderHelper;
import com.zy.gamapp.utils.ImageCompressor;
import java.io.File;
import callback.CommonCallbackDefaults;
import app.svga.DebounceClickListener;
import gift.GiftSendListener;

/*聊天主ui*/
public class ChatSquareFragment extends ChatFragment {


    /**
     * Read from the "ChatInfo" argument in initFromArguments and again on every onResume. When its
     * type is a group it is replaced by a GroupInfo built through a Gson round trip, and the
     * instanceof GroupInfo checks in showReciprocalGiftsDialog, handleGiftMessage,
     * handleSystemEvent and sendGiftToChat depend on that replacement.
     */
    public ChatInfo chatInfo;


    /**
     * Number extracted from the chat id by ChatSquareMemoryCache.extractTgsNumber. Entrance,
     * decoration and position-gift events whose familyId differs from it are dropped, and it is
     * the family sent with every group gift and passed to the member picker.
     */
    public int familyId;


    /**
     * Found in onCreateView. Nearly every method here dereferences it without a check, so they
     * must only run after onCreateView has inflated the layout.
     */
    public ChatLayout chatLayout;



    /**
     * Member picker request used by the gift dialog's sendGift action when no recipient is chosen.
     * Its result replaces familyMembers and selectedUserIds and is pushed into the open gift
     * dialog.
     */
    public static final int REQUEST_CODE_130 = 130;


    /**
     * Member picker request for @ mentions. startSelectMemberActivity gives this request an empty
     * preselected list, and onActivityResult turns the picked members into @ text in the input.
     */
    public static final int REQUEST_CODE_129 = 129;


    /**
     * Member picker request used by the gift dialog's send-selected action; onActivityResult
     * treats its result the same way as REQUEST_CODE_130.
     */
    public static final int REQUEST_CODE_131 = 131;


    public static final int REQUEST_CODE_133 = 133;


    public static final int REQUEST_CODE_134 = 134;



    /**
     * Banner filled and shown by showGiftAnimation. It slides in with giftInAnimation and is
     * hidden by the end listener of giftOutAnimation.
     */
    public GiftNumberView giftNumberView;


    /**
     * Sent as the "like" entry of eventParams by setPopupSourceView and syncLikeState.
     */
    public boolean isLiked;


    /**
     * Inflated chat_fragment layout. The danmu, level-up and entrance layers are inflated lazily
     * into its fragmentRoot view, and getRootView returns it.
     */
    public View rootView;


    public int maxFreeSendCount;


    /**
     * Matches the chosen menu title against the localized action strings, so the titles built in
     * showMessagePopMenu must come from the same string resources. A title that matches none of
     * the five actions does nothing. Delete and reply receive position - 1, while copy, revoke and
     * collect use the position or the message as given.
     */
    private void handleMessagePopAction(int position, MessageInfo messageInfo, int pos, String title) {
        if (getActivity() == null) {
            return;
        }
        if (title.equals(getActivity().getString( com.zy.gamapp.R.string.copy_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onCopyClick(position, messageInfo);
        } else if (title.equals(getActivity().getString( com.zy.gamapp.R.string.delete_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onDeleteMessageClick(position - 1, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.revoke_action))) {
            // A type 48 message being revoked first stops the shared AudioPlayer, before the
            // revoke request is made.
            if (messageInfo.getMsgType() == 48) {
                AudioPlayer.getInstance().stopPlay();
            }
            chatLayout.getMessageLayout().getPopActionClickListener().onRevokeMessageClick(position, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.replay_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onReplyMessageClick(position - 1, messageInfo);
        } else if (title.equals(getActivity().getString(com.zy.gamapp.R.string.collect_action))) {
            chatLayout.getMessageLayout().getPopActionClickListener().onLikeEmoticon(messageInfo);
        }
    }


    public FamilyViewModel familyViewModel;


    /**
     * Click handler of the first child of the top scroll tip. Male users open the report screen
     * with the chat id as both target and source id; all other users open fraudTipUrl in a web
     * page.
     */
    private void onReportClick(View view) {
        if (getContext() == null) {
            return;
        }
        if (UserInfo.getInstance().isMan()) {
            getContext().startActivity(ReportActivity.createIntent(getContext(),
                    "" + chatInfo.getId(), ReportActivity.REPORT_TYPE_7, chatInfo.getId(), ReportActivity.SOURCE_OPTION_4));
        } else {
            WebActivity.start(getContext(), fraudTipUrl, "防诈骗");
        }
    }


    /**
     * Returns Unit (as null) so it can serve as a Kotlin lambda body for the plain red packet
     * dialog's dismiss callback. The bounds check skips a position that is no longer in the
     * adapter, for example index 5 when only 3 items remain.
     */
    private Unit refreshMessageItem(int index) {
        if (chatLayout.getMessageLayout().getAdapter() == null) {
            return null;
        }
        if (chatLayout.getMessageLayout().getAdapter().getItemCount() > index) {
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(index);
        }
        return null;
    }


    /**
     * Dismiss callback of the styled red packet dialog, with the same adapter null check and
     * bounds guard as refreshMessageItem.
     */
    private Unit notifyMessageItem(int index) {
        if (chatLayout.getMessageLayout().getAdapter() == null) {
            return null;
        }
        if (chatLayout.getMessageLayout().getAdapter().getItemCount() > index) {
            chatLayout.getMessageLayout().getAdapter().notifyItemChanged(index);
        }
        return null;
    }


    /**
     * Cached by getRedPacketViewModel; it is fragment-scoped when created while attached and
     * activity-scoped otherwise.
     */
    public RedPacketViewModel redPacketViewModel;


    /**
     * Created lazily by getBusinessViewModel and reused afterwards.
     */
    public BusinessViewModel businessViewModel;


    /**
     * Queue named "group3", created by getDanmuQueue and used for text danmu; onDestroyView
     * cancels it.
     */
    public DanmuQueue danmuQueue;


    /**
     * Sends one unit of the event's gift to the single user named in the event, inside this
     * family. The callback dismisses the return-gift dialog for every result except what == 9,
     * which leaves it open. Returns Unit so it can be the dialog's block.
     */
    private Unit sendReciprocalGift(GiftEvent data, ReciprocalGiftsDialog dialog) {
        ArrayList<Integer> userIds = new ArrayList<>(1);
        userIds.add(data.getToUserId());
        presenter.sendGift(getContext(), familyId, data.getGift().getId(), 1, userIds, new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                if (msg.what != 9) {
                    dialog.dismiss();
                }
                return false;
            }
        });
        return null;
    }



    /**
     * Sends the tapped GIF as a message to this chat, records it among the recent GIF emojis and
     * clears the input text. A tap within 500 ms of the previous one is ignored; the adapter item
     * is read before that check.
     */
    private void onGifEmojiItemClick(BaseQuickAdapter adapter, View view, int position) {
        Emoji emoji = (Emoji) adapter.getItem(position);
        if (DoubleClickUtils.isFastDoubleClick(500)) {
            return;
        }
        sendMessage(MessageInfoUtil.buildGifMessage(emoji, chatInfo.getId()));
        RecentEmojiManager.getInstance().insertRecentGifEmoji(emoji);
        chatLayout.getInputLayout().getInputText().setText("");
    }


    public GifEmojiSearchDialog emojiSearchDialog;


    public boolean isMuted;


    /**
     * Queue named "group1", created by getGroup1Session and used for entrance effects.
     */
    public DanmuQueue group1Session;


    public DanmuQueue giftQueue;


    public DanmuQueue effectQueue;


    /**
     * Shared gift player. While its SVGA player is animating, calls, voice recording and replays
     * of type 144 messages are refused.
     */
    public FamilyGiftPlayView giftPlayView;


    /**
     * Only the "giftRemove" tag starts giftOutAnimation, whose listener hides the banner; any other tag is ignored.
     */
    void onGiftEventTag(String tag) {
        // The tag matches the "giftRemove" timer key that showGiftAnimation registers and
        // onDestroy removes.
        if (tag.equals("giftRemove")) {
            giftNumberView.startAnimation(giftOutAnimation);
        }
    }



    /**
     * Inflated into fragmentRoot on the first level-up event and reused by every later
     * LevelUpEffect.
     */
    public XuntaLayoutEffectLevelBinding effectLevelBinding;


    public XuntaLayoutDanmuMessageBinding danmuMessageBinding;


    /**
     * Bound in onCreateView to the seatAnimLayout view; playDecorateEffect draws seat decorations
     * into it.
     */
    public XuntaSeatAnimLayoutBinding seatAnimBinding;


    /**
     * Inflated by initEffectTaskView the first time an entrance event arrives.
     */
    public FragmentEffectTaskBinding effectTaskBinding;


    /**
     * Reads the shared free danmu count. With 3 left the hint shows the free-send text with 3;
     * with 0 or a negative count it shows the paid price text instead. Called when the danmu alert
     * is confirmed or already seen, and by refreshLayout after each danmu send.
     */
    public final void updateInputHint() {
        int leftCount = getLeftFreeBulletCount();
        if (leftCount <= 0) {
            chatLayout.getInputLayout().getInputText().setHint("广场弹幕，2钻石/条");
        } else {
            chatLayout.getInputLayout().getInputText().setHint("当前可免费发送" + leftCount + "次");
        }
    }


    /**
     * Callback of findRedPacketMessage, where messageObject is the located MessageInfo or null.
     * When it is not a red packet message, a new MessageInfo and body are built from the server
     * result, so the dialog still opens but its dismiss update returns early because the new
     * message has no IM message. Returns null for the ArgAction contract.
     */
    private Object showRedPacketStatus(CheckRedPacketStatusResult bean, Object messageObject) {
        // No dialog is built once the fragment is detached or not added.
        if (!isAdded() || isDetached()) {
            return null;
        }
        // Both dialog fields are dismissed and cleared first, so at most one red packet dialog is
        // held at a time.
        if (styleRedPacketDialog != null) {
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if (redPacketStatusDialog != null) {
            redPacketStatusDialog.dismiss();
            redPacketStatusDialog = null;
        }
        RedPacket0 redPacket = bean.getRedPacket();
        MessageInfo messageInfo;
        RedPacketMsgBody redPacketMsgBody;
        if (!(messageObject instanceof MessageInfo) || !(((MessageInfo) messageObject).body instanceof RedPacketMsgBody)) {
            messageInfo = new MessageInfo();
            redPacketMsgBody = new RedPacketMsgBody();
        } else {
            messageInfo = (MessageInfo) messageObject;
            redPacketMsgBody = (RedPacketMsgBody) messageInfo.body;
        }
        // The server sends the id as a string; a non-numeric id throws NumberFormatException here.
        redPacketMsgBody.id = Integer.parseInt(redPacket.getId());
        redPacketMsgBody.status = redPacket.getStatus();
        redPacketMsgBody.message = redPacket.getMessage();
        redPacketMsgBody.redPacketCreatorId = redPacket.getUserId();
        // When the server sends no creator profile and the creator is the current user, the local
        // name and avatar are used. Every other case reads getUserBase(), which must then be
        // non-null.
        if (redPacket.getUserBase() == null && redPacket.getUserId().equals(UserInfo.getInstance().getUserId())) {
            redPacketMsgBody.redPacketCreatorName = UserInfo.getInstance().getName();
            redPacketMsgBody.redPacketCreatorAvatar = UserInfo.getInstance().getAvatar();
        } else {
            redPacketMsgBody.redPacketCreatorName = redPacket.getUserBase().getNickName();
            redPacketMsgBody.redPacketCreatorAvatar = redPacket.getUserBase().getHeadImgUrl();
        }
        messageInfo.body = redPacketMsgBody;

        // A non-null cover selects the styled dialog, otherwise the plain status dialog. On
        // dismiss each copies status and isGet back into the matching list item through
        // updateRedPacketMessage.
        if (redPacketMsgBody.getRedPacketCover() != null) {
            styleRedPacketDialog = new StyleRedPacketDialog(requireActivity(), messageInfo);
            styleRedPacketDialog.refreshStatus();
            styleRedPacketDialog.setOnDismiss(() -> applyRedPacketUpdate(messageInfo, redPacketMsgBody));

        } else {
            redPacketStatusDialog = new RedPacketStatusDialog(requireActivity(), messageInfo);
            redPacketStatusDialog.show();
            redPacketStatusDialog.setOnDismiss(() -> handleRedPacket(messageInfo, redPacketMsgBody));
        }
        return null;
    }


    /**
     * Set from a guard-apply result with code 1 and an id that is neither empty nor "0"; passed to
     * LoveTaskDialog.setLoversId.
     */
    public String loversId;


    /**
     * Callback of GuardApplyDialog. Only code 1 with a non-empty id other than "0" stores
     * loversId, while the toast, the isLoveTaskDone flag and MessageEvent 62 with the chat id
     * happen for every result. An open love task dialog is then dismissed and cleared.
     */
    private void onLoveTaskResult(int code, String message, String id) {
        if (!TextUtils.isEmpty(id)) {
            if (!id.equals("0")) {
                if (code == 1) {
                    loversId = id;
                }
            }
        }
        ToastUtil.toastShortMessage(message);
        isLoveTaskDone = true;
        EventBus.getDefault().post(new MessageEvent(62, chatInfo.getId()));

        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            loveTaskDialog.dismiss();
            loveTaskDialog = null;
        }
    }



    /**
     * Weak reference to messageHandler, created in onActivityCreated. editRemarkName hands
     * handlerRef.get() to FriendHelper, and onDestroy clears it.
     */
    public WeakReference<Handler> handlerRef;


    public LoveTaskDialog loveTaskDialog;


    /**
     * Set when any guard-apply result arrives; passed to GuardApplyDialog.setLover.
     */
    public boolean isLoveTaskDone;


    /**
     * Passed to presenter.showComboView in updateGiftList.
     */
    public ComboClickView comboClickView;


    /**
     * When true, sendMessage tags outgoing messages with msgFromType 4 and the ydToken and reports
     * send success and failure events.
     */
    public boolean isOnlineAssistant;


    public boolean isPageVisible;


    /**
     * Created in onCreateView. initListener observes its load state and scene tasks,
     * refreshChatData asks it for fast message records, and onDestroyView clears its chat cache.
     */
    public ChatSquareViewModel chatSquareViewModel;


    /**
     * Menu popup. showBottomPopup does nothing while it is null, and updateStealthItem and
     * setStealthStatus edit its rows by index.
     */
    public BaseBottomPopup bottomPopup;


    /**
     * Hides the risk tip when the "chat_send_gift_tip" key used by showGiftRiskTip comes back; any
     * other key is ignored.
     */
    void onChatTipEvent(String data) {
        if ("chat_send_gift_tip".equals(data)) {
            chatLayout.setRiskTipVisible(View.GONE);
        }
    }


    //上一次选中的用户ids
    public ArrayList<Integer> lastSelectedIds = new ArrayList<>();

    /**
     * Ids of the gift recipients, kept in step with familyMembers by every path that sets
     * recipients. The gift dialog's sendGift and send-selected actions refuse to send while it is
     * empty.
     */
    public ArrayList<Integer> selectedUserIds = new ArrayList<>();

    /**
     * This same list object is handed to GiftAndBackpackDialog.setMemberList, so every path clears
     * and refills it in place rather than reassigning it.
     */
    public ArrayList<FamilyMemberListItem> familyMembers = new ArrayList<>();


    /**
     * Compares the current recipients with those of the previous update before remembering them,
     * so showComboView can tell whether the recipients changed. For example [7] followed by [7]
     * passes true, while [7] followed by [7, 9] passes false. The family member list is then
     * refreshed for this chat.
     */
    @Override
    public void updateGiftList(GiftListBean giftListBean, int balance, boolean isPackage, boolean isFamilyGift) {
        presenter.setSendCount(balance);
        presenter.showComboView(comboClickView, giftListBean, balance, isPackage, isFamilyGift, isEqual(lastSelectedIds, selectedUserIds));
        lastSelectedIds.clear();
        lastSelectedIds.addAll(selectedUserIds);
        //更新家族成员列表
        presenter.refreshFamilyMembers(familyMembers, chatInfo.getId());
    }


    /**
     * Main-thread handler for delayed UI work such as scrolling and @ handling; onDestroy removes
     * all of its callbacks.
     */
    public Handler mainHandler = new Handler(Looper.getMainLooper());


    /**
     * Runs on the main thread. For NOT_FRIEND and IS_FRIEND, msg.obj must be a String. A blank
     * tip adds no friend. A blank remark deletes the friend instead of renaming them.
     */
    public Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull @NonNull2 Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case FriendHelper.NOT_FRIEND:
                    // The tip is trimmed before the check, so a tip of only spaces adds no friend.
                    String tip = (String) msg.obj;
                    if (!tip.trim().isEmpty()) {
                        FriendHelper.addFriend(chatInfo.getId(), tip, this);
                    }
                    break;
                case FriendHelper.DELETE_SUCCESS:
                    // A DELETE_SUCCESS message leads to another deleteFriend call with this
                    // handler as the reply target.
                    FriendHelper.deleteFriend(chatInfo.getId(), this);
                    break;
                case FriendHelper.IS_FRIEND:
                    String name = (String) msg.obj;
                    if (!name.trim().isEmpty()) {
                        FriendHelper.modifyRemark(chatInfo.getId(), name, this);
                    } else {
                        FriendHelper.deleteFriend(chatInfo.getId(), this);
                    }
                    break;
            }
        }
    };


    /**
     * Opened in a web page by onReportClick for users who are not male.
     */
    public String fraudTipUrl;


    /**
     * Returns Unit so it can be the block of EmoticonSearchBottomSheetFragment. The chat manager
     * for this chat is pointed at chatInfo before the presenter sends, and a null chat or emoji
     * sends nothing.
     */
    private Unit sendEmojiMessage(Emoji emoji) {
        if (chatInfo != null && emoji != null) {
            ChatManagerKit.getInstanceByChatInfo(chatInfo).setCurrentChatInfo(chatInfo);
            presenter.sendEmoji(requireActivity(), chatInfo, chatInfo.getId(), emoji);
        }
        return null;
    }


    public boolean isRefreshing;


    public LinearLayout bottomContainer;


    public TextView hintTextView;


    public TranslateAnimation giftInAnimation;


    /**
     * Starts true and is cleared on the first onResume, so startGroupChat and the page-view report
     * run once per fragment instance.
     */
    public boolean isAutoScroll = true;


    /**
     * Cancelled through ThreadUtils and cleared in onDestroy when set.
     */
    public ThreadUtils.ThreadTask loadTask;


    public boolean isSending;


    public boolean danmuEnabled;


    /**
     * Weak reference to the gift dialog. Member picker results and the send callbacks reach the
     * dialog through get(), which returns null once the dialog has been collected.
     */
    public WeakReference<GiftAndBackpackDialog> giftDialogRef;


    public boolean isLoveTaskShown;


    /**
     * Loaded together with giftInAnimation in loadGiftAnimations; showGiftAnimation gives it the
     * end listener that hides giftNumberView.
     */
    public TranslateAnimation giftOutAnimation;


    /**
     * Passed to LoveTaskDialog.setBlack.
     */
    public boolean isBlack;


    public boolean isStealthMode;


    public boolean isAtAll;


    /**
     * Headdress URL from setUserInfo or the "cp_headdressUrl" preference, applied to the message
     * layout.
     */
    public String avatarUrl;


    /**
     * Only one listener is registered at a time: listenGroupMessages removes the previous one
     * before adding a new one, and onDestroy removes the last.
     */
    public V2TIMAdvancedMsgListener advancedMsgListener;


    public String pendingKeyword;


    /**
     * Used as the other user's avatar in showIntimacyDialog.
     */
    public String pendingSource;


    /**
     * Font color of the CP label attached in sendMessage; "#030303" when read from preferences
     * without a stored value.
     */
    public String fontColor;


    public FamilyCpDialog familyCpDialog;

    /**
     * True between onPause and onResume; onMessageEvent and handlePositionGift drop every event
     * while it is set.
     */
    public boolean giftsPaused = false;


    /**
     * Own avatar in showIntimacyDialog.
     */
    public String myHeadUrl;


    /**
     * Intimacy threshold for sending photos in one-to-one chat: photos are allowed when
     * currentSort is not below it. With a threshold of 10, an intimacy of 12.5 passes and 8 shows
     * the requirement dialog.
     */
    public double balanceAmount;


    public static final String LOG_TAG = ChatSquareFragment.class.getSimpleName() + "Log";


    /**
     * Width of the CP label; 75 when read from preferences without a stored value.
     */
    public int cpWidth;

    /**
     * Mirrors the danmu switch in group chats. While set, text sends are marked isDanmu, and a
     * successful text send posts event 132 and consumes one free danmu.
     */
    public boolean isShowingTip =false;


    public List<ChatDetailResponse.MenuConfigList> menuConfigList;


    /**
     * Does nothing while a love task dialog is already showing. The gift and video-call tasks
     * first pass CommonUtils2.checkCanEnter; refresh opens the guard apply dialog with no source
     * message.
     */
    public void showLoveTaskDialog() {
        if (loveTaskDialog != null && loveTaskDialog.isShow()) {
            return;
        }
        loveTaskDialog = new LoveTaskDialog(getContext());
        loveTaskDialog.setTargetUserId(chatInfo.getId());
        loveTaskDialog.setLoversId(loversId);
        loveTaskDialog.setBlack(isBlack);
        loveTaskDialog.setCallback(new LoveTaskDialog.LoveTaskCallback() {
            @Override
            public void onFirstGiftTask() {
                if (!com.zy.gamapp.utils.CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                showGiftDialog();
            }

            @Override
            public void onVideoCallTask() {
                if (!com.zy.gamapp.utils.CommonUtils2.checkCanEnter(getContext())) {
                    return;
                }
                ChatSquareFragment.this.startTrtcCall(1);
            }

            @Override
            public void onCountDownFinish() {

            }

            @Override
            public void onRefresh() {
                showGuardApplyDialog(null);
            }


        });
        new XPopup.Builder(getContext())
                .lmmm1Mm1(false)
                .lMml(false)
                .popupAnimation(PopupAnimation.TranslateFromBottom)
                .mMlM1(Color.BLACK)
                .asCustom(loveTaskDialog)
                .show();
    }




    /**
     * getPropBean returns it when set; otherwise it parses the stored JSON without assigning the
     * result here.
     */
    public PropBean propBean = null;


    /**
     * Switches the menu row at position to its cancel-stealth text and icon and marks the
     * one-to-one conversation with the same flag value that setStealthStatus clears. position must
     * index the popup adapter's data.
     */
    @Override
    public void updateStealthItem(int position) {
        bottomPopup.getBaseBottomPopupAdapter().getData().get(position).setName("取消在线对TA隐身");
        bottomPopup.getBaseBottomPopupAdapter().getData().get(position).setRightIcon(com.zy.gamapp.R.mipmap.zentetec_ic_stealth_en);
        bottomPopup.getBaseBottomPopupAdapter().notifyItemChanged(position);
        ConversationManagerKit.getInstance().markConversation("c2c" + "_" + chatInfo.getId(), 8589934592L);
    }



    /**
     * Reused map posted with MessageEvent 54; each post overwrites its targetId and like entries.
     */
    public Map<String, Object> eventParams = new HashMap<>();


    /**
     * At most one of the two red packet dialogs is held; showRedPacketStatus and
     * onRedPacketClicked dismiss and clear both before opening one.
     */
    public RedPacketStatusDialog redPacketStatusDialog;


    public StyleRedPacketDialog styleRedPacketDialog;


    public List<BottomBean> bottomItems = new ArrayList<>();


    public List<ChatBannerBean> bannerList = new ArrayList<>();


    /**
     * Word pool for applyRandomFastMessage; when it is null or empty nothing is sent.
     */
    public ArrayList<String> randomWords;


    /**
     * Content text of the CP label attached to group messages.
     */
    public String cpNickName;


    /**
     * Reset to false in onPause.
     */
    public boolean isAtMode = false;


    /**
     * Set by onChatActivated and cleared by onChatDeactivated. While true, sending and most input
     * actions show the remove-from-blacklist dialog instead of acting.
     */
    public boolean chatActive = false;


    public boolean isFocused = false;


    public String hotLoveTime;


    /**
     * Set one second after startGroupChat by enableInput; reconnectChat does nothing until then.
     */
    public boolean isInputEnabled = false;


    public String selectedId = "0";


    /**
     * Passed to GiftAnimLoader.downloadFamilyGift in initListener; every gift it reports is put at
     * the head of the play queue.
     */
    public GiftPlayListener giftPlayListener = new GiftPlayListener() {
        @Override
        public void onFinish() {}

        @Override
        public void onGift(FamilyGiftModel model, String s) {
            giftPlayView.addToFirst(model);
        }
    };


    public void sendAtMessage(ArrayList<String> atAllList, Map<String, String> atList, String content, String payload) {
        String objectName = "";
        for (Map.Entry<String, String> entry : atList.entrySet()) {
            String name = entry.getKey();
            String objectId = entry.getValue();
            objectName += "@" + objectId + " ";
        }
        content = objectName + content;
        subMoneyMessage(MessageInfoUtil.buildTextAtMessage(atAllList, atList, content, payload));
    }


    /**
     * Finishes any open TranslucentWebActivity before showing the invite. Cancel replies with
     * action 2 and the relation record id; confirm replies with action 3 and the string the dialog
     * returns.
     */
    @Override
    public void showCpInviteDialog(CpInviteDetailsResponse detailsResponse) {
        ActivityUtils.finishActivity(TranslucentWebActivity.class);

        FamilyCpInviteDialog cpInviteDialog = new FamilyCpInviteDialog(getContext());
        cpInviteDialog.setInviteData(detailsResponse);
        cpInviteDialog.setClickCallBack(new DialogCallback<String>() {
            @Override
            public void onShow() {
                DialogCallbackDefaults.onShow(this);
            }

            @Override
            public void cancel() {
                presenter.replyCpInvite(ChatSquareFragment.this, 2, detailsResponse.getRelationRecord().getId());
            }

            @Override
            public void onConfirm(String oder) {
                presenter.replyCpInvite(ChatSquareFragment.this, 3, oder);
            }
        });
        new XPopup.Builder(getContext())
                .mMlM1(Color.BLACK)
                .asCustom(cpInviteDialog)
                .show();
    }


    public static final int ACTION_SEND_GIFT = 0x83;

    /**
     * Guards requestRecordPermission against overlapping requests: it is set before asking and
     * cleared on grant, on the explanation result, or when the settings dialog calls
     * resetStealthMode.
     */
    public boolean mIsStealthMode;

    /**
     * Inflated on demand by initDanmuLayout; showDanmu retries once it exists.
     */
    public XuntaLayoutDanmuMessageBinding danmuBinding;



    /**
     * Refuses while a gift SVGA plays, during a call, during voice chat or while watching live,
     * the last three with their own messages. A second call while a request is pending returns
     * silently.
     */
    public final void requestRecordPermission(final IPermissionsCallBack success) {
        if (giftPlayView.getSvgePlayer().isAnimating()) return;
        if (CallConfig.isSmallCalling || CallConfig.isCalling) {
            DialogHelper.getInstance().showToastShortDialog(getContext(), "您正在通话中，请稍后再尝试");
            return;
        }
        //语音聊天中不允许发送语音消息--判断是否切换到了语音聊天界面
        if (BaseApplication.instance.isDownBeauty()) {
            ToastUtil.toastShortMessage("语音聊天中，无法使用此功能~");
            return;
        }
        //观众观看直播时不允许语音聊天
        if (LiveConstants.isInLive) {
            DialogHelper.getInstance().showToastShortDialog(getContext(), "正在观看直播中，请稍后再尝试");
            return;
        }
        if (mIsStealthMode) {
            return;
        }
        // The explanation dialog is shown alongside the system permission request, before the
        // result arrives.
        mIsStealthMode = true;
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "麦克风权限说明",
                "需要开启麦克风权限，以保证您能正常的录制和发送语音。",
                PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
        PermissionHelper.requestPermissions(getActivity(), new PermissionHelper.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                success.success();
                mIsStealthMode = false;
            }

            @Override
            public void onRequestFail() {
            }

            // On permanent denial the guard stays set until the settings dialog calls
            // resetStealthMode. Only RECORD_AUDIO adds a name; after trimming, remaining spaces
            // between several names would become the enumeration comma.
            @Override
            public void onForwardToSettings(List<String> deniedPermissions) {
                mIsStealthMode = true;
                String per = "";
                for (String permission : deniedPermissions) {
                    if (permission.equals(Manifest.permission.RECORD_AUDIO)) { //麦克风
                        per += "麦克风 ";
                    }
                }
                per = per.trim();
                if (per.contains(" ")) {
                    per = per.replaceAll(" ", "、");
                }
                DialogHelper.getInstance().showPermissionDialog(ChatSquareFragment.this.getContext(), per,
                        () -> resetStealthMode());
            }

            private void resetStealthMode() {
                mIsStealthMode = false;
            }

            @Override
            public void onExplainResult(List<String> deniedPermissions) {
                mIsStealthMode = false;
            }
        }, PermissionUtils2.RECORD_AUDIO_PERMISSIONS);
    }


    /**
     * Explains why sending stopped and opens the member picker with the request code whose result
     * refills the recipients.
     */
    public final void showToastThenUpdate(String msg, final int from, final int size) {
        ToastUtil.toastShortMessage(msg);
        startSelectMemberActivity(from, size);
    }


    /**
     * Reads redPacketId from the message's custom JSON, 0 when absent, and asks the server for the
     * packet's status; the loading indicator is hidden on both outcomes. On result code 0 it opens
     * RedPacketDetailActivity with the body as JSON, hiding the creator per the current user's
     * setting when the creator is the current user and per isKuisi otherwise.
     */
    public final void openRedPacket(View view, int position, @NonNull MessageInfo messageInfo, boolean isKuisi) {
        V2TIMMessage timMessage = messageInfo.getTimMessage();
        if (timMessage == null) return;
        V2TIMCustomElem elem = timMessage.getCustomElem();
        if (elem == null) return;
        if (elem.getData() == null) return;
        // Parse errors and exceptions thrown while setting up the request are caught and printed;
        // no dialog or page opens.
        try {
            String str = new String(elem.getData());
            JSONObject jsonObject = new JSONObject(str);
            int redPacketId = jsonObject.optInt("redPacketId");
            RedPacketViewModel viewModel = getRedPacketViewModel();
            showLoading();
            viewModel.checkRedPacketStatus(redPacketId, new ResponseCallback<CheckRedPacketStatusResult>(this) {
                @Override
                public void onFailure(int i, @NonNull String s) {
                    super.onFailure(i, s);
                    ChatSquareFragment.this.hideLoading();
                    if (!TextUtils.isEmpty(s)) ToastUtils.showShort(s);
                }

                @Override
                public void onSuccessful(@NonNull GamResponse<CheckRedPacketStatusResult> resultGamResponse) {
                    ChatSquareFragment.this.hideLoading();
                    if (resultGamResponse.getResultCode() == 0) {
                        CheckRedPacketStatusResult data = resultGamResponse.getData();
                        RedPacket0 redPacket = data.getRedPacket();
                        final RedPacketMsgBody info = new RedPacketMsgBody();
                        // Here getUserBase() must be non-null, because this path has no fallback
                        // to local profile data.
                        info.id = Integer.parseInt(redPacket.getId());
                        info.status = redPacket.getStatus();
                        info.redPacketCreatorId = redPacket.getUserId();
                        info.redPacketCreatorName = redPacket.getUserBase().getNickName();
                        info.redPacketCreatorAvatar = redPacket.getUserBase().getHeadImgUrl();
                        if (redPacket.getUserId().equals(UserInfo.getInstance().getUserId())) {
                            info.setMystery(AppRuntimeKt.getCurrentUserExt().getHideMyself());
                        } else {
                            info.setMystery(isKuisi);
                        }
                        ChatSquareFragment.this.requireActivity().startActivity(new Intent(ChatSquareFragment.this.requireActivity(), RedPacketDetailActivity.class).putExtra("redpacketinfo", GsonUtils.toJson(info)));
                    } else {
                        // A non-zero result code only toasts the server's message when it is not
                        // empty.
                        if (!TextUtils.isEmpty(resultGamResponse.getResultInfo()))
                            ToastUtils.showShort(resultGamResponse.getResultInfo());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Intimacy as a decimal string, "0" at first. updateIntimacy adds deltas to it, updateCloseNum
     * replaces it with positive server values, and the photo actions compare it with
     * balanceAmount.
     */
    public String currentSort = "0";


    /**
     * Adds value to currentSort through BigDecimalUtils and shows the sum; the heart image loads
     * once the sum is positive. For example "0" plus "2.5" shows 2.5 with the heart. A non-numeric
     * value throws NumberFormatException from parseDouble.
     */
    @Override
    public void updateIntimacy(String value) {
        if (chatLayout != null && !StringUtils.isEmpty(value)) {
            currentSort = BigDecimalUtils.add(Double.parseDouble(currentSort), Double.parseDouble(value)) + "";
            chatLayout.setCloseNum(currentSort);
            if (Double.parseDouble(currentSort) > 0 && getActivity() != null) {
                chatLayout.loadIntimacyImg(R.mipmap.zentetec_heart);
            }
        }

    }



    /**
     * Shows only text IM messages carried by the event. The first call inflates the danmu layer
     * and retries itself 100 ms later, so the binding exists before the animation is built.
     * Invalid custom data or a message from another group drops the danmu.
     */
    public final void showDanmu(MessageEvent event) {
        if (event == null) return;
        if (!(event.getObjValue() instanceof V2TIMMessage)) return;
        V2TIMMessage msg = (V2TIMMessage) event.getObjValue();
        int eleType = msg.getElemType();
        switch (eleType) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                if (danmuBinding == null) {
                    initDanmuLayout();
                    messageHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (ChatSquareFragment.this.danmuBinding == null) {
                                return;
                            }
                            ChatSquareFragment.this.showDanmu(event);
                        }
                    }, 100);
                } else {
                    String cloudCustomData = msg.getCloudCustomData();
                    String groupID = msg.getGroupID();
                    boolean hideMyself;
                    String nickName;
                    int level;
                    try {
                        JSONObject jsonObject = new JSONObject(cloudCustomData);
                        // The noble card level decides the priority below: 8 is high, 7 default
                        // and every other level low.
                        level = jsonObject.optInt("nobleCardLevel", 0);
                        hideMyself = jsonObject.optBoolean("hideMyself", false);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;

                    }
                    if (!groupID.equals(chatInfo.getId())) {
                        return;
                    }
                    MessageInfo messageInfo = MessageInfoUtil.createMessageInfo(msg);
                    String faceUrl = messageInfo.getHeadUrl();
                    if (TextUtils.isEmpty(faceUrl) && messageInfo.isSelf()) {
                        faceUrl = UserInfo.getInstance().getAvatar(); // 自己的头像为空时使用本地头像
                    }

                    nickName = messageInfo.getGroupNameCard();
                    if (messageInfo.isSelf()) {
                        nickName = UserInfo.getInstance().getName();
                    }

                    //判断贵族名片是否隐身
                    if (hideMyself) {
                        // A hidden sender is shown with the anonymous avatar, the mystery name and
                        // level 0, so neither the noble icon nor the name color reveals them.
                        faceUrl = "https://static.example/common/anonymous_head_img.png";
                        nickName = "神秘人";
                        level = 0;
                    }
                    KtxBridgeKt.bindNobleIcon(danmuBinding.nobleIconIv, level);
                    KtxBridgeKt.bindNobleTextColor(danmuBinding.nickName, level, Color.parseColor("#CACACA"));
                    BaseTask danmuViewAnim = new DanmuViewAnim(this, danmuBinding, faceUrl, nickName, messageInfo.getExtra().toString(), level);

                    if (level == 8) {
                        danmuViewAnim.setPriority(TaskPriority.HIGH);
                    } else if (level == 7) {
                        danmuViewAnim.setPriority(TaskPriority.DEFAULT);
                    } else {
                        danmuViewAnim.setPriority(TaskPriority.LOW);
                    }
                    // Queued on "group3"; the queue orders danmu by the priority set just above.
                    getDanmuQueue().addTask(true, danmuViewAnim);
                }
                break;
        }
    }



    /**
     * Creates the "group3" queue on first use; onDestroyView cancels it but leaves the field set.
     */
    public final DanmuQueue getDanmuQueue() {
        if (danmuQueue == null) danmuQueue = new DanmuQueue("group3", true, false);
        return danmuQueue;
    }



    /**
     * 获取群@信息，并监听 群自定义消息
     */
    public final void listenGroupMessages() {
        final V2TIMValueCallback<V2TIMConversation> conversationCallback = new V2TIMValueCallback<V2TIMConversation>() {
            // Mentions the provider already shows are removed first. The button appears only when
            // the oldest remaining mention is not yet visible; each tap scrolls to the last entry
            // of the seq-sorted list and removes it, hiding the button once the list is empty.
            // Mentions at seqs 10, 20 and 30 are visited as 30, 20, 10.
            private void handleAtInfos(final ArrayList<V2TIMGroupAtInfo> list) {
                ChatProvider provider = GroupChatManagerKit.getInstance().getCurrentProvider();
                if (provider != null) {
                    provider.removeShowingList(list);
                    if (CollectionUtils.isNotEmpty(list)) {
                        boolean isShown = provider.existInShowMessageList(list.get(0));
                        ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(isShown ? View.GONE : View.VISIBLE);
                    } else {
                        ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.GONE);
                    }
                } else {
                    // Without a current provider the button is shown regardless of the list.
                    ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.VISIBLE);
                }
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) ChatSquareFragment.this.chatLayout.getTvNextView().getLayoutParams();
                ChatSquareFragment.this.chatLayout.getTvNextView().setBackgroundResource(R.drawable.bg_block_top_left_top_right_radius15);
                layoutParams.setMarginEnd(0);
                ChatSquareFragment.this.chatLayout.getTvNextView().setLayoutParams(layoutParams);
                ChatSquareFragment.this.chatLayout.getTvNextView().setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(ChatSquareFragment.this.requireActivity(), R.drawable.zentetec_ic_message_up), null, null, null);
                ChatSquareFragment.this.chatLayout.getTvNextView().setText("有人@我");
                ChatSquareFragment.this.chatLayout.getTvNextView().setOnClickListener(new ViewClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 有些可能被其他群成员显示过了，不需要再显示一遍了
                        if (CollectionUtils.isNotEmpty(list)) {
                            final V2TIMGroupAtInfo tagInfo = list.remove(list.size() - 1);
                            ChatSquareFragment.this.scrollToAtMessage(tagInfo);
                            if (CollectionUtils.isEmpty(list)) {
                                ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.GONE);
                            }
                        } else {
                            ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.GONE);
                        }
                    }
                }));
            }

            @Override
            public void onSuccess(V2TIMConversation conversation) {
                ArrayList<V2TIMGroupAtInfo> groupAtInfoList = new ArrayList<>(conversation.getGroupAtInfoList());
                // Sorted oldest first by seq, so handleAtInfos works from the newest mention at
                // the end.
                Collections.sort(groupAtInfoList, (info1, info2) -> (int) (info1.getSeq() - info2.getSeq()));
                LogUtils.e("groupAtInfoList:" + GsonUtils.toJson(groupAtInfoList));
                // Mentions are handled 1500 ms later on the main handler, after the message list
                // has had time to load; an empty list hides the button at once.
                if (!groupAtInfoList.isEmpty()) {
                    //@ 信息
                    if (ChatSquareFragment.this.mainHandler != null)
                        //延时加载
                        ChatSquareFragment.this.mainHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                handleAtInfos(groupAtInfoList);
                            }
                        }, 1500);
                } else {
                    ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.GONE);
                }
            }

            @Override
            public void onError(int code, String desc) {
                LogUtils.e("groupAtInfoList:" + code + " desc:" + desc);
                ChatSquareFragment.this.chatLayout.getTvNextView().setVisibility(View.GONE);
            }
        };
        // Group conversation ids carry the "group_" prefix, while the one-to-one ids elsewhere use
        // "c2c_".
        ConversationManagerKit.getInstance().getOneConversation("group_" + chatInfo.getId(), conversationCallback);

        //接收 自定义消息回调
        if (advancedMsgListener != null)
            V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

        // Messages for this group update scrolling, and their custom payload may play a gift
        // effect (scene 1) or a family or interactive gift animation. Messages from other
        // conversations are handled only when the sender is "-10", as system events.
        advancedMsgListener = new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage msg) {
                LogUtils.e("msg.getGroupID():" + msg.getGroupID() + ", mChatInfo:" + ChatSquareFragment.this.chatInfo.getId());
                try {
                    if (ChatSquareFragment.this.chatInfo != null && !TextUtils.isEmpty(msg.getGroupID()) && msg.getGroupID().equals(ChatSquareFragment.this.chatInfo.getId())) {
                        ChatSquareFragment.this.handleMessageReceived(msg);
                        V2TIMCustomElem elem = msg.getCustomElem();
                        if (elem == null) return;
                        if (elem.getData() == null) return;
                        String str = new String(elem.getData());
                        String desc = JsonUtils.getString(str, "content");
                        // scene is read from the "content" string nested inside the payload; scene
                        // 1 plays the effect by URL and md5 key and reloads chat data.
                        int scene = JsonUtils.getInt(desc, "scene");
                        if (scene == 1) {
                            String effectUrl = JsonUtils.getString(desc, "effectUrl");
                            String md5Key = JsonUtils.getString(desc, "md5Key");
                            //礼物播放
                            GiftAnimLoader.getInstance()
                                    .playAnimation(ChatSquareFragment.this.giftPlayView.getAnimView(), md5Key, effectUrl);
                            ChatSquareFragment.this.presenter.loadChatData(ChatSquareFragment.this);
                        }
                        String type = JsonUtils.getString(str, "type", "");
                        if ("FAMILY_GIFT".equals(type) || "GIFT_INTERACT_EFFECT".equals(type)) {
                            final CloudCustomDataBean cloudCustomData = MessageInfoUtil.getCloudCustomData(msg);
                            FamilyGiftModel familyGiftModel = GsonUtils.fromJson(desc, FamilyGiftModel.class);
                            // The anonymity flags come from the cloud custom data rather than the
                            // payload and are copied onto the model before it is queued.
                            familyGiftModel.setHideMyself(cloudCustomData.hideMyself);
                            familyGiftModel.setToHideMyself(cloudCustomData.toHideMyself);
                            familyGiftModel.setGiftType(type);
                            ChatSquareFragment.this.giftPlayView.receiveGift(familyGiftModel);
                        }
                    } else {
                        if ("-10".equals(msg.getSender())) {
                            LogUtils.e("onRecvNewMessage -10:" + msg.getSender() + " V2TIMAdvancedMsgListener:" + this);
                            ChatSquareFragment.this.handleSystemEvent(msg);
                        }
                    }

                } catch (Exception e) {
                    // A parse or null failure for one message is printed and swallowed, so the
                    // listener keeps receiving later messages.
                    e.printStackTrace();
                }
            }
        };
        V2TIMManager.getMessageManager().addAdvancedMsgListener(advancedMsgListener);
    }


    /**
     * 底部菜单弹窗
     */
    public final void showBottomPopup() {
        // The keyboard is hidden even when no popup has been set yet.
        KeyboardUtils.hideSoftInput(getActivity());
        if (bottomPopup == null) {
            return;
        }
        new XPopup.Builder(getActivity()).lmmm1Mm1(false).Mmmm(false).MlmmMmmM(false).mMlM1(Color.BLACK).Mm1Mlm1m1(bottomPopup).show();
    }



    /**
     * 处理福袋事件
     */
    public final void handleLuckyBagEvent(LuckyBagEvent event) {
        LogUtils.e("getCustomElem", "handleLuckyBagEvent:" + GsonUtils.toJson(event));
        // Only state 0 is handled here; state 1 goes through onLuckyBagEvent.
        if (event.getState() == 0) {
            // When the free bag list has not been loaded it is fetched and this event goes no
            // further.
            if (chatLayout.getInputLayout().freeBagList == null) {
                loadFreeBagList();
                return;
            }
            if (chatLayout.getInputLayout().freeBagList != null) {
                for (FreeBean freeBean : chatLayout.getInputLayout().freeBagList) {
                    // The event is attached to the first free bag with use mode 5 only.
                    if (freeBean.getUseMode() == 5) {
                        freeBean.setLuckBean(event);
                        break;
                    }
                }
            }
            chatLayout.getInputLayout().showLuckyBag(event);
        }
    }

    public String cpNick;


    /**
     * Must run before showGiftAnimation, which starts these animations and sets a listener on
     * giftOutAnimation; without an activity both stay null.
     */
    public final void loadGiftAnimations() {
        if (getActivity() == null) {
            return;
        }
        giftInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_in);
        giftOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.gift_out);
    }


    public final void showShareUserList() {
        ShareUserListsBottomSheetDialogFragment dialogFragment = new ShareUserListsBottomSheetDialogFragment((AppCompatActivity) requireActivity());
        dialogFragment.show();
    }


    /**
     * Held in a field so removeCallbacks can find the same instance; a new method reference on
     * each call would be a different object and would not be removed.
     */
    private final Runnable refreshScrollRunnable = this::refreshScrollButton;

    /**
     * A message from the current user is handled after 100 ms. For other senders, a pending
     * scroll-button refresh is cancelled before a new 300 ms one is posted. A burst of incoming
     * messages therefore triggers one refresh.
     */
    public final void handleMessageReceived(V2TIMMessage v2TIMMessage) {
        if (chatLayout == null || chatLayout.getMessageLayout() == null) {
            return;
        }

        String sender = v2TIMMessage.getSender();
        if (sender.equals(UserInfo.getInstance().getUserId())) {
            // Own messages scroll the list to the end after 100 ms.
            mainHandler.postDelayed(this::scrollMessageToEnd, 100);
        } else {
            mainHandler.removeCallbacks(refreshScrollRunnable);
            mainHandler.postDelayed(refreshScrollRunnable, 300);
        }
    }


    /**
     * Reads fromUserId when lc is "left" and toUserId otherwise, from the JSON nested under
     * "content". A missing key throws JSONException, which is printed, and no profile opens.
     */
    public final void openUserProfile(MessageInfo msgInfo, String lc, String rc) {
        try {
            V2TIMCustomElem customElem = msgInfo.getTimMessage().getCustomElem();
            String data = new String(customElem.getData());
            JSONObject jsonObject = new JSONObject(data);
            JSONObject content = new JSONObject(jsonObject.getString("content"));

            String userId = "";

            if (Objects.equals(lc, "left")) {
                userId = content.getString("fromUserId");
            } else {
                userId = content.getString("toUserId");
            }
            presenter.showUserProfile(requireActivity(), userId, "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Each call refills the banner, restarts the slide-in and registers the "giftRemove" timer
     * with value 3. When it fires, onGiftEventTag starts the slide-out whose end listener hides
     * the banner.
     */
    public final void showGiftAnimation(boolean myGift, String sendNickName, String avatarUrl,
                                   String receiverNickName, String giftName, int giftCount) {
        giftNumberView.setGiftData(myGift, sendNickName, avatarUrl, receiverNickName, giftName, giftCount);
        giftNumberView.setVisibility(View.VISIBLE);
        giftNumberView.startAnimation(giftInAnimation);

        giftOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                LogUtils.e("=================onAnimationEnd");
                ChatSquareFragment.this.giftNumberView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        TimerDispatchHelper.getInstance().addTimer("giftRemove", 3,
                new ChatTimerListener(this));
    }


    /** Null when the fragment is detached or not added; scoped to this fragment. */
    public final ChatViewModel getChatViewModel() {
        if (isDetached() || !isAdded()) {
            return null;
        }
        // ViewModelProvider hands back the same instance for this fragment on every call, so no
        // field caches it.
        return new ViewModelProvider(this).get(ChatViewModel.class);
    }

    /** Collects the emoji liked in a message into the user's emoticons. */
    static void forwardEmoji(ChatSquareFragment fragment, Emoji emoji) {
        ChatViewModel chatViewModel = fragment.getChatViewModel();
        if (chatViewModel != null) {
            // The callback adds no handlers of its own; results go to LifecycleResponseCallback's
            // defaults.
            chatViewModel.likeEmoticon(emoji.getMd5(), emoji.getImageUrl(), new LifecycleResponseCallback<EmoticonWrapper>(fragment) {
            });
        }
    }

    /** A 535 message names no red packet: nothing in the project tells what its tap checks, so it does nothing. */
    static void forwardCheckRedPacket(ChatSquareFragment fragment) {
    }

    /** Plays an emoji's effect over the chat, in the gift player, as a gift effect plays. */
    public final void playEmojiEffect(Emoji emoji) {
        GiftAnimLoader.getInstance().playAnimation(giftPlayView.getAnimView(), emoji.getMd5(), emoji.getImageUrl());
    }

    /** Loads the chat's free bags into the input bar; the lucky bag that asked for them is not shown. */
    public final void loadFreeBagList() {
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel == null || chatInfo == null) {
            return;
        }
        // The list is stored only when data arrives and the layout still exists; failures use
        // ResponseCallback's default handling.
        chatViewModel.queryChatFreeBag(chatInfo.getId(), new ResponseCallback<FreeBagResponse>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<FreeBagResponse> response) {
                if (response.getData() != null && chatLayout != null) {
                    chatLayout.getInputLayout().freeBagList = response.getData().getList();
                }
            }
        });
    }

    /**
     * Returns null while not attached; once created, the same instance is returned even after
     * detaching.
     */
    public final BusinessViewModel getBusinessViewModel() {
        if (isDetached() || !isAdded()) {
            return null;
        }
        if (businessViewModel == null) {
            businessViewModel = new ViewModelProvider(this).get(BusinessViewModel.class);
        }
        return businessViewModel;
    }


    /**
     * Called from initFromArguments after initView. Family gift downloads go through
     * GiftAnimLoader with this chat id; the load state shows a full-channel notice (3), the
     * server's error message (4) or loads messages (any other code).
     */
    public final void initListener() {
        initChatListeners();

        giftPlayView.setDownloadListener(new Function2<FamilyGiftModel, String, Unit>() {
            @Override
            public Unit invoke(FamilyGiftModel familyGiftModel, String s) {
                GiftAnimLoader.getInstance().downloadFamilyGift(familyGiftModel, ChatSquareFragment.this.chatInfo.getId(), ChatSquareFragment.this.giftPlayListener);
                return null;
            }
        });


        chatSquareViewModel.getLoadState().observe(getViewLifecycleOwner(), new Observer<Integer>() {
            @Override
            public void onChanged(Integer code) {
                AppLogger2.verbose("fkTestChat", "loadChatMessages");
                // Codes 3 and 4 keep the error bar up and remove any tap handler that onLoadResult
                // may have set.
                if (code.intValue() == 3) {
                    ChatSquareFragment.this.bottomContainer.setVisibility(View.VISIBLE);
                    ChatSquareFragment.this.hintTextView.setText("当前频道人数爆满无法进入，去其他频道看看吧~");
                    ChatSquareFragment.this.hintTextView.setOnClickListener(null);
                } else if (code.intValue() == 4) {
                    ChatSquareFragment.this.bottomContainer.setVisibility(View.VISIBLE);
                    ChatSquareFragment.this.hintTextView.setText(ChatSquareFragment.this.chatSquareViewModel.getErrorMessage());
                    ChatSquareFragment.this.hintTextView.setOnClickListener(null);
                } else {
                    ChatSquareFragment.this.bottomContainer.setVisibility(View.GONE);
                    ChatSquareFragment.this.loadChatMessages();
                }

            }
        });

        chatSquareViewModel.getSceneTasks().observe(getViewLifecycleOwner(), new Observer<List<Conf>>() {
            @Override
            public void onChanged(List<Conf> conf) {
                ChatSquareFragment.this.chatLayout.getInputLayout().showFamilyTasks(conf);

                // Only the first "family_rank" task is forwarded to the host activity's rank
                // header, and only when the host is a ChatSquareActivity.
                for (Conf item : conf) {
                    if ("family_rank".equals(item.getTaskId())) {
                        if (getActivity() instanceof ChatSquareActivity) {
                            ((ChatSquareActivity) getActivity()).setTopRankVisible(item);
                        }
                        break;
                    }
                }
            }
        });

        // Reports the square button event each time the listeners are installed.
        chatSquareViewModel.reportEvent("family_square_button");
    }


    /**
     * Type 272 messages get no menu. In group chats the delete action is removed from the action
     * list itself before the titles are collected, so the menu never offers it there. An empty
     * list shows nothing.
     */
    public final void showMessagePopMenu(int position, MessageInfo messageInfo) {
        if (getActivity() == null) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());

        if (messageInfo != null && (messageInfo.getMsgType() == 272)) {
            return;
        }

        chatLayout.getMessageLayout().initPopActions(messageInfo);
        List<PopMenuAction> popActions = chatLayout.getMessageLayout().getPopActions();
        if (chatInfo != null && chatInfo.isGroup()) {
            if (CollectionUtils.isNotEmpty(popActions)) {
                for (int i = 0; i < popActions.size(); i++) {
                    if (popActions.get(i).getActionName().equals(getActivity().getString(R.string.delete_action))) {
                        popActions.remove(i);
                        break;
                    }
                }
            }
        }
        List<String> list = new ArrayList<>();
        for (PopMenuAction action : popActions) {
            list.add(action.getActionName());
        }
        String[] s = list.toArray(new String[list.size()]);
        if (s == null || s.length == 0) {
            return;
        }
        // Titles are shown in a centered list 318 dp wide; the chosen title returns to
        // handleMessagePopAction with the message's adapter position.
        new XPopup.Builder(getContext())
                .l1M11M(AutoSizeUtils.dp2px(getActivity(), 318f))
                .mMlM1(Color.BLACK)
                .lmmm1Mm1(true)
                .Mmmm(false)
                .mlMM(false)
                .MlmmMmmM(false)
                .asCenterList("", s, null, 0, (position1, text) -> handleMessagePopAction(position, messageInfo, position1, text),
                        R.layout.my_xpopup_center_impl_list, R.layout.my_xpopup_adapter_text_match)
                .show();
    }


    /**
     * Posts event 38 with the "c2c_" id and finishes the activity; getActivity() must be non-null
     * here.
     */
    @Override
    public void onJoinFailed(String msg) {
        ToastUtil.toastShortMessage(msg);
        EventBus.getDefault().post(new MessageEvent(38, "c2c_" + chatInfo.getId()));
        getActivity().finish();
    }


    /**
     * 已关注未关注 限制时长
     */
    public void showBannedDialog(String banDate, boolean banMsg, long userIdLong, String banType) {
        BaseXpopup baseXpopup = new BaseXpopup(getActivity());
        baseXpopup.setTitle("温馨提示");
        // banMsg adds an unfollow option. Ban type "4" shows the permanent text, and any other
        // type names the end date.
        if (banMsg) {
            if (banType.equals("4")) {
                baseXpopup.setContent("对方违反平台相关规定，已被永久封禁，是否取消对TA的关注？");
            } else {
                baseXpopup.setContent("对方违反平台相关规定，已被限制<br>登录至" + banDate + "\n是否取消对TA的关注？");
            }
            baseXpopup.setCancelText("返回");
            baseXpopup.setConfirmText("取消关注");
        } else {
            if (banType.equals("4")) {
                baseXpopup.setContent("对方违反平台相关规定，已被永久封禁！");
            } else {
                baseXpopup.setContent("对方违反平台相关规定，已被限制<br>登录至" + banDate);
            }
            baseXpopup.setConfirmText("确认");
        }

        baseXpopup.setOnBtnClickListener(new BaseXpopup.OnBtnClickListener() {
            @Override
            public void onConfirm() {
                if (getActivity() == null) {
                    return;
                }
                if (banMsg) {
                    // Unfollow parses the chat id as a long and finishes the activity once the
                    // presenter calls back.
                    ChatSquareFragment.this.presenter.cancelFollow(ChatSquareFragment.this, Long.parseLong(ChatSquareFragment.this.chatInfo.getId()), new Handler.Callback() {
                        @Override
                        public boolean handleMessage(@NonNull Message msg) {
                            getActivity().finish();
                            return false;
                        }
                    });
                } else {
                    getActivity().finish();
                }

            }

            @Override
            public void cancel() {
                requireActivity().finish();
            }
        });

        new XPopup.Builder(getActivity())
                .mMlM1(Color.BLACK)
                .mmMllM(false)
                .m1mlM1(false)
                .asCustom(baseXpopup).show();

        // Days from now until banDate, using a day of 86,400,000 ms. A ban ending 400 days from
        // now gives more than 365 and deletes the history; one ending in 30 days keeps it. banDate
        // must use TimeUtils' default pattern.
        long daySpan = TimeUtils.getTimeSpan(banDate, TimeUtils.getNowString(), 86400000);
        // 封禁截止时间距今超过365天时，删除会话历史消息
        if (daySpan > 365) {
            // Event 126 is posted whether the deletion succeeds or fails.
            ConversationManagerKit.getInstance().deleteConversationReverseMessageHistory("c2c_" + userIdLong, new V2TIMValueCallback() {
                @Override
                public void onSuccess(Object o) {
                    EventBus.getDefault().post(new MessageEvent(126, "c2c_" + userIdLong));
                }

                @Override
                public void onError(int code, String desc) {
                    EventBus.getDefault().post(new MessageEvent(126, "c2c_" + userIdLong));
                }
            });
        }
    }


    /**
     * State 1 hides the input bar's bag, shows the result dialog and deletes the stored
     * "userLuckyBag_" record for this chat; other states are ignored.
     */
    public final void onLuckyBagEvent(LuckyBagEvent event) {
        if (event.getState() == 1) {
            chatLayout.getInputLayout().hideLuckyBag();
            showLuckyBagDialog(event);
            // 删除本地保存的福袋记录
            DbSharedPreferences.getInstance().remove("userLuckyBag_" + chatInfo.getId());
            onLoadFinished();
        }
    }


    /**
     * Without toUserIds every member sees the effect; with a list, only a listed current user
     * does, matched as strings, and an empty list shows nothing. For example ["12","34"] shows it
     * to user 34 only.
     */
    public final void showLevelUpEffect(String json) {
        // The binding is inflated once and shared by every queued level-up effect.
        if (effectLevelBinding == null) {
            effectLevelBinding = XuntaLayoutEffectLevelBinding.inflate(LayoutInflater.from(getContext()),
                    (ViewGroup) rootView.findViewById(R.id.fragmentRoot), true);
        }
        try {
            JSONObject jsonObject = new JSONObject(json);
            String bgUri = jsonObject.optString("bgUri");
            String msg = jsonObject.optString("msg");
            int paddingLeft = jsonObject.optInt("paddingLeft");
            JSONArray toUserIds = null;
            if (jsonObject.has("toUserIds")) {
                toUserIds = jsonObject.optJSONArray("toUserIds");
            }
            // 未指定接收者时所有人都展示，否则只有接收者展示
            if (toUserIds == null) {
                LevelUpEffect effect = new LevelUpEffect(this, effectLevelBinding, msg, bgUri, paddingLeft);
                // Queued on "group4" without a priority.
                getGroup4Queue().enqueue(true, effect);
            } else if (toUserIds.length() > 0) {
                for (int i = 0; i < toUserIds.length(); i++) {
                    if (toUserIds.optString(i).equals(TUILogin.getUserId())) {
                        LevelUpEffect effect = new LevelUpEffect(this, effectLevelBinding, msg, bgUri, paddingLeft);
                        getGroup4Queue().enqueue(true, effect);
                        return;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the per-user "sp_is_show_chat_reward" flag; its default is true for users who are not
     * male and false for male users.
     */
    public final void refreshRewardSetting() {
        String userId = UserInfo.getInstance().getUserId();
        boolean isResSelf = UserInfo.getInstance().isMan();
        boolean propLevelOpen = SPUtils.getInstance(userId).getBoolean("sp_is_show_chat_reward", !isResSelf);
        chatLayout.getMessageLayout().setShowReward(propLevelOpen);
    }


    /**
     * Returns the cached bean, else parses "PropBean" from this user's preferences; bad JSON and a
     * missing entry both give null.
     */
    public final PropBean getPropBean() {
        if (propBean != null) {
            return propBean;
        }
        String userId = UserInfo.getInstance().getUserId();
        SPUtils spUtils = SPUtils.getInstance(userId);
        String propBeanJson = spUtils.getString("PropBean");
        if (!TextUtils.isEmpty(propBeanJson)) {
            try {
                return GsonUtils.fromJson(propBeanJson, PropBean.class);
            } catch (Throwable e) {
            }
        }
        return null;
    }


    /**
     * 检查红包状态
     */
    public final void checkRedPacketStatus(int redPacketId) {
        getRedPacketViewModel().checkRedPacketStatus(redPacketId, new ResponseCallback<CheckRedPacketStatusResult>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<CheckRedPacketStatusResult> response) {
                // Only result code 0 with data goes on to locate the message and show its status
                // dialog; other results and failures do nothing here.
                if (response.getResultCode() == 0) {
                    CheckRedPacketStatusResult result = response.getData();
                    if (result == null) {
                        return;
                    }
                    ChatSquareFragment.this.applyRedPacketResult(result);
                }
            }

        });
    }



    @Override
    public void showGiftToUser(String userId, String nickName, String toUserAvatar) {
        // Members are built from empty JSON objects, so Gson supplies defaults for the fields not
        // set below.
        FamilyMemberListItem member = GsonUtils.fromJson("{}", FamilyMemberListItem.class);
        member.setUserId(userId);
        UserBase userInfo = GsonUtils.fromJson("{}", UserBase.class);
        try {
            userInfo.setUserId(Integer.parseInt(userId));
            userInfo.setNickName(nickName);
            userInfo.setHeadImgUrl(toUserAvatar);
            member.setUserBase(userInfo);
        } catch (Throwable throwable) {
            // A non-numeric userId leaves the member without a profile and then throws at
            // Integer.valueOf below.
            throwable.printStackTrace();
        }


        // The single recipient becomes the only member and the only selected id, so the gift
        // dialog opens with them preselected.
        familyMembers.clear();
        familyMembers.add(member);
        selectedUserIds.clear();
        selectedUserIds.add(Integer.valueOf(userId));

        showGiftDialog();
    }


    @Override
    public void setUserInfo(String wuKuMe, String cpNickName, int cpWidth, String fontColorStr, String avatar) {
        this.cpNick = wuKuMe;
        this.cpNickName = cpNickName;
        this.cpWidth = cpWidth;
        this.fontColor = fontColorStr;
        this.avatarUrl = avatar;
        chatLayout.getMessageLayout().setAvatarHeaddress(avatar);
    }


    @Override
    public void bindPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter2();
            presenter.onAttach(this);
        }
    }


    @Override
    public void onEmojiLoaded(GifEmojiResponse response, boolean searchEmoji) {
        if (response != null) {
            if (response.getEmoticons() != null) {
                List<Emoji> emojiList = new ArrayList<>();
                for (int i = 0; i < response.getEmoticons().size(); i++) {
                    GifEmojiResponse.GifEmoji gifEmoji = response.getEmoticons().get(i);
                    Emoji emoji = new Emoji();
                    emoji.setHeight(gifEmoji.getH());
                    emoji.setWidth(gifEmoji.getW());
                    emoji.setDesc("动图");
                    emoji.setImageUrl(gifEmoji.getGif());
                    emoji.setPathSource("url");
                    emoji.setId(gifEmoji.getDataId());
                    emoji.setMd5(gifEmoji.getMd5());
                    emojiList.add(emoji);
                }
                if (searchEmoji) {
                    chatLayout.getInputLayout().setHotEmoji(emojiList);
                } else {
                    chatLayout.setSearchGiftEmojiData(emojiList);
                    if (!emojiList.isEmpty()) {
                        chatLayout.getInputLayout().setHideFastMessage();
                        if (requireActivity() instanceof ChatSquareActivity) {
                            ((ChatSquareActivity) requireActivity()).hideFloatWindow();
                        }
                    }
                }
            }
        }
    }


    @Override
    @NonNull
    public String getChatId() {
        // Empty string before chatInfo is set.
        if (chatInfo == null) {
            return "";
        }
        return chatInfo.getId();
    }


    /**
     * Queue named "group4", created by getGroup4Queue and used for level-up effects.
     */
    public DanmuQueue group4Queue;
  // 是否暂停显示礼物


    public final void initView() {
        // Binds chatInfo to the layout and, for groups, points the gift player at this group.
        // Liking an emoticon is honoured only for type 529 messages whose tip payload holds an
        // Emoji in its expand field.
        chatLayout.initDefault(null, this);

        chatLayout.setChatInfo(chatInfo);
        chatLayout.initMenu();
        if (chatInfo != null && chatInfo.isGroup()) {
            chatLayout.initGroupConfig();
            giftPlayView.setGroupId(chatInfo.getId());
            giftPlayView.setGroup(true);
            // A custom theme makes the title background transparent.
            if (ThemeUtils.isCustomTheme()) {
                chatLayout.llTitleBg.setBackgroundColor(getContext().getResources().getColor(com.zy.gamapp.R.color.transparent));
            }
        }
        chatLayout.setSubMoneyMessageListener(this);
        chatLayout.setChatLayoutEventListener(new ChatLayoutEventListener() {
            @Override
            public void onAvatarClickListener(String userId, String groupId) {

            }

            @Override
            public void onAvatarLongClickListener(String userId, String groupId) {

            }

            @Override
            public void onTitleClickListener() {

            }

            @Override
            public void onLoveTreeClickListener(String url) {

            }

            @Override
            public void onLikeEmoticon(MessageInfo messageInfo) {
                if(messageInfo == null || messageInfo.getMsgType() != 529){
                    return;
                }
                V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                if(v2TIMCustomElem == null){
                    return;
                }
                TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                if (tipCustomMessage == null) {
                    return;
                }
              Emoji emoji =  GsonUtils.fromJson(tipCustomMessage.getExpand(),Emoji.class);
                if (emoji == null) {
                    return;
                }

                ChatSquareFragment.forwardEmoji(ChatSquareFragment.this, emoji);
            }
        });
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel != null) {
            chatViewModel.getMyLikeEmoticonList(new LifecycleResponseCallback<EmoticonPackget>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<EmoticonPackget> response) {

                }

            });


        }
    }


    @Override
    public boolean isGroupChatting() {
        if(chatInfo == null){
            return false;
        }
        return chatInfo.isGroup();
    }


    /**
     * Shows both avatars with the text and closes the popup after 3000 ms.
     */
    public void showIntimacyDialog(String content) {
        IntimacyAchievementDialog dialog = new IntimacyAchievementDialog(getContext());
        dialog.setMyHeadUrl(myHeadUrl);
        dialog.setUserHeadUrl(pendingSource);
        dialog.setContent(content);
        new XPopup.Builder(getContext()).mMlM1(Color.BLACK)
                .asCustom(dialog)
                .show()
                .delayDismiss(3000);
    }

    /**
     * 礼物的播放入口，处理普通送礼和上麦全服礼物
     */
    public final void handlePositionGift(PositionGiftBean data) {

        // Ignored while gifts are paused between onPause and onResume.
        if (giftsPaused) {
            // 暂停播放，直接返回
            return;
        }
        // Events for another family are ignored.
        if (data.getId() != familyId) {
            return;
        }
        int giftId = data.getGiftId();
        GiftListBean giftListBean = new GiftListBean();
        giftListBean.setId(giftId);

        String nickName = data.getToUserNickName();
        String headUrl = data.getToUserHeadUrl();
        int toUserId = data.getToUserId();
        // The recipient becomes the only member and the only selected id, and the gift source maps
        // to the dialog's initial state through mapGiftType.
        UserBase userBase = presenter.createUserBase(nickName, headUrl, toUserId);
        FamilyMemberListItem familyMemberListItem = presenter.createMemberItem(0, familyId, userBase, false);
        familyMembers.clear();
        familyMembers.add(familyMemberListItem);
        selectedUserIds.clear();
        selectedUserIds.add(toUserId);
        showFamilyGiftDialog(giftListBean, mapGiftType(data.getGiftSource()));
    }


    /**
     * Only a group chat of the same family with a gift in the event opens the return-gift dialog;
     * its block sends one unit of that gift back.
     */
    public final void showReciprocalGiftsDialog(GiftEvent giftEvent) {

        if (!(chatInfo instanceof GroupInfo)) return;
        GroupInfo groupInfo = (GroupInfo) chatInfo;
        if (giftEvent.getFamilyId() != groupInfo.getFamilyId()) {
            return;
        }
        if (giftEvent.getGift() == null) return;
        ReciprocalGiftsDialog dialog = new ReciprocalGiftsDialog((AppCompatActivity) requireActivity());
        dialog.setAvatar(giftEvent.getHeadImg());
        dialog.giftEvent = giftEvent;
        dialog.setBlock(() -> {
            sendReciprocalGift(giftEvent, dialog);
        });
        dialog.show();
    }


    /**
     * Posts event 119 with the chat id before finishing the activity.
     */
    public final void exitGroupAndFinish() {
        MessageEvent messageEvent = new MessageEvent(119, chatInfo.getId());
        EventBus.getDefault().post(messageEvent);
        requireActivity().finish();
    }


    /**
     * Takes the first decoration of type 6 from the entrance event and queues it as a seat effect
     * on "group2". Disabled effects, another family, a hidden user, or a missing nickname, name or
     * URL stop it; priority follows the card level as in the other effects.
     */
    public final void playDecorateEffect(MessageEvent event) {
        if (AppRuntimeKt.getUserAppSettings().getEffectDisabled()) {
            return;
        }
        // 解析JSON
        JSONObject decorateItemJsonObject = null;
        JSONObject jsonObject = null;

        String content = event.getStringValue();

        try {
            jsonObject = new JSONObject(content);
            int familyId = jsonObject.optInt("familyId");
            if (familyId != this.familyId) {

                return;
            }
            JSONArray decorateResources = jsonObject.optJSONArray("decorateResources");
            if (decorateResources == null || decorateResources.length() == 0) {
                return;
            }

            for (int i = 0; i < decorateResources.length(); i++) {
                JSONObject item = decorateResources.getJSONObject(i);
                // getInt throws when an item has no "type", which ends the method through the
                // catch.
                int type = item.getInt("type");
                if (type == 6) {
                    decorateItemJsonObject = item;
                    break;
                }
            }
        } catch (JSONException e) {
            return;
        }

        // 检查是否找到了type=6的道具
        if (decorateItemJsonObject == null) {
            return;
        }
        LogUtils.e("decorateItemJsonObject:" + decorateItemJsonObject.toString());

        // 获取资源URL和MD5
        String resourceUrl = null;
        String resourceName = null;
        String resourceMd5 = null;
        try {
            resourceUrl = decorateItemJsonObject.getString("url");
            resourceMd5 = decorateItemJsonObject.getString("md5");

        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        int cardLevel = jsonObject.optInt("cardLevel");
        boolean hideMyself = jsonObject.optBoolean("hideMyself", false);
        if (hideMyself) {
            return;
        }
        String nickName = jsonObject.optString("nickName");

        if (TextUtils.isEmpty(nickName)) {
            return;
        }
        resourceName = decorateItemJsonObject.optString("name");

        if (TextUtils.isEmpty(resourceName)) {
            return;
        }
        if (TextUtils.isEmpty(resourceUrl)) {
            return;
        }
        // 带扩展名但既不是mp4也不是svga的资源不播放
        boolean unsupported = !TextUtils.isEmpty(resourceUrl)
                && resourceUrl.contains(".")
                && !resourceUrl.endsWith("mp4")
                && !resourceUrl.endsWith("svga");

        // For example ".../a.mp4" and ".../a.svga" play, ".../a.png" is skipped, and a URL with no
        // dot at all passes the check.
        if (unsupported) {
            return;
        }
        String headImg = jsonObject.optString("headImg");
        final SeatEffect mp4Loader = new SeatEffect(resourceUrl, resourceMd5, seatAnimBinding, nickName, resourceName, headImg, this);
        mp4Loader.setType(3);
        if (cardLevel == 8) {
            mp4Loader.setPriority(TaskPriority.HIGH);
        } else if (cardLevel == 7) {
            mp4Loader.setPriority(TaskPriority.DEFAULT);
        } else {
            mp4Loader.setPriority(TaskPriority.LOW);
        }

        // Queued on "group2" with the card-level priority.
        getGroup2Session().addTask(true, mp4Loader);
    }



    public final DanmuQueue getGroup4Queue() {
        if (group4Queue == null) {
            group4Queue = new DanmuQueue("group4", true, false);


        }
        return group4Queue;
    }


    /**
     * Appends an @ mention, scrolls to the end and shows the keyboard 400 ms later.
     */
    @Override
    public void insertAtMention(String number, String content) {
        chatLayout.getInputLayout().updateInputTextAppenAt(content, number);
        chatLayout.getMessageLayout().scrollToEnd();
        messageHandler.postDelayed(() -> showTextInputKeyboard(), 400);
    }



    /**
     * Reads the CP label settings from this user's preferences, with width 75 and color "#030303"
     * as defaults.
     */
    public final void loadCpSettings() {

        cpNick = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_nick");
        cpNickName = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_nickName");
        cpWidth = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getInt("cp_width", 75);
        fontColor = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_fontColor", "#030303");
        avatarUrl = SPUtils.getInstance(UserInfo.getInstance().getUserId()).getString("cp_headdressUrl");
        chatLayout.getMessageLayout().setAvatarHeaddress(avatarUrl);

    }


    /**
     * Shows the jump-to-bottom button whenever the list can still scroll down.
     */
    public final void updateScrollToBottomButton() {
        if (chatLayout.getMessageLayout().canScrollVertically(1)) {
            chatLayout.getTvBottom().setVisibility(View.VISIBLE);
        } else {
            chatLayout.getTvBottom().setVisibility(View.GONE);
        }
    }


    /**
     * 滚动到@的消息，先在本地消息中查找；若该消息早于本地最早的消息且相差不超过5000，从后台拉取附近的消息后再定位
     */
    public final void scrollToAtMessage(V2TIMGroupAtInfo atInfo) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null) {
            return;
        }
        if (CollectionUtils.isEmpty(provider.getDataSource())) {
            return;
        }
        List<MessageInfo> infos = provider.getDataSource();
        MessageInfo oldestInfo = infos.get(0);
        long atSeq = atInfo.getSeq();
        long oldestSeq = oldestInfo.getTimMessage().getSeq();
        // When the mention lies inside the loaded range, the adapter is scanned for the matching
        // seq; no match leaves the list where it is.
        if (oldestSeq <= atSeq) {
            MessageListAdapter adapter = chatLayout.mAdapter;
            if (adapter == null) {
                return;
            }
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                MessageInfo info = chatLayout.mAdapter.getItem(i);
                if (info != null && info.getTimMessage() != null && info.getTimMessage().getSeq() == atSeq) {
                    chatLayout.getMessageLayout().scrollToPosition(i);
                    break;
                }
            }
        } else if ((oldestSeq - atSeq) <= 5000) {
            showLoading();

            GroupChatManagerKit.getInstance().getAtInfoChatMessages(atInfo.getSeq() - 5, oldestInfo.getTimMessage(), new UIChatKitCallBack() {
                @Override
                public void onSuccess(Object data, boolean isReset) {
                    hideLoading();
                    if (ChatSquareFragment.this.mainHandler != null) {
                        // The scroll waits 100 ms after loading and goes through
                        // scrollToLoadedAtMessage, which checks the range again.
                        ChatSquareFragment.this.mainHandler.postDelayed(() -> {
                            scrollToAtInfo(atInfo);
                        }, 100);
                    }
                }

                @Override
                public void onError(String module, int errCode, String errMsg) {
                    hideLoading();

                    LogUtils.e("module:" + module + " errCode:" + errCode + " errMsg:" + errMsg);
                }

                private void scrollToAtInfo(V2TIMGroupAtInfo atInfo) {
                    ChatSquareFragment.this.scrollToLoadedAtMessage(atInfo);
                }
            });
        }
    }


    /**
     * Confirming the stealth explanation calls requestGiftReward with the user id.
     */
    public final void showStealthConfirm(int userId) {
        DeleteDialog dialog = new DeleteDialog(getContext());
        dialog.setContent("开启隐身后，对方无法看到您在线，您访问对方资料页也不会留痕，主动和对方交互(聊天、点赞、评论等)会立刻取消对其隐身状态");
        dialog.setSureTxt("开启");
        dialog.setCallBack(() -> {
            requestGiftReward(userId);
        });
        new XPopup.Builder(getContext()).lmmm1Mm1(false)
            .mMlM1(Color.BLACK)
            .asCustom(dialog)
            .show();
    }

    /**
     * 从参数读取聊天信息并初始化界面
     */
    public void initFromArguments() {
        Bundle bundle = getArguments();
        if (bundle == null) {
            return;
        }
        chatInfo = (ChatInfo) bundle.getSerializable("ChatInfo");
        // Group chats are re-read as GroupInfo by serializing to JSON and back, so group fields
        // absent from the ChatInfo JSON keep their defaults.
        if (chatInfo.getType() == V2TIMConversation.V2TIM_GROUP) {
            GroupInfo groupInfo = GsonUtils.fromJson(GsonUtils.toJson(chatInfo), GroupInfo.class);
            chatInfo = groupInfo;
        }
        familyId = ChatSquareMemoryCache.INSTANCE.extractTgsNumber(chatInfo.getId());
        GroupChatManagerKit.getInstance().mIsMore=true;
        GiftAnimLoader.getInstance().initDirs();
        if (chatInfo != null) {
            // The global current-chat id is updated here and again in startGroupChat and
            // reconnectChat.
            CallConfig.isChatNowUser = chatInfo.getId();

            initView();

            loadGiftAnimations();
            initListener();
            loadCpSettings();
        }
    }


    /**
     * Null or empty hides the tip bar; while the bar is scrolling, new tips are ignored.
     */
    public void setRiskTips(List<String> tips) {
        if (tips == null || tips.size() == 0) {
            chatLayout.setRiskTipVisible(View.GONE);
            return;
        }
        if (chatLayout.getTopScrollTip().isScroll()) {
            return;
        }
        chatLayout.setRiskTipVisible(View.VISIBLE);
        chatLayout.setRiskTip(tips);
    }


    /**
     * Opens the gift dialog in the family scene with gift, privilege, backpack and interactive
     * tabs. listBean preselects a gift and sendGiftType picks the initial state. The send actions
     * without recipients toast and open the member picker; otherwise they send through the
     * presenter and dismiss the dialog.
     */
    public final void showFamilyGiftDialog(GiftListBean listBean, int sendGiftType) {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }

        KeyboardUtils.hideSoftInput(requireActivity());
        // The input bar swaps its static gift icon for the SVGA one.
        chatLayout.getInputLayout().setGiftIcon(com.zy.gamapp.R.drawable.zentetec_ic_im_gift);
        chatLayout.getInputLayout().getGiftIv().setVisibility(View.INVISIBLE);
        chatLayout.getInputLayout().getSvgaGift().setVisibility(View.VISIBLE);

        GiftAndBackpackDialog dialog = new GiftAndBackpackDialog(getContext());

        // 设置群成员列表，共用同一个 familyMembers 对象
        dialog.setMemberList(familyMembers);


        dialog.addTab(FamilyGiftFragment.class.getSimpleName(), "礼物");

        // 设置礼物类型
        String goodType="4";
        dialog.setGoodType(goodType);

        // 设置场景类型
        dialog.setSceneType(GiftAndBackpackDialog.SceneType.FAMILY);


        dialog.setSelectedGift(listBean);

        // A negative type is clamped to 0, so -1 opens the same state as 0.
        if (sendGiftType < 0) {
            sendGiftType = 0;
        }
        dialog.setSendGiftType(sendGiftType);
        dialog.addTab(VipKnapsackFragment.class.getSimpleName(), "特权");
        dialog.addTab(BackpackFragment.class.getSimpleName(), "背包");
        dialog.addTab(InteractGiftFragment.class.getSimpleName(), "互动");
        // 设置礼物选择回调
        giftDialogRef = new WeakReference<>(dialog);
        giftDialogRef.get().setGiftSelectListener(new GiftAndBackpackDialog.GiftSelectListener() {
            @Override
            public void onGiftSelected(GiftListBean giftListBean, int specialType) {

            }

            @Override
            public void onGiftSent(GiftListBean listBean, int count) {
                if (listBean != null) {
                    // Total diamonds decide the risk tip: 520 diamonds times 10 is 5200 and shows
                    // it, 520 times 9 is 4680 and does not.
                    int giftAmount = listBean.getDiamond() * count;
                    if (giftAmount >= 5200) {
                        showGiftRiskTip();
                    }
                }
                // The banner appears only for counts above 1.
                if (listBean != null && count > 1) {
                    String msgText = "你";
                    String headUrl = UserInfo.getInstance().getAvatar();
                    ChatSquareFragment.this.showGiftAnimation(true, msgText, headUrl, listBean.getTitle(), listBean.getStaticImgUrl(), count);
                }
            }

            @Override
            public void onGiftDeselected(GiftListBean giftListBean, int specialType) {

            }
        });

        giftDialogRef.get().setGiftActionListener(new GiftAndBackpackDialog.GiftActionListener() {
            @Override
            public void sendGift(GiftListBean giftData, int giftCount) {
                if (ChatSquareFragment.this.selectedUserIds.isEmpty()) {
                    ChatSquareFragment.this.showToastThenUpdate("请选择赠礼对象", REQUEST_CODE_130, 133);
                    return;
                }
                ChatPresenter2 chatPresenter = ChatSquareFragment.this.presenter;
                chatPresenter.sendGroupGift(getContext(), ChatSquareFragment.this.familyId, giftData, giftCount,
                        ChatSquareFragment.this.selectedUserIds, false);
                if (ChatSquareFragment.this.giftDialogRef.get() != null) {
                    ChatSquareFragment.this.giftDialogRef.get().dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSendGroupGift(GiftListBean giftListBean, int giftCount, ArrayList<Integer> userIds) {

                ChatPresenter2 chatPresenter = ChatSquareFragment.this.presenter;
                chatPresenter.sendGroupGift(getContext(), ChatSquareFragment.this.familyId, giftListBean, giftCount, userIds, false);
                if (ChatSquareFragment.this.giftDialogRef.get() != null) {
                    ChatSquareFragment.this.giftDialogRef.get().dismissAllowingStateLoss();
                }
            }

            @Override
            public void onSendSelectedGift(GiftListBean giftListBean, int selectedCount) {
                if (ChatSquareFragment.this.selectedUserIds.isEmpty()) {
                    ChatSquareFragment.this.showToastThenUpdate("请选择赠礼对象", REQUEST_CODE_131, 133);
                    return;
                }
                ChatPresenter2 chatPresenter = ChatSquareFragment.this.presenter;
                ChatSquareFragment fragment = ChatSquareFragment.this;
                chatPresenter.sendGroupGift(fragment, fragment.familyId, giftListBean, selectedCount,
                        ChatSquareFragment.this.selectedUserIds, false);

                if (ChatSquareFragment.this.giftDialogRef.get() != null) {
                    ChatSquareFragment.this.giftDialogRef.get().dismissAllowingStateLoss();
                }
            }


            @Override
            public void onSceneChanged(int newScene) {
                // Scene changes open the member picker with the new scene as request code and 133
                // as the scene extra.
                ChatSquareFragment.this.startSelectMemberActivity(newScene, 133);
            }
        });

        // 设置群组信息
        giftDialogRef.get().setChatInfo(chatInfo);

        // 显示dialog
        if (giftDialogRef != null && giftDialogRef.get() != null) {
            giftDialogRef.get().show(getChildFragmentManager(), "gift");
        }
    }

    public DanmuQueue giftPresenter;

    public String sessionKey;


    /**
     * Reverses updateStealthItem: restores the row at index type and clears the same conversation
     * mark.
     */
    @Override
    public void setStealthStatus(int type) {
        bottomPopup.getBaseBottomPopupAdapter().getData().get(type).setName("在线对TA隐身");
        bottomPopup.getBaseBottomPopupAdapter().getData().get(type).setRightIcon(R.mipmap.zentetec_ic_stealth_nor);
        bottomPopup.getBaseBottomPopupAdapter().notifyItemChanged(type);
        // 取消会话的隐身标记
        ConversationManagerKit.getInstance().cancelMarkConversation("c2c_" + chatInfo.getId(), 8589934592L);
    }


    /**
     * Finds the list item whose IM seq equals the message's seq and copies status and isGet into
     * its body, refreshing that row. Returns true only when there is no adapter or no IM message;
     * every other case returns false, matched or not.
     */
    public final boolean updateRedPacketMessage(MessageInfo messageInfo, RedPacketMsgBody redPacketMsgBody) {
        MessageListAdapter adapter = chatLayout.mAdapter;
        if (adapter == null) {
            return true;
        }
        if (messageInfo.getTimMessage() == null) {
            return true;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            MessageInfo messageInfo2 = adapter.getItem(i);
            if (messageInfo2 == null || messageInfo2.getTimMessage() == null)
                continue;
            V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
            if (v2TIMMessage == null)
                break;
            if (v2TIMMessage.getSeq() == messageInfo2.getTimMessage().getSeq()) {
                if (messageInfo2.body instanceof RedPacketMsgBody) {
                    RedPacketMsgBody data = (RedPacketMsgBody) messageInfo2.body;
                    data.status = redPacketMsgBody.status;
                    data.isGet = redPacketMsgBody.isGet;
                    adapter.notifyItemChanged(i);
                }
                return false;
            }
        }
        return false;
    }


    /**
     * Shown only to users who are not male.
     */
    public final void showNonMemberNotice(String messageText) {
        if (!UserInfo.getInstance().isMan()) {
            DialogHelper.getInstance().showCommonCenterDialog(getContext(), messageText);
        }
    }


    /**
     * Confirming opens the VIP purchase dialog.
     */
    public final void showMembershipDialog() {
        if (getContext() == null || getActivity().isFinishing()) return;

        DeleteDialog cancelDialog = new DeleteDialog(getContext());
        cancelDialog.setSureTxt("去获取");
        cancelDialog.setContent("开通会员后可使用在线对其隐身功能");
        cancelDialog.setCallBack(() -> {
            showBuyVipDialog();
        });
        new XPopup.Builder(getContext()).lmmm1Mm1(false).mMlM1(0xff000000).asCustom(cancelDialog).show();
    }


    /**
     * Tears down the shared group chat manager, rebinds it to this layout and chat, and adds its
     * message listener. Chat data is refreshed after the given delay; input is enabled after 1000
     * ms even without chatInfo.
     */
    public void startGroupChat(String sessionName, int delayed) {
        if (chatInfo != null) {
            // 初始化群聊相关的管理套件
            GroupChatManagerKit.getInstance().destroyChat();
            AppLogger2.verbose("fkTestChat", "initGroupChatManagerKit from:" + sessionName);
            GroupChatManagerKit.getInstance().setGroupHandler(chatLayout);
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            GroupChatManagerKit.getInstance().addMsgListener();

            CallConfig.isChatNowUser = chatInfo.getId();

            giftPlayView.setGroupId(chatInfo.getId());
            messageHandler.postDelayed(() -> {
                refreshChatData();
            }, delayed);
        }

        messageHandler.postDelayed(() -> {
            enableInput();
        }, 1000);
    }


    /**
     * An unchanged trimmed name does nothing. An empty name runs FriendHelper.checkFriend with the
     * weak handler as the reply target; a new name is sent as a remark.
     */
    public void editRemarkName(String remarkName) {
        RemarkNameDialog remarkNameDialog = new RemarkNameDialog(getContext());
        remarkNameDialog.setOldName(remarkName);
        remarkNameDialog.setCallback(new RemarkNameDialog.RemarkNameCallback() {
            @Override
            public void onConfirm(String newRemark) {
                String updatedName = newRemark.trim();
                if (remarkName.equals(updatedName)) {
                    return;
                }
                if (updatedName.isEmpty()) {
                    //清空备注
                    FriendHelper.checkFriend(ChatSquareFragment.this.chatInfo.getId(), updatedName,
                            ChatSquareFragment.this.handlerRef.get());
                } else {
                    //修改备注
                    ChatPresenter2 chatPresenter = ChatSquareFragment.this.presenter;
                    ChatSquareFragment fragment = ChatSquareFragment.this;
                    FriendHelper.modifyRemark(fragment.chatInfo.getId(), updatedName, ChatSquareFragment.this.handlerRef.get());
                }
            }
        });
        new XPopup.Builder(getContext()).mMlM1(0xff000000).Mmmm(true).asCustom(remarkNameDialog).show();
    }


    /**
     * Opens the receiver's profile through the presenter when the gift carries extra info with a
     * sender id.
     */
    public final void onGiftMessageClick(MessageInfo messageInfo) {
        if (messageInfo.body instanceof FamilyGiftModel) {
            FamilyGiftModel familyGiftModel = (FamilyGiftModel) messageInfo.body;
            if (familyGiftModel.getExtInfo() != null) {
                if (TextUtils.isEmpty(familyGiftModel.getExtInfo().getUserId()))
                    return;
                String userId = familyGiftModel.getExtInfo().getToUserId();
                String toUserNickName = familyGiftModel.getExtInfo().getToUserNickName();
                presenter.onGiftReceiverClick(requireActivity(), userId, toUserNickName, familyId);
            }
        }
    }


    /**
     * Prepares the gift dialog to return or repeat a gift. When the current user received it, the
     * sender becomes the recipient and an interactive gift id replaces the gift id when present;
     * otherwise the original receiver is the recipient.
     */
    public final void handleFamilyGift(FamilyGiftModel familyGiftModel, boolean isBoxTg) {
        if (familyGiftModel == null)
            return;
        if (familyGiftModel.getExtInfo() == null)
            return;
        String toUserId = familyGiftModel.getExtInfo().getToUserId();
        String userId = familyGiftModel.getExtInfo().getUserId();
        String id = familyGiftModel.getGiftId();
        if (toUserId.equals(UserInfo.getInstance().getUserId())) {
            if (familyGiftModel.getInteractGiftId() != null && !familyGiftModel.getInteractGiftId().isEmpty())
                id = familyGiftModel.getInteractGiftId();
        }
        GiftListBean giftListBean = new GiftListBean();
        // Backpack gifts (source 2) use the knapsack id; all other gift ids must parse as
        // integers.
        if (familyGiftModel.getGiftSource() == 2) {
            // 背包礼物
            giftListBean.setId(familyGiftModel.getKnapsackId());
        } else {
            giftListBean.setId(Integer.parseInt(id));
        }
        String targetUserId = userId;
        UserBase userBase;
        if (toUserId.equals(UserInfo.getInstance().getUserId())) {
            userBase = presenter.createUserBase(familyGiftModel.getExtInfo().getNickName(), familyGiftModel.getExtInfo().getHeadImgUrl(), CommonUtils2.parseIntSafe(targetUserId));
        } else {
            userBase = presenter.createUserBase(familyGiftModel.getExtInfo().getToUserNickName(), familyGiftModel.getExtInfo().getToUserHeadImgUrl(), CommonUtils2.parseIntSafe(toUserId));
            targetUserId = toUserId;
        }
        FamilyMemberListItem item = presenter.createMemberItem(familyGiftModel.giftDiamond, familyId, userBase, isBoxTg);
        // Both lists are reset to one entry, so the gift dialog preselects exactly this member.
        // targetUserId must be numeric for Integer.valueOf.
        familyMembers.clear();
        familyMembers.add(item);
        selectedUserIds.clear();
        selectedUserIds.add(Integer.valueOf(targetUserId));
        showFamilyGiftDialog(giftListBean, familyGiftModel.getInitFragmentItem());
    }


    public final DanmuQueue getGroup1Session() {
        if (group1Session == null) {
            group1Session = new DanmuQueue("group1", true, false);
        }
        return group1Session;
    }


    @Override
    public void sendMessage(MessageInfo messageInfo) {
        // Central send path, also reached from subMoneyMessage; a null message is ignored.
        if (messageInfo == null) {
            return;
        }
        // Type 48 messages need certification first.
        if (messageInfo.getMsgType() == 48) {
            boolean isCertification = CommonUtils2.ensureCertified(getContext());
            if (!isCertification) {
                return;
            }
        }
        // A blocked chat shows the remove-from-blacklist dialog instead of sending.
        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
            return;
        }
        //停止播放音频
        chatLayout.getInputLayout().hideAudioLayout();
        if (chatInfo != null && chatInfo.isGroup()) {
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        }
        // Online assistant messages carry msgFromType 4 and the ydToken in their cloud data.
        if (isOnlineAssistant) {
            CloudCustomDataBean cloudCustomDataBean = new CloudCustomDataBean();
            cloudCustomDataBean.setMsgFromType(4);
            cloudCustomDataBean.setYdToken(MessageInfoUtil.ydToken);
            messageInfo.getTimMessage().setCloudCustomData(GsonUtils.toJson(cloudCustomDataBean));
            //在线助手
            ChannelChecker.getInstance().sendEvent(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), chatInfo.getId(), "send_message");
        } else if (isGroupChat() && !StringUtils.isEmpty(cpNick)) {
            // In group chats with a CP label, the label goes into the message's local custom data.
            CloudCustomDataBean cloudCustomDataBean = new CloudCustomDataBean();
            List<LabelBean> labels = new ArrayList<>(1);

            LabelBean markFill = new LabelBean();
            markFill.setContent(cpNickName);
            markFill.setMainUrl(cpNick);
            markFill.setWidth(cpWidth);
            markFill.setFontColor(fontColor);
            labels.add(markFill);

            cloudCustomDataBean.setLabels(labels);
            messageInfo.getTimMessage().setLocalCustomData(GsonUtils.toJson(cloudCustomDataBean));
        }
        CloudCustomDataBean cloudCustomDataBean = MessageInfoUtil.getCloudCustomData(messageInfo);
        MessageInfoUtil.addLocalMessageInfo(cloudCustomDataBean, chatInfo.getId());

        // A pending reply preview in the input is attached to the cloud data, which is then
        // written onto the message before sending.
        if (chatLayout.getInputLayout().getReplyPreviewBean() != null && cloudCustomDataBean != null) {
            cloudCustomDataBean.setReplyPreviewBean(chatLayout.getInputLayout().getReplyPreviewBean());
        }
        messageInfo.getTimMessage().setCloudCustomData(GsonUtils.toJson(cloudCustomDataBean));
        chatLayout.getChatManager().sendMessage(messageInfo, false, new IUIKitCallBack() {
            @Override
            public void onError(String module, int errCode, String errMsg) {
                // 120006, and 10101 for group messages, both read the required diamonds from the
                // error text and open recharge.
                if (errCode == 120006) {
                    // 余额不足
                    RechargeParameters.INSTANCE.parseDiamondFromSuffix(errMsg);
                    moneyNotEnough();
                } else if (errCode == 120008) {
                    onJoinFailed(errMsg);
                } else if (errCode == 120009) {
                    DialogHelper.getInstance().showGeneralCertificationDialog(getContext());
                } else if (errCode == 10101 && !TextUtils.isEmpty(messageInfo.getGroupId())) {
                    RechargeParameters.INSTANCE.parseDiamondFromSuffix(errMsg);
                    moneyNotEnough();
                } else if (errCode == 10102) {
                    DialogHelper.getInstance().showAuthDialog(requireActivity());
                } else if (errCode == 10007) {
                    refreshChatData();
                    ToastUtil.toastShortMessage("重连中，请稍后再试");
                }
                // Codes 120210 through 120217 also show the server text in a tip dialog, in
                // addition to any branch above.
                if (errCode >= 120210 && errCode <= 120217) {
                    DialogHelper.getInstance().showTipMessageDialog(
                            getContext(),
                            errMsg
                    );
                }

                if (ChatSquareFragment.this.isOnlineAssistant) {
                    //在线助手，消息发送失败
                    ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), ChatSquareFragment.this.chatInfo.getId(), "send_message", "errorCode=" + errCode + ",errorMsg=" + errMsg);
                }
                AppLogger.log("消息发送失败code==" + errCode + "==" + errMsg);
            }

            @Override
            public void onSuccess(Object data) {
                AntiCheatHelper.getVideoToken(null);
                // Post-send UI work is posted to the UI thread rather than run on the callback's
                // thread.
                BackgroundTasks.getInstance().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ChatSquareFragment.this.chatLayout.scrollToEnd();
                        EventBus.getDefault().post(new MessageEvent(81));
                        ChatSquareFragment.this.chatLayout.getInputLayout().setHideFastMessage();
                        if (ChatSquareFragment.this.isOnlineAssistant) {
                            //在线助手，消息发送成功
                            ChannelChecker.getInstance().sendEventWithExtras(getContext(), YouMengtEventProvider.ONLINE_ASSISTANT_CHAT, UserInfo.getInstance().getUserId(), ChatSquareFragment.this.chatInfo.getId(), "send_message", "success");
                        }
                    }
                });
                V2TIMMessage v2TIMMessage = messageInfo.getTimMessage();
                // A successful text sent with danmu on is posted as event 132, which plays it
                // through showDanmu, and consumes one free danmu.
                if (ChatSquareFragment.this.isShowingTip && null != v2TIMMessage && v2TIMMessage.getElemType() == V2TIMMessage.V2TIM_ELEM_TYPE_TEXT) {
                    EventBus.getDefault().post(new MessageEvent(132, messageInfo.getTimMessage()));
                    ChatSquareFragment.this.refreshLayout();
                }
            }
        });
    }


    public final void showLuckyBagDialog(LuckyBagEvent luckyBagEvent) {
        LuckyBagDialog dialog = new LuckyBagDialog((AppCompatActivity) requireActivity());
        dialog.luckyBagEvent = luckyBagEvent;
        dialog.show();
    }


    /**
     * Inflates the entrance layer into fragmentRoot and lifts its effect and bottom views by 70 dp
     * each.
     */
    public final void initEffectTaskView() {
        RelativeLayout rootView = this.rootView.findViewById(R.id.fragmentRoot);
        effectTaskBinding = FragmentEffectTaskBinding.inflate(getLayoutInflater(), rootView, true);

        int topMargin = AutoSizeUtils.dp2px(requireActivity(), 70);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) effectTaskBinding.effectLayout.getLayoutParams();
        layoutParams.topMargin -= topMargin;
        effectTaskBinding.effectLayout.setLayoutParams(layoutParams);

        ViewGroup.MarginLayoutParams layoutParams2 = (ViewGroup.MarginLayoutParams) effectTaskBinding.ffBottom.getLayoutParams();
        layoutParams2.topMargin -= topMargin;
        effectTaskBinding.ffBottom.setLayoutParams(layoutParams2);
    }


    /**
     * Shown once, tracked in the default preferences, and only to users who are not male.
     */
    public final void showBeginnerGuide() {
        if (!SPUtils.getInstance().getBoolean("sp_is_show_chat_beginner_guide") && !UserInfo.getInstance().isMan()) {
            GuideHelper.getInstance().showFragmentCenterGuide(this, R.mipmap.zentetec_ic_beginner_guide4, "chat");
            SPUtils.getInstance().put("sp_is_show_chat_beginner_guide", true);
        }
    }


    /**
     * Uses the current input text as the search keyword; a picked emoji is sent through
     * sendEmojiMessage.
     */
    public final void showEmoticonSearch() {
        chatLayout.getPanelSwitchHelper().hookSystemBackByPanelSwitcher();
        String searchWords = chatLayout.getInputLayout().getInputText().getText().toString();
        EmoticonSearchBottomSheetFragment fragment = new EmoticonSearchBottomSheetFragment();
        fragment.setBlock(emoji -> sendEmojiMessage(emoji));
        fragment.setKeyword(searchWords);
        fragment.show();
    }


    /**
     * Null shows the expired toast; moment type "2" opens the video detail page and any other type
     * the regular detail page.
     */
    @Override
    public void onMomentClick(MomentData item) {
        if (item == null) {
            ToastUtil.toastShortMessage("该动态已失效");
        } else {
            if (item.getMomentType().equals("2")) {
                DynamicVideoDetailsActivity.startByMomentId(getActivity(), String.valueOf(item.getMomentId()), item.getUserId(), false);
            } else {
                startActivity(DynamicDetailActivity.newIntent(getContext(), item));
            }
        }
    }


    /**
     * Creates the "group2" queue, stored in giftPresenter, on first use; it carries seat
     * decorations.
     */
    public final DanmuQueue getGroup2Session() {
        if (giftPresenter == null) {
            giftPresenter = new DanmuQueue("group2", true, false);
        }
        return giftPresenter;
    }



    /**
     * HTTP links open a web page unless the view carries a view_common tag, which is then treated
     * as a lucky bag id; "sdkData" needs that tag. Named actions open recharge, VIP, sign-in, gift
     * detail, user card or guard dialogs, and anything else goes to the presenter with from as
     * source when present.
     */
    public void handleLinkClick(View view, int level, String type, String from) {
        if (type.startsWith("http")) {
            if (view == null) {
                H5UrlHelper.openWebPage(getContext(), type, "", "", new HashMap<>());
            } else {
                Object tag = view.getTag(R.id.view_common);
                if (tag != null) {
                    openLuckyBag(tag);
                } else {
                    H5UrlHelper.openWebPage(getContext(), type, "", "", new HashMap<>());
                }
            }
        } else if (type.equals("sdkData")) {
            if (view == null) {
                return;
            }
            Object tag = view.getTag(R.id.view_common);
            LogUtils.e("SDK_DATA params:", tag);
            if (tag != null) {
                openLuckyBag(tag);
            } else {
                LogUtils.e("params is null");
            }
        } else if (type.equals("recharge_dialog")) {
            DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        } else if (type.equals("buy_vip_dialog")) {
            DialogHelper.getInstance().showBuyVipDialog(getActivity(), "");
        } else if (type.equals("daily_sign_in")) {//点击每日签到
            presenter.dailySignIn(this);
        } else if (type.contains(GiftDetailInChatDialogFragment.Companion.getLinkKey())) { //礼物详情
            Map<String, String> params = H5UrlHelper.parseQueryParams(type);
            // Gift detail and user card links carry their arguments as query parameters.
            int giftId = DateParser.toInt(params.get("giftId"));
            String sendUserId = params.get("sendUserId");
            String acceptUserId = params.get("toUserId");
            GiftDetailInChatDialogFragment dialogFragment = GiftDetailInChatDialogFragment.Companion.newInstance(giftId, sendUserId, isGroupChat(), String.valueOf(familyId),
                    acceptUserId, RechargeParameters.INSTANCE.getRoomType());
            dialogFragment.show(getChildFragmentManager(), "GiftDetailDialogFragment");
        } else if (type.contains(LiveUserCardDialog.USER_CARD_LINK)) { //用户卡片
            Map<String, String> params = H5UrlHelper.parseQueryParams(type);
            String userId = params.get("userId");
            presenter.openUserCard(requireActivity(), userId, null, messageHandler);
        } else if (type.contains("lovers_guard_dialog")) { //情侣守护弹窗
            showGuardApplyDialog(null);
        } else {
            if (!TextUtils.isEmpty(from)) {
                presenter.openLinkWithSource(getActivity(), type, from);
            } else {
                presenter.openLink(getActivity(), type);
            }
        }

    }



    /**
     * Needs a chat with a non-null id; the view model loads its fast message records.
     */
    public void refreshChatData() {
        if (chatInfo != null && chatInfo.getId() != null) {
            chatSquareViewModel.loadFastMessageRecord(chatInfo.getId());
        }
    }


    @Override
    public void hideInputExtras() {
        // 隐藏语音按键
        chatLayout.getInputLayout().hideAudioLayout();

        // 隐藏快捷消息
        chatLayout.getInputLayout().setHideFastMessage();
    }


    /**
     * Never returns null: when not attached it falls back to the activity's ViewModelProvider, and
     * whichever instance is created first is cached.
     */
    @NonNull
    public final RedPacketViewModel getRedPacketViewModel() {
        if (redPacketViewModel != null) {
            return redPacketViewModel;
        }
        if (!isDetached() && isAdded()) {
            return redPacketViewModel = new ViewModelProvider(this).get(RedPacketViewModel.class);
        }
        return redPacketViewModel = new ViewModelProvider(mActivity).get(RedPacketViewModel.class);
    }


    /**
     * Replaces the tip text, stops its scrolling and registers the "chat_send_gift_tip" timer with
     * value 10, whose key onChatTipEvent matches to hide the tip.
     */
    public void showGiftRiskTip() {
        List<String> list = new ArrayList<>();
        list.add("您当前有赠送大额礼物，官方提醒您理性消费，谨慎交友");
        chatLayout.setRiskTip(list);
        chatLayout.getTopScrollTip().stopScroll();
        chatLayout.setRiskTipVisible(View.VISIBLE);
        TimerDispatchHelper.getInstance().addTimer("chat_send_gift_tip", 10, new ChatCountdownListener(this));
    }


    /**
     * Ignored while a gift SVGA plays; callType is passed straight to TRTCCallHelper with the chat
     * id.
     */
    public final void startTrtcCall(int callType) {
        if (giftPlayView.getSvgePlayer().isAnimating()) {
            return;
        }
        KeyboardUtils.hideSoftInput(getActivity());
        TRTCCallHelper.getInstance().startCallQuick(getActivity(), chatInfo.getId(), callType);
    }


    @Override
    public void setPopupSourceView() {
        // Posts event 54 with the chat id and the like state.
        eventParams.put("targetId", chatInfo.getId());
        eventParams.put("like", isLiked);
        EventBus.getDefault().post(new MessageEvent(54, eventParams));
    }


    @Override
    public void syncLikeState() {
        // Posts event 54 with the chat id and the like state, as setPopupSourceView does.
        eventParams.put("targetId", chatInfo.getId());
        eventParams.put("like", isLiked);
        EventBus.getDefault().post(new MessageEvent(54, eventParams));
    }


    /**
     * Same rebinding as startGroupChat but without delays, and only after input has been enabled.
     */
    public void reconnectChat() {
        if (!isInputEnabled) {
            return;
        }


        if (chatInfo == null) {
            return;
        }
        GroupChatManagerKit.getInstance().destroyChat();
        AppLogger2.verbose("fkTestChat", "changePage run");

        //设置会话页面所需的监听器
        GroupChatManagerKit.getInstance().setGroupHandler(chatLayout);
        GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
        GroupChatManagerKit.getInstance().addMsgListener();
        CallConfig.isChatNowUser = chatInfo.getId();
        giftPlayView.setGroupId(chatInfo.getId());
        refreshChatData();
    }



    /**
     * Scrolls to the mention once it lies in the loaded range; when it is still older than the
     * first loaded message or is not found, nothing moves.
     */
    public final void scrollToLoadedAtMessage(V2TIMGroupAtInfo atInfo) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null || CollectionUtils.isEmpty(provider.getDataSource())) {
            return;
        }
        List<MessageInfo> dataSource = provider.getDataSource();
        MessageInfo first = dataSource.get(0);
        long atSeq = atInfo.getSeq();
        if (first.getTimMessage().getSeq() <= atSeq) {
            int position = -1;
            MessageListAdapter mAdapter = chatLayout.mAdapter;
            if (mAdapter == null) {
                return;
            }
            int messageCount = mAdapter.getItemCount();
            for (int i = 0; i < messageCount; i++) {
                MessageInfo item = chatLayout.mAdapter.getItem(i);
                if (item == null || item.getTimMessage() == null) {
                    continue;
                }
                if (item.getTimMessage().getSeq() == atSeq) {
                    position = i;
                    break;
                }
            }
            if (position != -1) {
                chatLayout.getMessageLayout().scrollToPosition(position);
            }
        }
    }


    /**
     * Maps the world and CPDD group ids to "world" and "cpdd" for reporting; any other group
     * reports the given name.
     */
    public final String resolveChatGroupName(String nowChatGroupName, String cpddGroupName) {
        String nowShowGroupName = "";
        if (Objects.equals(nowChatGroupName, ChatSquareMemoryCache.INSTANCE.getWROLD_GROUP())) {
            nowShowGroupName = "world";
        } else if (Objects.equals(nowChatGroupName, ChatSquareMemoryCache.INSTANCE.getCPDD_GROUP())) {
            nowShowGroupName = "cpdd";
        } else {
            nowShowGroupName = cpddGroupName;
        }
        return nowShowGroupName;
    }


    /**
     * Scene 1 is accepted only in group chats and scene 3 only in one-to-one chats; scene 2 is
     * always ignored. The gift details are fetched and one unit is then sent through
     * sendGiftToChat.
     */
    public final void handleGiftMessage(MessageGiftEvent giftEvent) {
        if (giftEvent.getScen() == 2) {
            return;
        }
        if (chatInfo == null) {
            return;
        }
        if (chatInfo instanceof GroupInfo) {
            if (!(giftEvent.getScen() == 1)) {
                return;
            }
        } else {
            if (!(giftEvent.getScen() == 3)) {
                return;
            }
        }
        BusinessViewModel businessViewModel = getBusinessViewModel();

        if (businessViewModel != null) {
            businessViewModel.getGiftDetail(giftEvent.getGiftId(), new LifecycleResponseCallback<GiftWrapper>(this) {
                @Override
                public void onSuccessful(@NonNull GamResponse<GiftWrapper> response) {
                    super.onSuccessful(response);
                    if (response.getData() != null) {
                        ChatSquareFragment.this.sendGiftToChat(giftEvent, response.getData().getGift());
                    }
                }
            });
        }
    }


    //快捷消息
    @Override
    public void onFastMessageRecord(RecordResponse response) {
        // Fills the input bar's voice, photo and word fast messages, then scrolls to the end.
        if (response == null) {
            return;
        }

        List<FastMessageBean> userSendPhotos = response.getUserSendPhotos();
        List<FastMessageBean> userSendWords = response.getUserSendWords();
        List<FastMessageBean> userSendVoices = response.getUserSendVoices();

        chatLayout.getInputLayout().setFastMessageData(userSendVoices, userSendPhotos, userSendWords, true);
        chatLayout.scrollToEnd();

    }



    /**
     * Mentions one user, with atTicket as id and atName as the shown name, as a "TEXT_AT" message.
     */
    public void sendAtMessage(String atTicket, String atName, String str){
        ArrayList<String> list = new ArrayList<>(1);
        list.add(atTicket);
        Map<String, String> map = new HashMap<>(1);
        map.put(atTicket, atName);
        sendAtMessage(list, map, str,"TEXT_AT");
    }


    // 有视频券时显示免费标记
    @Override
    public void onVideoCouponResult(BaseResponse response) {
        // Reads videoCouponNum from the response data, 0 when missing, and shows the free tag only
        // for a positive count.
        int num = JsonUtils.getInt(response.getData(), "videoCouponNum", 0);
        if (num > 0) {
            chatLayout.getInputLayout().getFreeTagIv().setVisibility(View.VISIBLE);
        } else {
            chatLayout.getInputLayout().getFreeTagIv().setVisibility(View.GONE);
        }
    }



    /**
     * Marks the message with the given local JSON, sends a random word from randomWords mentioning
     * sendTo under the name direction, and refreshes the row at position, which must be a decimal
     * index. With three words the pick is index 0, 1 or 2.
     */
    public final void applyRandomFastMessage(MessageInfo messageInfo, String position, JSONObject customJsonObject, String sendTo, String direction) {
        if (!CollectionUtils.isEmpty(randomWords)) {
            messageInfo.getTimMessage().setLocalCustomData(customJsonObject.toString());
            //发送随机快捷消息
            sendAtMessage(sendTo,direction,randomWords.get(new Random().nextInt(randomWords.size())));
            if (chatLayout != null && chatLayout.getMessageLayout().getAdapter() != null) {
                chatLayout.getMessageLayout().getAdapter().notifyItemChanged(Integer.parseInt(position));
            }

        }
    }



    /**
     * Resolves the red packet's list message: null without a provider or without a positive seq,
     * the shown message when present, else a server lookup through findMessageBySeq.
     */
    public final void findRedPacketMessage(CheckRedPacketStatusResult redPacket, ArgAction<Object, Object> callback) {
        ChatProvider currentProvider = GroupChatManagerKit.getInstance().getCurrentProvider();
        if (currentProvider == null) {
            callback.invoke(null);
            return;
        }

        long msgSeq = redPacket.getRedPacket().getMsgSeq();
        if (msgSeq <= 0) {
            callback.invoke(null);
            return;
        }
        MessageInfo messageInfo = currentProvider.findInShowMessageList(msgSeq);
        if (messageInfo != null) {
            callback.invoke(messageInfo);
        } else {
            findMessageBySeq(msgSeq, callback);
        }
    }



    /**
     * Decrements the shared free danmu count but never below zero and returns the new count: 1
     * becomes 0, 0 stays 0.
     */
    public final int consumeFreeBulletCount() {
        if (AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() > 0) {
            AppRuntimeKt.getCurrentUserExt().setLeftFreeBulletMsgCount(AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount() - 1);
        }
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }



    /**
     * Passes familyId, the max card level and the scene. The @ picker (129) starts from an empty
     * list, while gift pickers get familyMembers as the preselection; the result returns in
     * onActivityResult under the same request code.
     */
    public final void startSelectMemberActivity(int request, int scene) {
        Intent intent = new Intent(requireContext(), MultipleSelectMemberActivity.class);
        intent.putExtra("extraCommon", familyId);
        intent.putExtra("extraCommon1", getMaxCardLevel());
        intent.putExtra("scene", scene);

        if (request == REQUEST_CODE_129) {
            intent.putExtra("list", new ArrayList<FamilyMemberListItem>());
        } else {
            intent.putExtra("list", familyMembers);
        }
        startActivityForResult(intent, request);
    }


    /**
     * Gives null when seq is more than 1000 behind the oldest loaded message, for example oldest
     * 5000 and seq 3999. Otherwise it fetches from seq and returns the first message of the
     * result, or null on an empty result or an error.
     */
    public final void findMessageBySeq(long seq, ArgAction<Object, Object> callback) {
        ChatProvider provider = GroupChatManagerKit.getInstance().mCurrentProvider;
        if (chatLayout == null || provider == null || CollectionUtils.isEmpty(provider.getDataSource())) {
            callback.invoke(null);
            return;
        }
        List<MessageInfo> dataSource = provider.getDataSource();
        MessageInfo first = dataSource.get(0);
        long firstSeq = first.getTimMessage().getSeq();
        if (firstSeq - seq > 1000) {
            callback.invoke(null);
            return;
        }
        GroupChatManagerKit.getInstance().getSqeChatMessages(seq, first.getTimMessage(), new UIChatKitCallBack() {
            @Override
            public void onSuccess(Object data, boolean isLast) {
                if (data == null) {
                    callback.invoke(null);
                    return;
                }
                List list = (List) data;
                if (CollectionUtils.isEmpty(list)) {
                    callback.invoke(null);
                } else {
                    callback.invoke(list.get(0));
                }
            }

            @Override
            public void onError(String module, int errCode, String errMsg) {
                callback.invoke(null);
            }
        });
    }


    /**
     * After the camera permission is granted, the first photo taken is sent as an image message;
     * only storage is named in the settings dialog.
     */
    public final void requestCameraAndSendPhoto() {
        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "相机权限说明", "需要开启存储和相机权限，以保证您能正常的拍摄并发送照片。", PermissionUtils2.cameraStorage);
        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
            @Override
            public void onRequestSuccess() {
                PhotoPickerHelper.getInstance().openCameraForResult(getActivity(), new PhotoListCallback() {
                    @Override
                    public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        if (resultPhotos != null && !resultPhotos.isEmpty()) {
                            if (getActivity() == null) {
                                return;
                            }
                            if (resultPhotos.get(0).uri != null) {
                                MessageInfo checkedImageMessage = MessageInfoUtil.buildImageMessage(resultPhotos.get(0).uri, true);
                                sendMessage(checkedImageMessage);
                            }
                        }

                    }
                });
            }


            @Override
            public void onRequestFail() {

            }

            @Override
            public void onExplainResult(List<String> denied) {

            }

            @Override
            public void onForwardToSettings(List<String> deniedForever) {
                String result = " ";
                for (String s : deniedForever) {
                    if (s.equals(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                        result = result + "存储 ";
                }
                result = result.trim();
                if (result.contains(" ")) {
                    result = result.replaceAll(" ", "、");
                    DialogHelper.getInstance().showPermissionDialog(getContext(), result);
                } else {
                    DialogHelper.getInstance().showPermissionDialog(getContext(), result);
                }
            }


        }, PermissionUtils2.cameraStorage);

    }




    /**
     * Blocked chats get the blacklist dialog. Otherwise the guard apply dialog gets the lover
     * state and the day type the presenter derives from info, which may be null, and reports back
     * through onLoveTaskResult.
     */
    public void showGuardApplyDialog(MessageInfo info) {
        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
        } else {
            GuardApplyDialog guardApplyDialog = new GuardApplyDialog(getContext());
            guardApplyDialog.setLover(isLoveTaskDone);
            guardApplyDialog.setTargetUserId(chatInfo.getId());
            guardApplyDialog.setDayType(presenter.getGuardDayType(info));
            guardApplyDialog.setCallback((type, target, content) -> onLoveTaskResult(type, target, content));
            new XPopup.Builder(getContext())
                    .lmmm1Mm1(Boolean.FALSE)
                    .mMlM1(Color.BLACK)
                    .asCustom(guardApplyDialog)
                    .show();
        }
    }


    public static final int ACTION_REPORT = 130;


    /**
     * Wires the message list, the input panel and the chat card to their click handlers.
     */
    public void initChatListeners() {
        final ChatLayout chatLayout = this.chatLayout;
        // Starting a drag on the message list closes the keyboard.
        chatLayout.getMessageLayout().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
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
                if (msg == null) {
                    msg = new V2TIMMessage();
                }
                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                boolean hideMyself = false;
                boolean toHideMyself = false;
                if (cloudCustomDataBean != null) {
                    hideMyself = cloudCustomDataBean.hideMyself;
                    toHideMyself = cloudCustomDataBean.toHideMyself;
                }

                // Type 145 carries a moment as JSON; the moment opens through the presenter.
                if (messageInfo.getMsgType() == 145) {
                    V2TIMCustomElem customElem = messageInfo.getTimMessage().getCustomElem();
                    MomentData momentData = GsonUtils.fromJson(new String(customElem.getData()), MomentData.class);
                    if (momentData == null) {
                        return;
                    }
                    ChatSquareFragment.this.presenter.openMoment(getActivity(), momentData.getMomentId(), momentData.getUserId());
                    return;

                }
                // Type 535 is passed to forwardCheckRedPacket.
                if (messageInfo.getMsgType() == 535) {
                    ChatSquareFragment.forwardCheckRedPacket(ChatSquareFragment.this);
                    return;
                }

                // Type 544 expects a parsed JSONObject body with a family "id", which must be
                // numeric for openFamilyDataPage.
                if (messageInfo.getMsgType() == 544) {
                    if (!(messageInfo.body instanceof JSONObject)) {
                        LogUtils.e("not match");
                        return;
                    }
                    JSONObject jsonObject = (JSONObject) messageInfo.body;
                    String familyId = jsonObject.optString("id");
                    LogUtils.e("familyId:" + familyId + ", jsonObject:" + jsonObject.toString());
                    if (TextUtils.isEmpty(familyId)) {
                        LogUtils.e("empty familyId");
                        return;
                    }
                    ChatSquareFragment.this.openFamilyDataPage(familyId, messageInfo.getFromUser(), messageInfo.getTimMessage().getTimestamp());
                    return;
                }

                // Type 272 opens the red packet flow with the sender's hidden flag.
                if (messageInfo.getMsgType() == 272) {
                    ChatSquareFragment.this.onRedPacketClicked(view, position, messageInfo, hideMyself);
                    return;
                }

                // Type 537 reads hideMyself from the raw payload rather than the cloud data.
                if (messageInfo.getMsgType() == 537) {
                    try {
                        V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                        String data = new String(v2TIMCustomElem.getData());
                        JSONObject jsonObject = new JSONObject(data);
                        boolean hide = jsonObject.optBoolean("hideMyself");
                        ChatSquareFragment.this.openRedPacket(view, position, messageInfo, hide);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (messageInfo.getMsgType() == 144) {
                    V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                    Gson gson = new Gson();
                    // Removes every "[", "]" and "Gift" from the payload before parsing it as one
                    // GiftBean; for example "[{...}]" becomes "{...}".
                    GiftBean vehicleMsg = gson.fromJson(new String(v2TIMCustomElem.getData()).replace("[", "").replace("]", "").replace("Gift", ""), GiftBean.class);
                    // Nothing replays while another SVGA is running; mp4 paths go to the animation
                    // player and other paths to the SVGA player.
                    if (ChatSquareFragment.this.giftPlayView.getSvgePlayer().isAnimating()) {
                        return;
                    }
                    if (vehicleMsg.getGiftGifPath().endsWith(".mp4")) {
                        GiftAnimLoader.getInstance().playAnimation(ChatSquareFragment.this.giftPlayView.getAnimView(), vehicleMsg.getMd5Key(), vehicleMsg.getGiftGifPath());
                    } else {
                        SvgaUtils.loadSvgaUrlFitScreen(vehicleMsg.getGiftGifPath(), ChatSquareFragment.this.giftPlayView.getSvgePlayer());
                    }
                } else if (messageInfo.getMsgType() == 276) {
                    // 送礼消息处理
                    V2TIMCustomElem v2TIMCustomElem = messageInfo.getTimMessage().getCustomElem();
                    FamilyGiftModel giftModel = new Gson().fromJson(JsonUtils.getString(new String(v2TIMCustomElem.getData()), "content"), FamilyGiftModel.class);

                    // Only taps on the gift icons can replay the animation; other taps open the
                    // gift dialog through handleFamilyGift.
                    if (view.getId() == R.id.left_gift_icon || view.getId() == R.id.right_gift_icon) {
                        if (giftModel == null || giftModel.getExtInfo() == null) {
                            return;
                        }

                        // Only gifts sent by or to the current user with an mp4/svga animation are replayed here
                        if (!giftModel.getExtInfo().getToUserId().equals(UserInfo.getInstance().getUserId()) && !giftModel.getExtInfo().getUserId().equals(UserInfo.getInstance().getUserId())) {
                            ChatSquareFragment.this.handleFamilyGift(giftModel, toHideMyself);
                        } else if (!giftModel.getAnimationUrl().endsWith(".mp4") && !giftModel.getAnimationUrl().endsWith(".svga")) {
                            ChatSquareFragment.this.handleFamilyGift(giftModel, toHideMyself);
                        } else {
                            ChatSquareFragment.this.giftPlayView.addToFirst(giftModel);
                        }
                    } else {
                        ChatSquareFragment.this.handleFamilyGift(giftModel, toHideMyself);
                    }


                } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_TEXT) {
                    // Call type 1 starts a call with type 0, and call type 2 one with type 1.
                    if (messageInfo.getCallType() == 1 || messageInfo.getCallType() == 2) {
                        LogUtils.e(messageInfo.toString());
                        if (messageInfo.getCallType() == 1) {
                            ChatSquareFragment.this.startTrtcCall(0);
                        } else if (messageInfo.getCallType() == 2) {
                            ChatSquareFragment.this.startTrtcCall(1);
                        }
                    }
                } else if (messageInfo.getMsgType() == 146) {

                    ChatSquareFragment.this.startTrtcCall(1);
                } else if (messageInfo.getMsgType() == 149) {
                    ChatSquareFragment.this.presenter.handleMessage(getActivity(), ChatSquareFragment.this.chatInfo, messageInfo);
                } else if (messageInfo.getMsgType() == 151) {
                    ChatSquareFragment.this.showGuardApplyDialog(messageInfo);
                } else if (messageInfo.getMsgType() == 153) {
                    UserDynamicActivity.launch(getActivity(), ChatSquareFragment.this.chatInfo.getId(), "");
                } else if (messageInfo.getMsgType() == 513 && view.getId() == R.id.tvGotoTask) {
                    DailyTaskActivity.start(getActivity());
                } else if (messageInfo.getMsgType() == 513 && view.getId() == R.id.tvGotoRecharge) {
                    DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
                } else if (messageInfo.getMsgType() == 521) {
                    // For types 521 and 528, taps within 500 ms of the previous one are ignored.
                    if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                        return;
                    }
                    ChatSquareFragment.this.presenter.handleItemAction(requireActivity(), messageInfo, position);
                } else if (messageInfo.getMsgType() == 528) {
                    if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                        return;
                    }
                    ChatSquareFragment.this.presenter.handleRedPacket(requireActivity(), messageInfo);
                } else if (messageInfo.getMsgType() == 530) {
                    ChatSquareFragment.this.presenter.handleGroupTip(getActivity(), messageInfo);
                } else if (messageInfo.getMsgType() == MessageInfo.MSG_TYPE_CUSTOM) {
                    if (messageInfo.getCallType() == 1 || messageInfo.getCallType() == 2) {
                        LogUtils.e(messageInfo.toString());
                        if (messageInfo.getCallType() == 1) {
                            ChatSquareFragment.this.startTrtcCall(0);
                        } else if (messageInfo.getCallType() == 2) {
                            ChatSquareFragment.this.startTrtcCall(1);
                        }
                    }
                } else if (messageInfo.getMsgType() == 533) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    // A tip whose tipMessage is "1" is confirmed through the presenter; other tips
                    // are handled by its general message handler.
                    if (tipCustomMessage.getTipMessage().equals("1")) {
                        ChatSquareFragment.this.presenter.confirmTip(getActivity(), ChatSquareFragment.this.chatInfo.getId(), tipCustomMessage.getId(), true, messageInfo);
                    } else {
                        ChatSquareFragment.this.presenter.handleMessage(getActivity(), ChatSquareFragment.this.chatInfo, messageInfo);
                    }
                } else if (messageInfo.getMsgType() == 534) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String roomId = tipCustomMessage.getId();
                    // Type 534 enters the live room by id and finishes this screen.
                    LiveRoomRouter.enterRoom(getActivity(), roomId);
                    getActivity().finish();
                } else if (messageInfo.getMsgType() == 536) {
                    //跳名片
                    RecyclerView recyclerView = ChatSquareFragment.this.chatLayout.getMessageLayout();
                    // Types 536 and 546 read the user from the bound view holder, so a row that is
                    // not laid out opens nothing.
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (viewHolder instanceof FamilyMessageTipsHolder) {
                        FamilyMessageTipsHolder familyMessageTipsHolder = (FamilyMessageTipsHolder) viewHolder;
                        String userId = familyMessageTipsHolder.userId;
                        String nickName = familyMessageTipsHolder.nickName;
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
                            return;
                        }
                        ChatSquareFragment.this.presenter.openUserCard(requireActivity(), userId, nickName, ChatSquareFragment.this.messageHandler);
                    }
                } else if (messageInfo.getMsgType() == 546) {
                    //跳名片
                    RecyclerView recyclerView = ChatSquareFragment.this.chatLayout.getMessageLayout();
                    RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForLayoutPosition(position);
                    if (viewHolder instanceof NewMemberTipsHolder) {
                        NewMemberTipsHolder newMemberTipsHolder = (NewMemberTipsHolder) viewHolder;
                        String userId = newMemberTipsHolder.userId;
                        String nickName = newMemberTipsHolder.nickName;
                        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(nickName)) {
                            return;
                        }
                        ChatSquareFragment.this.presenter.openUserCard(requireActivity(), userId, nickName, ChatSquareFragment.this.messageHandler);
                    }
                } else if (messageInfo.getMsgType() == 549) {
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String data = tipCustomMessage.getExpand();
                    String anchorUserId = JsonUtils.getString(data, "anchorUserId");
                    // The own-room check runs before the empty check; an empty anchor id just
                    // returns.
                    if (anchorUserId.equals(UserInfo.getInstance().getUserId())) {
                        ToastUtil.toastShortMessage("不能进入自己的直播间");
                        return;
                    }
                    if (TextUtils.isEmpty(anchorUserId)) {
                        return;
                    }
                    if (ChatSquareFragment.this.chatInfo.isGroup()) {
                        LiveRoomRouter.enterLiveRoom(getContext(), anchorUserId, LiveRoomRouter.ENTRY_LIVE);
                    }
                } else if (messageInfo.getMsgType() == 576) {// 多人语聊通知
                    V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                    TipCustomMessage tipCustomMessage = new Gson().fromJson(new String(v2TIMCustomElem.getData()), TipCustomMessage.class);
                    String data = tipCustomMessage.getExpand();
                    VoicePartyShareBean shareBean = GsonUtils.fromJson(data, VoicePartyShareBean.class);
                    // Voice party shares need an owner and a group chat.
                    if (TextUtils.isEmpty(shareBean.getPartyOwner()) || !ChatSquareFragment.this.chatInfo.isGroup()) {
                        return;
                    }

                    Router.INSTANCE.routeToTalkLiveRoom(shareBean.getRoomId(), false, shareBean.getPartyId(), LiveRoomRouter.ENTRY_VOICE, shareBean.getSourceUserId());
                }
            }

            @Override
            public void onMessageLongClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo.isSelf()) {
                    // Own messages are looked up again so the menu works on the latest state
                    ChatSquareFragment.this.chatLayout.getChatManager().findMessages(messageInfo.getId(), new IUIKitCallBack() {
                        @Override
                        public void onError(String module, int errCode, String errMsg) {

                        }

                        @Override
                        public void onSuccess(Object data) {
                            MessageInfo latestMessage = (MessageInfo) data;
                            ChatSquareFragment.this.showMessagePopMenu(position, latestMessage);
                        }
                    });

                } else {
                    // Other users' messages use the clicked object directly.
                    ChatSquareFragment.this.showMessagePopMenu(position, messageInfo);
                }
            }

            @Override
            public void onUserIconClick(View view, int position, MessageInfo messageInfo) {
                if (messageInfo == null || TextUtils.isEmpty(messageInfo.getFromUser())) {
                    return;
                }
                try {
                    if (messageInfo.isGroup()) {

                        if (messageInfo.getTimMessage() == null) {
                            return;
                        }

                        ChatSquareFragment.this.presenter.openUserCard(requireActivity(), messageInfo.getFromUser(), MessageInfoUtil.getGroupSenderNameCard(messageInfo.getTimMessage()), ChatSquareFragment.this.messageHandler);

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
                // Only the "TEXT_AT_CP" marker sends the blessing text.
                if (conversionTxt.equals("TEXT_AT_CP")) {
                    ChatSquareFragment.this.showBlessingText(messageInfo, "TEXT_AT_CP");
                }
            }

            @Override
            public void onMessageIntentClick(View view, int position, String content) {
                ChatSquareFragment.this.handleLinkClick(view, position, content, null);
            }

            @Override
            public void onMessageIntentClick(View view, int position, String content, String extra) {
                ChatSquareFragment.this.handleLinkClick(view, position, content, extra);
            }

            @Override
            public void onMessageContentClick(MessageInfo messageInfo, String conversionTxt, String userId) {

                LogUtils.e("onMessageContentClick:" + conversionTxt + " userId:" + userId);
                V2TIMMessage msg = messageInfo.getTimMessage();
                if (msg == null) {
                    msg = new V2TIMMessage();
                }

                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                List<String> hideMyselfUserIds = new ArrayList<>();
                boolean hideMyself = false;
                if (cloudCustomDataBean != null) {
                    hideMyself = cloudCustomDataBean.toHideMyself;
                    hideMyselfUserIds = cloudCustomDataBean.hideMyselfUserIds;
                }
                // A gift to a hidden recipient opens nothing.
                if (messageInfo.getMsgType() == 276) {
                    if (!hideMyself) {
                        ChatSquareFragment.this.onGiftMessageClick(messageInfo);
                    }
                } else if (messageInfo.getMsgType() == 577) {
                    ChatSquareFragment.this.openUserProfile(messageInfo, conversionTxt, userId);
                } else if (messageInfo.getMsgType() == 537) {
                    if (messageInfo.body instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) messageInfo.body;
                        LogUtils.e("jsonObject:" + jsonObject.toString());
                        String cardUserId = jsonObject.optString("userId");
                        if (TextUtils.isEmpty(cardUserId)) {
                            return;
                        }
                        String nickName = jsonObject.optString("nickName");
                        ChatSquareFragment.this.presenter.openUserCard(requireActivity(), cardUserId, nickName, ChatSquareFragment.this.messageHandler);
                    }
                } else if (messageInfo.getMsgType() == 546) {
                    //跳名片
                    if (messageInfo.body instanceof JSONObject) {
                        JSONObject jsonObject = (JSONObject) messageInfo.body;
                        LogUtils.e("jsonObject:" + jsonObject.toString());
                        String cardUserId = jsonObject.optString("userId");
                        if (TextUtils.isEmpty(cardUserId)) {
                            return;
                        }
                        // Type 546 uses the "replace" field as the mention name and marks the
                        // message with {"click": true}.
                        String nickName = jsonObject.optString("replace");

                        JSONObject jsonObject1 = new JSONObject();
                        try {
                            jsonObject1.putOpt("click", true);
                        } catch (JSONException e) {
                            throw new RuntimeException(e);
                        }
                        ChatSquareFragment.this.applyRandomFastMessage(messageInfo, conversionTxt, jsonObject1, cardUserId, nickName);
                    }
                } else if (messageInfo.getMsgType() == 547) {
                    //跳名片
                    if (messageInfo.body instanceof MemberRichText) {
                        MemberRichText jsonObject = (MemberRichText) messageInfo.body;
                        // For type 547, "1" opens the receiver's card and anything else the
                        // sender's.
                        if ("1".equals(conversionTxt)) {
                            ChatSquareFragment.this.presenter.openUserCard(requireActivity(), "" + jsonObject.toUserId, jsonObject.toNickName, ChatSquareFragment.this.messageHandler);
                        } else {
                            ChatSquareFragment.this.presenter.openUserCard(requireActivity(), "" + jsonObject.userId, jsonObject.nickName, ChatSquareFragment.this.messageHandler);
                        }

                    }
                } else if (messageInfo.getMsgType() == 553) {
                    ChatSquareFragment.this.showBlessingText(messageInfo, conversionTxt);
                } else if (messageInfo.getMsgType() == 561) {
                    ChatSquareFragment.this.presenter.openUserProfile(ChatSquareFragment.this, ChatSquareFragment.this.chatInfo.getId(), userId);
                } else {
                    if (hideMyselfUserIds.contains(userId)) {
                        ToastUtil.toastShortMessage("无法查看神秘人");
                    } else {
                        ChatSquareFragment.this.presenter.openUserCard(requireActivity(), userId, conversionTxt, ChatSquareFragment.this.messageHandler);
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
                if (!messageInfo.isGroup()) {
                    return;
                }
                if (messageInfo.getFromUser() != null && UserInfo.getInstance().getUserId() != null && !UserInfo.getInstance().getUserId().equals(messageInfo.getFromUser())) {
                    String fromName = MessageInfoUtil.getGroupSenderNameCard(messageInfo.getTimMessage());

                    // Hidden senders are mentioned anonymously
                    if (hideMyself) {
                        fromName = "神秘人";
                    }
                    ChatSquareFragment.this.chatLayout.getInputLayout().updateInputTextAppenAt(fromName, messageInfo.getFromUser());
                    ChatSquareFragment.this.chatLayout.getMessageLayout().scrollToEnd();
                    ChatSquareFragment.this.mainHandler.postDelayed(() -> showInputKeyboard(), 400L);
                }
            }

            private void showInputKeyboard() {
                KeyboardUtils.showSoftInput(ChatSquareFragment.this.chatLayout.getInputLayout().getInputText());
            }

            private void scrollMessageToEnd() {
                ChatSquareFragment.this.chatLayout.scrollToEnd();
            }

            @Override
            public void onReEditRevokeMessage(View view, int position, MessageInfo messageInfo) {
                String oldContent = messageInfo.getTimMessage().getTextElem().getText();
                FaceManager.handlerEmojiText(ChatSquareFragment.this.chatLayout.getInputLayout().getInputText(), oldContent, 16);
                ChatSquareFragment.this.chatLayout.getInputLayout().getInputText().setSelection(oldContent.length());
                ChatSquareFragment.this.chatLayout.getInputLayout().hideMoreLayout();
                ChatSquareFragment.this.chatLayout.getInputLayout().hideInputMoreLayout();
                KeyboardUtils.showSoftInput(ChatSquareFragment.this.chatLayout.getInputLayout().getInputText());
                ThreadUtils.postDelayed(this::scrollMessageToEnd, 200L);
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
                if (action == 0) {
                    MessageReplyActivity.openReply(getContext(), content);
                } else if (action == 48) {
                    if (AudioPlayer.getInstance().isPlaying()) {
                        AudioPlayer.getInstance().stopPlay();
                    } else {
                        AudioPlayer.getInstance().startPlay(content, null);
                    }
                } else if (action == 32) {
                    if (getContext() == null) {
                        return;
                    }
                    ImageView ivQuote = view.findViewById(R.id.ivQuote);
                    final List<Object> imageUrls = new ArrayList<>();
                    imageUrls.add(content);
                    MyImageViewerPopupView myImageViewerPopupView = new CustomImageViewerPopup(getContext());
                    myImageViewerPopupView.setImageList(imageUrls);
                    myImageViewerPopupView.setSrcView(ivQuote, 0);
                    myImageViewerPopupView.setImageLoader(new ImageLoader());
                    myImageViewerPopupView.setSaveEnabled(false);
                    myImageViewerPopupView.setShowIndicator(false);
                    new XPopup.Builder(getContext())
                            .mMlM1(Color.BLACK)
                            .asCustom(myImageViewerPopupView)
                            .show();
                }
            }

            @Override
            public void onMessageExpandClick(View view, int messageType, int position, int size, int action) {
                ChatSquareFragment.this.presenter.expandMessage(position, size, action);
            }

            @Override
            public void onMessageSendGiftClick(View view, int position, MessageInfo messageInfo) {
                V2TIMMessage msg = messageInfo.getTimMessage();
                CloudCustomDataBean cloudCustomDataBean = messageInfo.cloudCustomData instanceof CloudCustomDataBean ? (CloudCustomDataBean) messageInfo.cloudCustomData : MessageInfoUtil.getCloudCustomData(msg);
                boolean hideMyself = false;
                V2TIMCustomElem v2TIMCustomElem = msg.getCustomElem();
                FamilyGiftModel giftModel = new Gson().fromJson(JsonUtils.getString(new String(v2TIMCustomElem.getData()), "content"), FamilyGiftModel.class);
                if (cloudCustomDataBean != null) {
                    if(giftModel.getExtInfo().getToUserId().equals(UserInfo.getInstance().getUserId())){
                        hideMyself = cloudCustomDataBean.hideMyself;
                    }else{
                        hideMyself = cloudCustomDataBean.toHideMyself;
                    }

                }
                ChatSquareFragment.this.handleFamilyGift(giftModel, hideMyself);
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
                if (getActivity() != null && getActivity() instanceof ChatSquareActivity) {
                    ChatSquareActivity activity = ((ChatSquareActivity) getActivity());
                    activity.showFloatWindow();
                }
            }

            @Override
            public void hideGifRcvView() {
                ChatSquareFragment.this.chatLayout.hideGifEmojiRcv();
                if (requireActivity() instanceof ChatSquareActivity) {
                    ChatSquareActivity activity = ((ChatSquareActivity) requireActivity());
                    activity.showFloatWindow();
                }
            }

            @Override
            public boolean onFamilyTaskEntry(int index, Conf conf) {
                // Only a "family_rank" task with jump type 1 and an http URL opens a page; false
                // is returned in every case.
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
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.startGiftAction(getActivity());
                }
            }

            @Override
            public void startGift(int tag) {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.showFamilyGiftDialog(null, tag);
                }
            }


            @Override
            public void startRedPacketActivity() {
                if (DoubleClickUtils.isFastDoubleClickL(500L)) {
                    return;
                }
                if (ChatSquareFragment.this.chatInfo != null && !TextUtils.isEmpty(ChatSquareFragment.this.chatInfo.getId())) {
                    requireActivity().startActivity(new Intent(requireActivity(), SendGroupRedPackageActivity.class).putExtra("param_gid", ChatSquareFragment.this.chatInfo.getId()));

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
                ChatSquareFragment.this.sendEmojiMessage(emoji);
            }

            @Override
            public void onInputSwitchButtonCheckedChange(boolean isCheck) {
                if (ChatSquareFragment.this.isGroupChat()) {
                    ChatSquareFragment.this.isShowingTip = isCheck;
                    if (isCheck) {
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
                                    SPUtils.getInstance(UserInfo.getInstance().getUserId() + "_config").put("isShowDanmuAlert", true);
                                    ChatSquareFragment.this.updateInputHint();
                                }

                                @Override
                                public void cancel() {
                                    chatLayout.getInputLayout().switchButton.setChecked(false);
                                }
                            });
                            new XPopup.Builder(requireActivity())
                                    .mmMllM(false)
                                    .m1mlM1(false)
                                    .mMlM1(Color.BLACK)
                                    .asCustom(dialog)
                                    .show();
                        } else {
                            ChatSquareFragment.this.updateInputHint();
                        }


                    }
                }
            }

            @Override
            public void showEmoji() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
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

                ChatSquareFragment.this.showEmoticonSearch();
            }

            @Override
            public void sendAudioMessage(IPermissionsCallBack callBack, boolean isSquare) {

                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                    return;
                }

                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }


                ChatSquareFragment.this.requestRecordPermission(callBack);
            }

            @Override
            public void sendChatterBoxesMessage() {//聊天匣子
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.sendChatterBoxes(requireActivity(), ChatSquareFragment.this.chatInfo.getId());
                }
            }

            @Override
            public void sendGifMessage(Emoji emoji) {//发送gif
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.sendEmoji(requireActivity(), ChatSquareFragment.this.chatInfo, ChatSquareFragment.this.chatInfo.getId(), emoji);
                }


            }

            @Override
            public void sendGuessTheBoxMessage() {//猜猜盒子
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    GroupChatManagerKit.getInstance().setCurrentChatInfo(ChatSquareFragment.this.chatInfo);
                    ChatSquareFragment.this.presenter.startGuessBox(requireActivity(), ChatSquareFragment.this.chatInfo, ChatSquareFragment.this.chatInfo.getId());
                }
            }

            @Override
            public void sendTruthMessage() {//真心话大冒险
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.startTruth(requireActivity(), ChatSquareFragment.this.chatInfo.getId());
                }
            }

            @Override
            public void sendSieveMessage() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    GroupChatManagerKit.getInstance().setCurrentChatInfo(ChatSquareFragment.this.chatInfo);
                    ChatSquareFragment.this.presenter.startSieve(requireActivity(), ChatSquareFragment.this.chatInfo, ChatSquareFragment.this.chatInfo.getId());
                }
            }


            @Override
            public boolean handleStartGroupLiveActivity() {
                return true;
            }

            @Override
            public void onStartGroupMemberSelectActivity() {
                ChatSquareFragment.this.startSelectMemberActivity(REQUEST_CODE_129, 134);
            }

            @Override
            public void searchGiftEmoji(String searchKey) {
                ChatSquareFragment.this.presenter.searchGifts(ChatSquareFragment.this, searchKey, false);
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
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    DialogHelper.getInstance().showBuyVipDialog(getContext(), ChatSquareFragment.this.chatInfo.getId());
                }
            }

            @Override
            public void sendFastMessage(FastMessageBean fastMessageBean) {//发送快捷消息
                if (DoubleClickUtils.isFastDoubleClick()) return;

                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.sendFastMessage(getContext(), ChatSquareFragment.this.chatInfo.getId(), fastMessageBean, ChatSquareFragment.this.isGroupChat());
                }

            }

            @Override
            public void addFastMessage() {//添加快捷消息
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }
                startActivity(
                        GreetAudioActivity.newIntent(getActivity()));
            }

            @Override
            public void sendFastMessage(List<FastMessageBean> fastMesskList) {
                if (DoubleClickUtils.isFastDoubleClick()) {
                    return;
                }
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }

                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else if (fastMesskList != null && !fastMesskList.isEmpty()) {
                    List<String> msgList = new ArrayList<>();
                    for (FastMessageBean fastMessageBean : fastMesskList) {
                        // Only entries with status 1 are sent, by id.
                        if (fastMessageBean.getStatus() == 1) {
                            msgList.add(fastMessageBean.getId());
                        }
                    }

                    ChatSquareFragment.this.presenter.sendFastMessages(getContext(), ChatSquareFragment.this.chatInfo.getId(), msgList, ChatSquareFragment.this.isGroupChat());
                } else {
                    ToastUtil.toastShortMessage("未找到您的搭讪配置");
                }

            }

            @Override
            public void showFamilyNotice() {

            }


            @Override
            public void takePhotoToSend() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    //判断是否是群聊，群聊直接显示
                    if (ChatSquareFragment.this.chatInfo.isGroup()) {
                        ChatSquareFragment.this.requestCameraAndSendPhoto();
                    } else {
                        // currentSort must parse as a number here.
                        if (!TextUtils.isEmpty(ChatSquareFragment.this.currentSort) && !(Double.parseDouble(ChatSquareFragment.this.currentSort) < ChatSquareFragment.this.balanceAmount)) {
                            if (CallConfig.isCalling) {
                                ToastUtil.toastShortMessage("您正在通话中，请稍后再尝试");
                            } else {
                                if(LiveConstants.isInLive){
                                    ToastUtil.toastShortMessage("您正在直播中，请稍后再尝试");
                                } else {
                                    ChatSquareFragment.this.requestCameraAndSendPhoto();
                                }
                            }
                        } else {
                            ChatSquareFragment.this.showCenterDialog("需要亲密度达到" + ChatSquareFragment.this.balanceAmount + "℃后<br>才可发送图片");
                        }
                    }

                }
            }

            @Override
            public void startSendPhoto() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    if (!TextUtils.isEmpty(ChatSquareFragment.this.currentSort) && !(Double.parseDouble(ChatSquareFragment.this.currentSort) < ChatSquareFragment.this.balanceAmount)) {
                        DialogHelper.getInstance().showPermissionDesDialog(getContext(), "存储权限说明", "需要开启存储权限，以保证您能正常的获取并发送照片。", PermissionUtils2.storagePermissions);
                        PermissionUtils2.requestPermissions(getActivity(), new PermissionUtils2.PermissionCallback() {
                            @Override
                            public void onRequestSuccess() {
                                ChatSquareFragment.this.pickImageAndSend();
                            }

                            @Override
                            public void onRequestFail() {

                            }

                            @Override
                            public void onForwardToSettings(List<String> permissionsNeedToSettings) {
                                if (getActivity() != null && !getActivity().isFinishing()) {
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
                        }, PermissionUtils2.storagePermissions);

                    } else {
                        ChatSquareFragment.this.showCenterDialog("需要亲密度达到" + ChatSquareFragment.this.balanceAmount + "℃后<br>才可发送图片");
                    }
                }
            }

            @Override
            public void startAudioCall() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.startTrtcCall(0);
                }
            }

            @Override
            public void startVideoCall() {
                if (ChatSquareFragment.this.chatActive) {
                    ChatSquareFragment.this.presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.startTrtcCall(1);
                    if (getActivity() != null) {
                        // Tracks the video button for the anti-cheat helper after the call starts.
                        AntiCheatHelper.trackView(getActivity().findViewById(R.id.video_btn), AntiCheatHelper.videoCallLabel);
                    }
                }
            }

            @Override
            public void shareFamily() {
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
                ChatSquareFragment.this.presenter.showQuickGreet(getChildFragmentManager(), getContext(), ChatSquareFragment.this.chatInfo.getId());
            }

            @Override
            public void onAirDropList() {
            }

            @Override
            public void freeBag(FreeBean freebean) {
            }
        });

        // The message layout observes this fragment's lifecycle.
        this.chatLayout.getMessageLayout().setLifecycleOwner(this);
        this.chatLayout.getMessageLayout().setIChatCardListener(new IMChatCardListener() {

            // Points the image viewer's transition at the image of the page now shown
            private void setPopupSourceView(View view, BasePopupView popupView, int positon) {
                // positon indexes the children two levels above the tapped view; a missing parent
                // or child leaves the source view unchanged.
                ViewGroup viewParent = (ViewGroup) view.getParent();
                if (viewParent == null) {
                    return;
                }
                ViewGroup parent = (ViewGroup) viewParent.getParent();
                if (parent == null || parent.getChildAt(positon) == null) {
                    return;
                }
                ImageView imageView = parent.getChildAt(positon).findViewById(R.id.photo_iv);
                if (imageView != null) {
                    ((MyImageViewerPopupView) popupView).updateSrcView(imageView);
                }
            }

            @Override
            public void onCardClick() {
                // The chat id must parse as a long.
                NewUserDetailActivity.launch(getActivity(), Long.parseLong(ChatSquareFragment.this.chatInfo.getId()));
            }

            @Override
            public void onItemClick(int position, List<String> url, View view) {
                if (getContext() == null) {
                    return;
                }

                final List<Object> imageUrls = new ArrayList<>(url);
                MyImageViewerPopupView myImageViewerPopupView = new CustomImageViewerPopup(getContext());
                myImageViewerPopupView.setImageList(imageUrls);
                myImageViewerPopupView.setSrcView((ImageView) view.findViewById(R.id.photo_iv), position);
                myImageViewerPopupView.setImageLoader(new ImageLoader());
                myImageViewerPopupView.setSaveEnabled(false);
                myImageViewerPopupView.setShowIndicator(false);
                myImageViewerPopupView.setSrcViewUpdateListener((popupView, position1) -> setPopupSourceView(view, popupView, position1));
                new XPopup.Builder(getContext())
                        .mMlM1(Color.BLACK)
                        .asCustom(myImageViewerPopupView)
                        .show();
            }

            @Override
            public void dynamicClick() {//进入动态
                NewUserDetailActivity.launch(getActivity(), Long.parseLong(ChatSquareFragment.this.chatInfo.getId()));
            }

            @Override
            public void onSubscribe(boolean actionSubscribe) {
                if (!CommonUtils2.ensureCertified(getContext())) {
                    return;
                }

                if (actionSubscribe) {
                    ChatSquareFragment.this.presenter.subscribe(requireActivity(), Long.parseLong(ChatSquareFragment.this.chatInfo.getId()));
                } else {
                    ChatSquareFragment.this.presenter.unsubscribe(ChatSquareFragment.this, Long.parseLong(ChatSquareFragment.this.chatInfo.getId()));
                }
            }

            @Override
            public void loveClick() {
                ChatSquareFragment.this.showLoveTaskDialog();
            }

        });


        // The top tip's first child acts as the report entry.
        chatLayout.getTopScrollTip().getChildAt(0).setOnClickListener(view -> onReportClick(view));

        this.chatLayout.setFaceOnItemClickListener((baseQuickAdapter, view, i) -> onGifEmojiItemClick(baseQuickAdapter, view, i));
        // The living banner enters the live room for the chat id and closes this screen.
        chatLayout.setLivingClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                LiveRoomRouter.enterRoom(getContext(), ChatSquareFragment.this.chatInfo.getId());

                getActivity().finish();
            }
        });
    }

    public static final String TAG = ChatSquareFragment.class.getSimpleName() + "Log";

     /**
      * Inflates the danmu layer into fragmentRoot and lifts its animator by 60 dp; showDanmu calls
      * it when the first danmu arrives.
      */
     public final void initDanmuLayout()  {
        RelativeLayout fragmentRoot = rootView.findViewById(R.id.fragmentRoot);
        danmuBinding = XuntaLayoutDanmuMessageBinding.inflate(getLayoutInflater(),fragmentRoot,true);

        int dp60 = AutoSizeUtils.dp2px(requireActivity(), 60f);
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) danmuBinding.animatorLayout.getLayoutParams();
        marginLayoutParams.topMargin =  marginLayoutParams.topMargin - dp60 ;
        danmuBinding.animatorLayout.setLayoutParams(marginLayoutParams);
    }


    /**
     * Only a String tag is used as a reward request id; any other type does nothing. The server's
     * message is toasted on success or failure.
     */
    public final void openLuckyBag(Object id){
        ChatViewModel chatViewModel = getChatViewModel();
        if (chatViewModel == null) return;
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
        // A null event or empty payload is ignored.
        if (event==null||TextUtils.isEmpty(event.getStringValue())) return;

        // The entrance layer is inflated on first use.
        if (effectTaskBinding == null)
            initEffectTaskView();

        String jsonStr = event.getStringValue();
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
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
                for(int i  = 0;i<decorateResources.length();i++ ){
                    JSONObject jo = decorateResources.getJSONObject(i);
                    int type = jo.getInt("type");
                    // The first type 5 decoration supplies the entrance URL and the name color.
                    if(type==5&&entranceTypeJO==null){
                        nameColor = jo.optString("frontColor");
                        entranceTypeJO = jo;
                        break;
                    }
                }
            }
            // Users with no entrance decoration are announced only from rich level 10 or card
            // level 3 upward; rich level 9 with card level 2 shows nothing.
            if(entranceTypeJO==null&& richLevel<10&&cardLevel<3) {
                return;
            }
            JSONObject resourceJO = null;
            if(decorateResources!=null){
                resourceJO = KtxBridgeKt.findTypeJO(decorateResources, 2);
            }
            String vipResourceUrl = resourceJO==null?"":resourceJO.optString("url");
            String entranceEffectUrl = entranceTypeJO==null?"":entranceTypeJO.getString("url");
            nameColor = TextUtils.isEmpty(nameColor)?"#FFEBA0":nameColor;
            // Names longer than six characters become their first five plus "..."; "abcdefg"
            // becomes "abcde...".
            if (nickName.length() > 6) {
                nickName = nickName.substring(0, 5) + "...";
            }

            BaseTask entranceEffectAnim;
            // SVGA URLs use the banner, an empty URL the plain rich-level task, and any other URL
            // the effect view with the VIP resource of type 2.
            if (entranceEffectUrl.endsWith("svga")) {
                effectTaskBinding.ffBottom.setVisibility(View.VISIBLE);
                entranceEffectAnim = new EntranceEffect(entranceEffectUrl, effectTaskBinding.svgaBanner,
                        nickName, headImg,20,  " 进入了广场",nameColor, null);
            } else {
                if(TextUtils.isEmpty(entranceEffectUrl)){
                    effectTaskBinding.effectNormalLayout.textView.setText("进入了广场");
                    entranceEffectAnim = new EntranceNormalAnimTask(this, effectTaskBinding.effectNormalLayout, richLevel,nickName);
                }else{
                    SpannableStringBuilder builder = SpanUtils.with(null).append(nickName).setForegroundColor(Color.parseColor(nameColor)).append(" 进入广场").create();
                    entranceEffectAnim = new EntranceEffectViewAnim(this, effectTaskBinding.entranceEffectInclude, headImg,builder, cardLevel, entranceEffectUrl,vipResourceUrl);
                }
            }
            if(cardLevel==8){
                entranceEffectAnim.setPriority(TaskPriority.HIGH);
            }else if(cardLevel==7){
                entranceEffectAnim.setPriority(TaskPriority.DEFAULT);
            }else{
                entranceEffectAnim.setPriority(TaskPriority.LOW);
            }
            // Queued on "group1" with the card-level priority.
            getGroup1Session().addTask(true, entranceEffectAnim);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }




    /**
     * Consumes one free danmu and updates the hint; called after a danmu text is sent.
     */
    public final void refreshLayout() {
        if (chatLayout == null) {
            return;
        }
        consumeFreeBulletCount();
        updateInputHint();
    }


    /**
     * Only red packet bodies go on, and any open red packet dialog is closed first. A packet
     * already collected opens the detail page; otherwise the plain or styled dialog opens
     * depending on the cover and refreshes its row on dismiss.
     */
    public final void onRedPacketClicked(View view, int position,@NonNull MessageInfo messageInfo,boolean isMysticalMan) {
        if (!(messageInfo.body instanceof RedPacketMsgBody)) {
            LogUtils.e("clickRedPacket");
            return;
        }
        if(styleRedPacketDialog!=null){
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if(redPacketStatusDialog!=null){
            redPacketStatusDialog.dismiss();
            redPacketStatusDialog = null;
        }
            RedPacketMsgBody redPacketMessageBody = (RedPacketMsgBody) messageInfo.body;
            redPacketMessageBody.setMystery(isMysticalMan);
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
                    redPacketStatusDialog.setOnDismiss(() -> refreshMessageItem(position));
                }else {
                    styleRedPacketDialog = new StyleRedPacketDialog(requireActivity(), messageInfo);
                    styleRedPacketDialog.setMysteryState(isMysticalMan);
                    styleRedPacketDialog.show();
                    styleRedPacketDialog.setOnDismiss(() -> notifyMessageItem(position));
                }
            }


    }


    /**
     * System events apply only to one-to-one chats. Event types 4 and 5 carry lucky bag data and
     * are used only when the helper uid equals this chat id; failures are swallowed.
     */
    public final void handleSystemEvent(V2TIMMessage data) {
        try {
            if(chatInfo ==null) return;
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


    /**
     * Group chats send one unit to the selected recipients; other chats send one unit to the chat
     * partner.
     */
    public final void sendGiftToChat(MessageGiftEvent giftEvent, GiftListBean gift){
        if(chatInfo instanceof GroupInfo){
            ChatPresenter2 chatPresenter = presenter;
            chatPresenter.sendGroupGift(getContext(),familyId,gift,1,selectedUserIds,false);
        }else {
            presenter.sendGift(this,chatInfo,gift,1,true);
        }

    }


    /**
     * Falls back to the top activity when detached, so the recharge dialog still appears.
     */
    @Override
    public void moneyNotEnough(){
        ToastUtil.toastShortMessage("钻石不足");
        if(getActivity()==null){
            DialogHelper.getInstance().showRechargeDialog(ActivityUtils.getTopActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        }else{
            DialogHelper.getInstance().showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        }
    }


    /**
     * Creates the weak handler reference and starts the presenter's data load with an empty value.
     */
    @Override
    public void onActivityCreated(@Nullable @Nullable2 Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ImmersionBar.with(getActivity()).transparentStatusBar().keyboardEnable(true).fitsSystemWindows(false).init();
        handlerRef = new WeakReference<>(messageHandler);
        String value = "";
        presenter.loadData(this, value, true);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == REQUEST_CODE_129 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            if (CollectionUtils.isNotEmpty(arrayList)) {
                if (arrayList.size() == 1 && "all".equals(arrayList.get(0).getType())) {
                    LogUtils.e("at all");
                    chatLayout.getInputLayout().updateInputText("所有人", "__kImSDK_MesssageAtALL__");
                    messageHandler.postDelayed(() -> {
                        showKeyboardForTextInput();
                    }, 100);
                    return;
                }
                // For example Ann (5) and a hidden member (7) give the text "Ann " followed by the
                // mystery name and a space, and the ids "5 7 ".
                StringBuffer atText = new StringBuffer();
                StringBuffer atIds = new StringBuffer();
                for (int i = 0; i < arrayList.size(); i++) {
                    FamilyMemberListItem member = arrayList.get(i);
                    if (member == null || member.getUserBase() == null) {
                        continue;
                    }
                    if (member.isMystery() == true) {
                        atText.append("神秘人").append(" ");
                    } else {
                        // 拼 atText 到输入框
                        atText.append(member.getUserBase().getNickName()).append(" ");
                    }
                    // 拼 atIds
                    atIds.append(member.getUserBase().getUserId()).append(" ");
                }
                chatLayout.getInputLayout().updateInputText(atText.toString(), atIds.toString());
                messageHandler.postDelayed(() -> {
                    showInputText();
                }, 100);
                return;
            }
        }
        if (requestCode == REQUEST_CODE_130 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            familyMembers.clear();
            familyMembers.addAll(arrayList);
            selectedUserIds.clear();
            if(CollectionUtils.isNotEmpty(arrayList)){
                for(int i = 0;i<arrayList.size();i++){
                    selectedUserIds.add(CommonUtils2.parseIntSafe(arrayList.get(i).getUserId()));
                }
            }
            // giftDialogRef must still hold the dialog when this result arrives.
            giftDialogRef.get().setSelectedMembers(arrayList);
        }

        if (requestCode == REQUEST_CODE_131 && resultCode == Activity.RESULT_OK) {
            Serializable serializable = intent.getSerializableExtra("result");
            //可能选择的是一个all。
            if (!(serializable instanceof ArrayList)) {
                return;
            }
            ArrayList<FamilyMemberListItem> arrayList = (ArrayList<FamilyMemberListItem>) serializable;
            familyMembers.clear();
            familyMembers.addAll(arrayList);
            selectedUserIds.clear();
            if(CollectionUtils.isNotEmpty(arrayList)){
                for(int i = 0;i<arrayList.size();i++){
                    selectedUserIds.add(CommonUtils2.parseIntSafe(arrayList.get(i).getUserId()));
                }
            }
            giftDialogRef.get().setSelectedMembers(arrayList);
        }
    }


    /**
     * Inflates the layout, hides both title bars, the airdrop icon and the family task view, and
     * finds the gift and effect views before anything uses them. When IM is logged out it logs in
     * first and initializes from arguments in the callback; otherwise it initializes right away.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        AppLogger2.verbose(TAG,"onCreateView chatSquareFragment instance:" +this);
        rootView = inflater.inflate(R.layout.chat_fragment, container, false);
        chatSquareViewModel = new ViewModelProvider(this).get(ChatSquareViewModel.class);
        chatLayout = rootView.findViewById(R.id.chat_layout);
        chatLayout.attachActivity(requireActivity());
        chatLayout.getChatTitleBarView().setVisibility(View.GONE);
        chatLayout.getTitleBar().setVisibility(View.GONE);

        chatLayout.getInputLayout().ivAirdrop.setVisibility(View.GONE);
        chatLayout.setTitleBarPaddingTop(0);
        chatLayout.getInputLayout().getFamilyTaskView().setVisibility(View.GONE);
        chatLayout.getMessageLayout().setBackgroundColor(getContext().getResources().getColor(R.color.chat_bg));
        giftNumberView = rootView.findViewById(R.id.giftNumberView);
        bottomContainer = rootView.findViewById(R.id.ll_group_full);
        hintTextView = rootView.findViewById(R.id.tv_tips);
        giftPlayView = rootView.findViewById(R.id.groupGiftPlayView);
        seatAnimBinding = XuntaSeatAnimLayoutBinding.bind(rootView.findViewById(R.id.seatAnimLayout));
        // Registered once; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // 3: 未登录
        if(V2TIMManager.getInstance().getLoginStatus()==V2TIMManager.V2TIM_STATUS_LOGOUT){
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
                    LogUtils.e("IM登录失败 code:" + code + " desc:" + desc);
                    initFromArguments();
                }
            });
        }else{
            initFromArguments();
        }
        return rootView;
    }


    /**
     * Unregisters from EventBus, clears handler messages and timers, removes the IM listener,
     * dismisses the gift dialog, clears the group draft and cancels the load task.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (handlerRef != null) {
            handlerRef.clear();
            messageHandler.removeCallbacksAndMessages(null);
        }
        TimerDispatchHelper.getInstance().removeTimer("chat_send_gift_tip");
        TimerDispatchHelper.getInstance().removeTimer("giftRemove");
        TimerDispatchHelper.getInstance().removeTimer("new_cp_notify");
        // 页面销毁时移除监听
        V2TIMManager.getMessageManager().removeAdvancedMsgListener(advancedMsgListener);

        TimerDispatchHelper.getInstance().removeValueKeyOrCancelTimerKey("hide_emoji");
        super.onDestroy();
        if (giftDialogRef != null) {
            if (giftDialogRef != null && giftDialogRef.get() != null && giftDialogRef.get().isVisible()) {
                giftDialogRef.get().dismissAllowingStateLoss();
                giftDialogRef.clear();
            }
        }
        RecentEmojiManager.getInstance().resetObject();
        if (chatInfo != null) {
            if (chatInfo.isGroup()) {
                V2TIMManager.getConversationManager().setConversationDraft("group_" + chatInfo.getId(), "", null);
            }
        }
        if (loadTask != null) {
            ThreadUtils.cancel(loadTask);
            loadTask = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        KeyboardUtils.unregisterSoftInputChangedListener(getActivity().getWindow());
    }

    public boolean isVisible;

    /**
     * Dismisses the styled red packet dialog, cancels all four effect queues and clears the chat's
     * cached data; chatInfo must be set.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (styleRedPacketDialog != null){
            styleRedPacketDialog.dismiss();
            styleRedPacketDialog = null;
        }
        if (group1Session !=null){
            group1Session.cancel();
        }
        if (danmuQueue !=null){
            danmuQueue.cancel();
        }
        if (giftPresenter !=null){
            giftPresenter.cancel();
        }
        if (group4Queue !=null){
            group4Queue.cancel();
        }
        chatSquareViewModel.clearChat(chatInfo.getId());
    }


    /**
     * Runs on the main thread with priority 2; while gifts are paused every event is ignored. 131
     * plays both the entrance and the decoration effect from the same JSON, 133 opens the gift
     * dialog on a gift id, 149 handles a position gift, 129 a level-up and 148 an emoji effect.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, priority = 2)
    public void onMessageEvent(MessageEvent event) {
        if (giftsPaused) {
            return;
        }
        if (event.getType() == 3) {
            startActivity(ReportActivity.createIntent(getActivity(), chatInfo.getId(), ReportActivity.REPORT_TYPE_7, chatInfo.getId(),
                    ReportActivity.SOURCE_OPTION_4));
        }else if (event.getType()==4){
            DialogHelper dialogHelper = DialogHelper.getInstance();
            dialogHelper.showRechargeDialog(getActivity(), RechargeParameters.INSTANCE.getRoomType(), RechargeParameters.INSTANCE.takeRequiredDiamond());
        } else if (event.getType() == 19) {
            requireActivity().finish();
        }else if (event.getType()==49){
            WebActivity.start(getActivity(), H5UrlHelper.getKefuChannelUrl() + UserInfo.getInstance().getUserId(), "客服");
        }else if (event.getType()==1){
            String value = event.getStringValue();
            if (StringUtils.isEmpty(value)) return;
            // Payment event 1: a "buyVip" hint shows the success dialog and stores the VIP flag,
            // and every payment sets "sp_is_pay".
            PayInfo.Pair2 pair3 = GsonUtils.fromJson(value, PayInfo.Pair2.class);
            if (pair3.getHint().equals("buyVip")) {
                DialogHelper.getInstance().showBuyVipSuccessDialog(getContext(), pair3);
                SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_vip", true);
                this.isVisible = true;
            }
            SPUtils.getInstance(UserInfo.getInstance().getUserId()).put("sp_is_pay", true);
        }else if (event.getType()==84){
            chatLayout.getTvNextView().setVisibility(View.GONE);
        }else if (event.getType()==132){
              showDanmu(event);
        }else if (event.getType()==131){
            showEntranceEffect(event);
            playDecorateEffect(event);
        }else if (event.getType()==133){
            GiftListBean giftListBean = new GiftListBean();
            String value = event.getStringValue();
            int i = CommonUtils2.parseIntSafe(value);
            giftListBean.setId(i);
            showFamilyGiftDialog(giftListBean,0);
        }else if (event.getType() == 149){
            handlePositionGift((PositionGiftBean) event.getObjValue());
        }else if (event.getType()== 129){
            showLevelUpEffect(event.getStringValue());
        }else if (event.getType()==148 && event.getObjValue() instanceof Emoji){
            playEmojiEffect((Emoji) event.getObjValue());
        }
    }

    /**
     * Pauses gift playback and clears queued animations, unregisters the text watcher and leaves @
     * mode.
     */
    @Override
    public void onPause() {
        super.onPause();
        AppLogger2.verbose(TAG,"onPause:"+this);
        giftsPaused = true;
        giftPlayView.stopAndClearAnimations();
        chatLayout.getInputLayout().unRegisterTextChangedListener();
        isAtMode = false;
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.onPause();
        }
    }

    /**
     * Re-reads chatInfo and familyId from the arguments, resumes gifts, starts the group chat
     * once, and reinstalls the IM listener on every resume for groups.
     */
    @Override
    public void onResume() {
        super.onResume();
        AppLogger2.verbose("fkTestChat","onResume:" + this);
        giftsPaused = false;
        giftPlayView.resumeReceiveAnimations();  // 恢复Gift动画接收
        if (getArguments() != null) {
            chatInfo = (ChatInfo) getArguments().getSerializable("ChatInfo");
            if (chatInfo == null) return;
            if (chatInfo.getType() == 2) {
                chatInfo = GsonUtils.fromJson(GsonUtils.toJson(chatInfo), GroupInfo.class);
            }
            familyId = ChatSquareMemoryCache.INSTANCE.extractTgsNumber(chatInfo.getId());
        }
        if (isAutoScroll) {
            isAutoScroll = false;
            startGroupChat("init", 0);
            ArrayMap arrayMap = new ArrayMap<>();
            arrayMap.put("source", resolveChatGroupName(chatInfo.getId(),chatInfo.getChatName()));
            PointReporter.INSTANCE.recordEvent("groupchat_page",arrayMap);
        }
        chatLayout.getInputLayout().registerTextChangedListener();

        if (chatInfo!=null&&chatInfo.isGroup()){
            listenGroupMessages();
        }
        if (chatLayout != null && chatLayout.getInputLayout() != null) {
            chatLayout.getInputLayout().addGuideAboveTargetView();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        new ChatViewBinder().bindView(this);
        if (chatLayout!=null){
            // The keyboard panel is created 100 ms after the view is created.
            chatLayout.postDelayed(() -> {
                createKeyboardPanel();
            },100);
        }
        chatLayout.getBgIv().setImageResource(R.mipmap.zentetec_ic_squra);
    }

    private void createKeyboardPanel() {
        chatLayout.onKeyBoardPanelCreate(this);
    }

    private void scrollMessageToEnd() {
        chatLayout.getMessageLayout().scrollToEnd();
    }

    private void showTextInputKeyboard() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().mTextInput);
    }

    private void showKeyboardForTextInput() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().mTextInput);
    }

    /**
     * Unlocks reconnectChat; posted one second after startGroupChat.
     */
    private void enableInput() {
        isInputEnabled = true;
    }

    private void showInputText() {
        KeyboardUtils.showSoftInput(chatLayout.getInputLayout().getInputText());
    }

    private void refreshScrollButton() {
        updateScrollToBottomButton();
    }

    /**
     * Entry point for input bar sends; blocked chats stop here. In groups, text sent with danmu on
     * is marked isDanmu. When the shared provider is not the adapter's, the manager is rebound to
     * this chat and the adapter's provider before sending.
     */
    @Override
    public void subMoneyMessage(MessageInfo info) {
        if (getActivity() != null) {
            AntiCheatHelper.trackView(getActivity().findViewById(R.id.send_btn), AntiCheatHelper.sendButtonLabel);
        }

        if (chatActive) {
            presenter.showRemoveBlackListDialog(getContext(), CommonUtils2.parseLongSafe(chatInfo.getId()));
            return;
        }
        CloudCustomDataBean customDataBean = null;
        if (info.getTimMessage() != null) {
            customDataBean = MessageInfoUtil.getCloudCustomData(info);
        }
        if (isGroupChat()) {
            if (customDataBean == null) {
                customDataBean = new CloudCustomDataBean();
            }
            if (info.getMsgType() == MessageInfo.MSG_TYPE_TEXT && isShowingTip) {
                customDataBean.isDanmu = true;
            }
        }
        info.getTimMessage().setCloudCustomData(GsonUtils.toJson(customDataBean));
        if (chatLayout.mAdapter != null) {
            ChatProvider chatProvider = GroupChatManagerKit.getInstance().getCurrentProvider();
            LogUtils.e("chatProvider:" + chatProvider);
            if (chatProvider != null || chatLayout.mAdapter == null) {
                MessageListAdapter adapter = chatLayout.mAdapter;
                if (adapter == null || chatProvider == adapter.iChatProvider) {
                    sendMessage(info);
                    return;
                }
            }
            // Rebind the shared provider to this chat before sending
            GroupChatManagerKit.getInstance().setCurrentChatInfo(chatInfo);
            if (isGroupChat()) {
                GroupChatManagerKit.getInstance().mCurrentProvider = (ChatProvider) chatLayout.mAdapter.iChatProvider;
                if (GroupChatManagerKit.getInstance().mCurrentProvider != null) {
                    GroupChatManagerKit.getInstance().mCurrentProvider.setAdapter(chatLayout.mAdapter);
                }
            }
        }
        sendMessage(info);
    }

    private Unit applyRedPacketUpdate(MessageInfo iInfo, RedPacketMsgBody redPacket) {
        updateRedPacketMessage(iInfo, redPacket);
        return null;
    }


    public final void updateCloseNum(V2TIMMessage messageExtra) {
        CloudCustomDataBean messageBean = MessageInfoUtil.getCloudCustomData(messageExtra);
        if (messageBean == null) return;
        if (messageBean.getMsgState()>0){
            if (chatLayout.getChatManager().getCurrentProvider() != null) {
                chatLayout.getChatManager().getCurrentProvider().updateRewardMessage(messageExtra.getMsgID(), messageBean);
            }
        }
        if (messageBean.getMsgState()!= 2){
            if (!StringUtils.isEmpty(messageBean.getFreeMsgTips())){
                showNonMemberNotice(messageBean.getFreeMsgTips());
            }
        }
        ReplyPreviewBean replyPreviewBean = messageBean.getReplyPreviewBean();
        if (replyPreviewBean !=null && replyPreviewBean.getRevokeState() == 1 ){
            if (chatLayout.getChatManager().getCurrentProvider() != null) {
                chatLayout.getChatManager().getCurrentProvider().updateRewardMessage(messageExtra.getMsgID(), messageBean);
            }
        }
        if (getActivity() != null && !StringUtils.isEmpty(messageBean.getCloseNum())) {
            if (Double.parseDouble(messageBean.getCloseNum()) > 0) {
                currentSort = messageBean.getCloseNum();
                chatLayout.setCloseNum(currentSort);
                chatLayout.loadIntimacyImg(R.mipmap.zentetec_heart);
            }
            if (Double.parseDouble(currentSort) >= 5 && !UserInfo.getInstance().isMan() && !isAtAll) {
                chatLayout.getInputLayout().showAksGift();
            }
            LogUtils.e("更新亲密度===" + currentSort);
        }
    }


    public boolean isGroupChat() {
        return chatInfo != null && chatInfo.isGroup();
    }


   
    public final int getCrystalLevel() {
        return AppRuntimeKt.getCurrentUserExt().getCrystalLevel();
    }


    public final int getLeftFreeBulletCount() {
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }


    public final int getMaxCardLevel() {
        return AppRuntimeKt.getCurrentUserExt().getMaxCardLevel();
    }



    /**
     * Puts each received gift at the head of the play queue.
     */
    public GiftSendListener giftSendListener = new GiftSendListener() {
        @Override
        public void onReset() {

        }

        @Override
        public void onGiftReceived(FamilyGiftModel giftMessage, String s) {

            giftPlayView.addToFirst(giftMessage);
        }
    };


    /**
     * Passes the chat id and the given id to presenter.requestReward.
     */
    private void requestGiftReward(int msgId) {
        presenter.requestReward(this, chatInfo.getId(), msgId);
    }



    // 发送打赏礼物
    private void sendRewardGift(GiftListBean item) {
        // Sends the chosen gift to the chat by its id as a string.
        presenter.sendGift(getActivity(), chatInfo.getId(),
                item.getId() + "", false, null);

    }




    /**
     * Unit-returning dismiss callback of the plain status dialog.
     */
    private Unit handleRedPacket(MessageInfo redPacketMsgBean, RedPacketMsgBody redPacketBody) {
        updateRedPacketMessage(redPacketMsgBean, redPacketBody);
        return null;
    }



    /**
     * Locates the packet's message, then shows its status dialog through showRedPacketStatus.
     */
    public final void applyRedPacketResult(CheckRedPacketStatusResult result) {
        findRedPacketMessage(result, mm -> showRedPacketStatus(result, mm));
    }



    public final void openFamilyDataPage(String familyId, String fromUser, long timestamp) {
        Intent intent = new Intent(this.requireActivity(), FamilyDataActivity.class);
        // familyId must be a decimal integer string, or parseInt throws before the activity starts.
        intent.putExtra("extraCommon", Integer.parseInt(familyId));
        intent.putExtra("extraCommon2", fromUser);
        // timestamp is in seconds and is passed on in milliseconds: 1700 becomes 1,700,000.
        intent.putExtra("extraCommon3", timestamp * 1000);

        startActivity(intent);
    }


    ///展示祝福内容
    public final void showBlessingText(MessageInfo messageInfo, String extra) {
        // Fetches CP blessing texts and sends the first one mentioning both CP users. Normal
        // messages take the users from toMember and fromMember in the payload's content;
        // "TEXT_AT_CP" takes them from atUserList and atUserMap in the cloud data. The message is
        // flagged with local custom int 1 first, and a non-empty extra is a row index to refresh.
        familyViewModel.getFamilyWelcomText("CP_BLESSING", new ResponseCallback<FamilyWelComeText>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<FamilyWelComeText> response) {
                if (response.getData() != null) {
                    if (CollectionUtils.isNotEmpty(response.getData().getTexts())) {
                        if (StringUtils.isEmpty(extra) || !extra.equals("TEXT_AT_CP")) {
                            messageInfo.getTimMessage().setLocalCustomInt(1);
                            ArrayList<String> atUsersList = new ArrayList<>(2);
                            Map<String, String> atUserMap = new HashMap<>(2);
                            V2TIMMessage timMessage = messageInfo.getTimMessage();
                            if (timMessage == null) return;
                            String fromUser = timMessage.getCloudCustomData();
                            V2TIMCustomElem v2TIMCustomElem = timMessage.getCustomElem();
                            JsonUtils.getString(fromUser, "");
                            if (v2TIMCustomElem == null) return;
                            if (v2TIMCustomElem.getData() == null) return;
                            String jsonstr = new String(v2TIMCustomElem.getData());
                            try {
                                JSONObject jSONObject = new JSONObject(jsonstr);
                                String content1 = jSONObject.getString("content");
                                final JSONObject toMember = JsonUtils.getJSONObject(content1, "toMember", null);
                                final JSONObject fromMember = JsonUtils.getJSONObject(content1, "fromMember", null);
                                String toUserNickName = toMember.getString("nickName");
                                String fromUserNickName = fromMember.getString("nickName");
                                final String toUse = toMember.getString("userId");
                                final String from = fromMember.getString("userId");
                                //添加两个用户
                                atUsersList.add(toUse);
                                atUsersList.add(from);
                                //添加两个用户昵称
                                atUserMap.put(toUse, toUserNickName);
                                atUserMap.put(from, fromUserNickName);
                                sendAtMessage(atUsersList, atUserMap, response.getData().getTexts().get(0), "TEXT_AT_CP");
                                if (chatLayout != null
                                        && chatLayout.getMessageLayout().getAdapter() != null
                                        && !StringUtils.isEmpty(extra)) {
                                    chatLayout.getMessageLayout()
                                            .getAdapter()
                                            .notifyItemChanged(Integer.parseInt(extra));
                                }
                            } catch (Exception e) {
                                return;
                            }
                        } else {
                            //@CP消息
                            messageInfo.getTimMessage().setLocalCustomInt(1);
                            String str = messageInfo.getTimMessage().getCloudCustomData();
                            try {
                                ArrayList<String> arrayList = new ArrayList<>(2);
                                Map<String, String> map = new HashMap<>(2);
                                JSONObject object = new JSONObject(str);
                                JSONArray jSONArray = object.optJSONArray("atUserList");
                                JSONObject o = object.optJSONObject("atUserMap");
                                for (int i = 0; i < jSONArray.length(); i++) {
                                    String atUser = jSONArray.getString(i);
                                    arrayList.add(atUser);
                                    map.put(atUser, o.optString(atUser));
                                }
                                sendAtMessage(arrayList, map, response.getData().getTexts().get(0), "TEXT_AT_CP");
                            } catch (Exception e) {
                            }
                        }

                    }


                }
            }
        });

    }



    /**
     * Order-sensitive list equality: [1, 2] and [2, 1] differ.
     */
    public final boolean isEqual(List<Integer> l1, List<Integer> l2) {
        if (l1.equals(l2)) {
            return true;
        } else {
            return false;
        }
    }



    private void showBuyVipDialog() {

        DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
    }



    public ThreadUtils.ThreadTask threadTask;


    /**
     * Loads messages into the layout with a ChatCommonCallback bound to this fragment.
     */
    public final void loadChatMessages() {
        chatLayout.loadChatMessages(null, new ChatCommonCallback(this));
    }

    // 点击重试：隐藏错误布局并重新加载
    private Unit onRetryClick(View view) {
        bottomContainer.setVisibility(View.GONE);
        loadChatMessages();
        return null;
    }

    /**
     * Any non-zero code shows the error bar with a tap handler that reloads messages and ignores
     * taps within 2000 ms of the previous one.
     */
    @Override
    void onLoadResult(int i, String s) {
        if (i != 0) {
            bottomContainer.setVisibility(View.VISIBLE);
            hintTextView.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
            hintTextView.setOnClickListener(new DebounceClickListener(2000, view -> onRetryClick(view)));
        }
    }


    /**
     * Only the first chosen photo is compressed and sent, through a FileProvider URI; a failed
     * compression sends nothing.
     */
    public final void pickImageAndSend() {

        PhotoPickerHelper.getInstance().openCropAlbum(false, getActivity(), new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    //压缩图片
                    ImageCompressor.compressImageHigh(getContext(), new File(resultPhotos.get(0).path), new ImageCompressor.CompressListener() {
                        @Override
                        public void OnDone(File file) {
                            if (getActivity() != null) {
                                Uri routerUri = FileProviderHelper.getUriForFile(getContext(), file);

                                if (routerUri != null) {
                                    MessageInfo routerImage = MessageInfoUtil.buildImageMessage(routerUri, true);
                                    sendMessage(routerImage);
                                }
                            }
                        }

                        @Override
                        public void OnDone(List<File> files) {

                        }

                        @Override
                        public void OnFail() {


                        }
                    });

                }
            }
        });


    }



    @Override
    public int getLayoutId() {
        return R.layout.chat_fragment;
    }


    @NonNull
    @Override
    public View getRootView() {
        return rootView;
    }


    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
    }





    @Override
    public boolean isSendDisabled() {
        return false;
    }


    @Override
    public ComboClickView getComboClickView() {
        return null;
    }


    @Override
    public boolean shouldShowTip() {
        return false;
    }


    @Override
    public void showAuthPrompt() {

        DialogHelper.getInstance().showAuthDialog(requireActivity());
    }


    @Override
    public void showGiftDialog() {
        showFamilyGiftDialog(null, 0);
    }


    @Override
    public void showRewardGifts(List<GiftListBean> response) {
        DialogHelper.getInstance().showRewardGiftDialog(getActivity(), response, item -> {
            sendRewardGift(item);
        });

    }



    @Override
    public void onChatDeactivated() {
        chatActive = false;
    }


    @Override
    public void onChatActivated() {
        chatActive = true;
    }


    @Override
    public void showReceivedGift(GiftListBean bean) {
        giftPlayView.receiveGift(presenter.buildGiftModel(bean));
    }


    // 礼物类型映射：3 -> 2，4 -> 1，其他 -> 0
    public int mapGiftType(int type) {
        // For example mapGiftType(3) is 2 and mapGiftType(7) is 0; the result selects the gift
        // dialog's initial state.
        if (type == 1) {
            return 0;
        }
        if (type == 2) {
            return 0;
        }
        if (type == 3) {
            return 2;
        }
        if (type == 4) {
            return 1;
        }
        return 0;
    }



    @Override
    public void onConfsLoaded(List<Conf> confs) {
    }


    @Override
    public void onAirdropUpdated(int airdropId, Airdrop updatedAirdrop) {
    }


    @Override
    public void onAirdropRecords(ArrayList<AirdropRecord> records) {
    }


    @Override
    public void onAirdropDetails(AirdropDetails details) {
    }


    @Override public void onAirdropCreated(String airdropId, String airdropType) {
    }


    @Override public void onAirdropReceived(Airdrop airdrop) {
    }


    @Override public void onTipShown(String message) {
    }


    @Override public void onLoadFinished() {
    }


    @Override public void onChatDetailLoaded(ChatDetailResponse chatDetail) {
    }


    @Override public void onChatDetailsLoaded(ChatDetailResponse chatDetail, boolean isFirstPage) {
    }


    @Override public void onLoadComplete() {
    }


    @Override public void onBannersLoaded(List<BannerBean> banners) {
    }


    @Override public void onGiftsCleared() {
    }


    @Override public void onAirdropLoaded(AirdropDetails airdropDetails, AirdropList airdropList) {
    }


    @Override public void onAirdropDetailsLoaded(AirdropDetails details) {
    }


    @Override
    public void showCenterDialog(String s) {
        DialogHelper.getInstance().showCommonCenterDialog(this.getContext(), s);
    }
}
