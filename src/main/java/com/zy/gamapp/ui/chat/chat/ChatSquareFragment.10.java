package com.zy.gamapp.ui.chat.chat;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import com.blankj.utilcode.util.JsonUtils;
import com.blankj.utilcode.util.StringUtils;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.liteav.showlive.model.services.room.callback.CommonCallback;
import com.tencent.qcloud.tim.uikit.modules.chat.ChatLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftModel;
import com.tencent.qcloud.tim.uikit.modules.family.FamilyGiftPlayView;
import com.tencent.qcloud.tim.uikit.modules.message.Airdrop;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropDetails;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropList;
import com.tencent.qcloud.tim.uikit.modules.message.AirdropRecord;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfoUtil;
import com.tencent.qcloud.tim.uikit.modules.message.RedPacketMsgBody;
import com.tencent.qcloud.tuicore.databinding.XuntaSeatAnimLayoutBinding;
import com.tencent.qcloud.tuikit.tuigift.view.ComboClickView;
import com.zy.gamapp.R;
import com.zy.gamapp.base.BaseChatFragment;
import com.zy.gamapp.base.ResponseCallback;
import com.zy.gamapp.dialogs.GiftAndBackpackDialog;
import com.zy.gamapp.family.CheckRedPacketStatusResult;
import com.zy.gamapp.family.FamilyDataActivity;
import com.zy.gamapp.family.FamilyViewModel;
import com.zy.gamapp.family.FamilyWelComeText;
import com.zy.gamapp.helper.DialogHelper;
import com.zy.gamapp.model.responseBean.BannerBean;
import com.zy.gamapp.model.responseBean.ChatDetailResponse;
import com.zy.gamapp.model.responseBean.GiftListBean;
import com.zy.gamapp.network.model.GamResponse;
import com.zy.gamapp.utils.FileProviderHelper;
import com.zy.gamapp.utils.ImageCompressor;
import com.zy.gamapp.utils.ThreadUtils;
import com.zy.gamapp.widgets.GiftNumberView;
import com.zy.gamlib.base.constant.AppRuntimeKt;
import com.zy.gamlib.base.utils.CollectionUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import callback.CommonCallbackDefaults;
import app.svga.DebounceClickListener;
import gift.GiftSendListener;
import photo.PhotoPickerHelper;
import app.media.PhotoListCallback;

import org.json.JSONArray;
import org.json.JSONObject;

/*聊天主ui*/
public class ChatSquareFragment extends BaseChatFragment {


    public TextView hintTextView;
    public WeakReference<Handler> handlerRef;
    public double balanceAmount;
    public FamilyViewModel familyViewModel;
    public boolean isOnlineAssistant;
    public boolean chatActive;


    public ChatLayout chatLayout;
    public ChatInfo chatInfo;//聊天信息


   
    public WeakReference<GiftAndBackpackDialog> giftDialogRef;

    public boolean isGroupChat() {
        return chatInfo != null && chatInfo.isGroup();
    }

   
    public boolean isLiked;


    public View rootView;
    public LinearLayout bottomContainer;//错误布局
    public FamilyGiftPlayView giftPlayView;

   
    public String pendingKeyword;

   
    /**
     * Read from the current user on every call, never cached here.
     */
    public final int getCrystalLevel2() {
        return AppRuntimeKt.getCurrentUserExt().getCrystalLevel();
    }

    public final int getLeftFreeBulletCount() {
        return AppRuntimeKt.getCurrentUserExt().getLeftFreeBulletMsgCount();
    }

    public final int getMaxCardLevel2() {
        return AppRuntimeKt.getCurrentUserExt().getMaxCardLevel();
    }


    public GiftSendListener giftSendListener = new GiftSendListener() {
        @Override
        public void onReset() {

        }

        @Override
        public void onGiftReceived(FamilyGiftModel giftMessage, String s) {

            // The incoming gift is inserted at the front rather than appended.
            giftPlayView.addToFirst(giftMessage);
        }
    };

    public XuntaSeatAnimLayoutBinding seatAnimBinding;

    /**
     * chatInfo must be set before this is called, since its id identifies the chat.
     */
    private void requestGiftReward(int msgId) {
        presenter.requestReward(this, chatInfo.getId(), msgId);
    }

    public GiftNumberView giftNumberView;

   

    public static final int ACTION_REPORT = 130;


    // 发送打赏礼物
    private void sendRewardGift(GiftListBean item) {
        // The gift id is sent as its decimal string form.
        presenter.sendGift(getActivity(), chatInfo.getId(),
                item.getId() + "", false, null);

    }



    /**
     * Returns null in place of a Unit value for Kotlin-style callers.
     */
    private Unit handleRedPacket(MessageInfo redPacketMsgBean, RedPacketMsgBody redPacketBody) {
        updateRedPacketMessage(redPacketMsgBean, redPacketBody);
        return null;
    }


    public final void applyRedPacketResult(CheckRedPacketStatusResult result) {
        // The status is shown only on the message that findRedPacketMessage matches to this
        // result.
        findRedPacketMessage(result, mm -> showRedPacketStatus(result, mm));
    }


    public final void openFamilyDataPage(String data, String data2, long data3) {
        Intent intent = new Intent(this.requireActivity(), FamilyDataActivity.class);
        // data must be a decimal integer string, or parseInt throws before the activity starts.
        intent.putExtra("extraCommon", Integer.parseInt(data));
        intent.putExtra("extraCommon2", data2);
        // The value is scaled by 1000, so 1700000000 is passed on as 1700000000000.
        intent.putExtra("extraCommon3", data3 * 1000);

        startActivity(intent);
    }

    ///展示祝福内容
    public final void showBlessingText(MessageInfo item1, String extra) {
        // Only the first returned text is sent. The flow depends on extra: if it is not
        // "TEXT_AT_CP", the two users are taken from the message's custom element. Otherwise the @
        // targets are copied from the cloud custom data of a message that was already an @CP
        // message.
        familyViewModel.getFamilyWelcomText("CP_BLESSING", new ResponseCallback<FamilyWelComeText>(this) {
            @Override
            public void onSuccessful(@NonNull GamResponse<FamilyWelComeText> response) {
                if (response.getData() != null) {
                    if (CollectionUtils.isNotEmpty(response.getData().getTexts())) {
                        if (StringUtils.isEmpty(extra) || !extra.equals("TEXT_AT_CP")) {
                            // The local flag is set before any parsing, so it stays set even when
                            // parsing fails below and nothing is sent.
                            item1.getTimMessage().setLocalCustomInt(1);
                            ArrayList<String> atUsersList = new ArrayList<>(2);
                            Map<String, String> atUserMap = new HashMap<>(2);
                            V2TIMMessage timMessage = item1.getTimMessage();
                            if (timMessage == null) return;
                            String fromUser = timMessage.getCloudCustomData();
                            V2TIMCustomElem v2TIMCustomElem = timMessage.getCustomElem();
                            JsonUtils.getString(fromUser, "");
                            if (v2TIMCustomElem == null) return;
                            if (v2TIMCustomElem.getData() == null) return;
                            String jsonstr = new String(v2TIMCustomElem.getData());
                            try {
                                JSONObject jSONObject = new JSONObject(jsonstr);
                                // "content" is itself a JSON string, so toMember and fromMember
                                // are read by a second parse of it.
                                String content1 = jSONObject.getString("content");
                                final JSONObject toMember = JsonUtils.getJSONObject(content1, "toMember", null);
                                final JSONObject fromMember = JsonUtils.getJSONObject(content1, "fromMember", null);
                                // A missing toMember or fromMember gives null here. The resulting
                                // NullPointerException is caught below, and no message is sent.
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
                                // A non-empty extra on this branch must be a decimal adapter
                                // position, such as "5". A non-numeric value throws after the @
                                // message has already gone out.
                                if (chatLayout != null
                                        && chatLayout.getMessageLayout().getAdapter() != null
                                        && !StringUtils.isEmpty(extra)) {
                                    chatLayout.getMessageLayout()
                                            .getAdapter()
                                            .notifyItemChanged(Integer.parseInt(extra));
                                }
                            } catch (Exception e) {
                                // Any parse failure ends the callback silently, with no retry and
                                // no error shown.
                                return;
                            }
                        } else {
                            //@CP消息
                            item1.getTimMessage().setLocalCustomInt(1);
                            String str = item1.getTimMessage().getCloudCustomData();
                            try {
                                ArrayList<String> arrayList = new ArrayList<>(2);
                                Map<String, String> map = new HashMap<>(2);
                                JSONObject object = new JSONObject(str);
                                // If atUserList or atUserMap is absent, the loop throws and
                                // nothing is sent. A user missing from the map gets an empty
                                // nickname from optString.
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
     * Equal only when both lists hold the same elements in the same order. A null l1 throws.
     */
    public final boolean isEqual(List<Integer> l1, List<Integer> l2) {
        if (l1.equals(l2)) {
            return true;
        } else {
            return false;
        }
    }


    private void showBuyVipDialog3() {

        DialogHelper.getInstance().showBuyVipDialog(getContext(), "");
    }


    public ThreadUtils.ThreadTask threadTask;

    public final void loadChatMessages() {
        chatLayout.loadChatMessages(null, new CommonCallback() {
            // 点击重试：隐藏错误布局并重新加载
            private Unit onRetryClick(View view) {
                bottomContainer.setVisibility(View.GONE);
                // Retry calls this method again, so each failure can be retried any number of
                // times.
                loadChatMessages();
                return null;
            }

            @Override
            public void onCallback(int i, String s) {
                // Only code 0 counts as success. Every other code shows the error layout and sets
                // a new retry listener.
                if (i != 0) {
                    bottomContainer.setVisibility(View.VISIBLE);
                    hintTextView.setText("\u52a0\u8f7d\u5931\u8d25\uff0c\u70b9\u51fb\u91cd\u8bd5");
                    // The 2000 passed to the debounce listener keeps repeated taps from starting
                    // overlapping reloads.
                    hintTextView.setOnClickListener(new DebounceClickListener(2000, view -> onRetryClick(view)));
                }
            }

            @Override
            public void onCallback(int i, Object o) {
                CommonCallbackDefaults.onCallback(this, i, o);
            }
        });
    }

    public final void pickImageAndSend() {

        // Only the first picked photo is used. It is compressed before sending, and an empty or
        // null result sends nothing.
        PhotoPickerHelper.getInstance().openCropAlbum(false, getActivity(), new PhotoListCallback() {
            @Override
            public void handlePhotos(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                if (resultPhotos != null && !resultPhotos.isEmpty()) {
                    //压缩图片
                    ImageCompressor.compressImageHigh(getContext(), new File(resultPhotos.get(0).path), new ImageCompressor.CompressListener() {
                        @Override
                        public void OnDone(File file) {
                            // Compression finishes later, so the message is dropped if the
                            // fragment has lost its activity by then.
                            if (getActivity() != null) {
                                Uri routerUri = FileProviderHelper.getUriForFile(getContext(), file);

                                // If no content URI can be made for the compressed file, nothing
                                // is sent.
                                if (routerUri != null) {
                                    MessageInfo routerImage = MessageInfoUtil.buildImageMessage(routerUri, true);
                                    sendMessage2(routerImage);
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
        // Opens the gift dialog with a null first argument and 0 as the second.
        showGiftDialog3(null, 0);
    }

    @Override
    public void showRewardGifts(List<GiftListBean> response) {
        DialogHelper.getInstance().showRewardGiftDialog(getActivity(), response, item -> {
            sendRewardGift(item);
        });

    }


    @Override
    public void onChatDeactivated() {
        // Cleared when the presenter reports the chat as inactive and set again on activation.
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


    /**
     * This screen leaves the following presenter callbacks empty, so their results are not shown
     * here.
     */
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
