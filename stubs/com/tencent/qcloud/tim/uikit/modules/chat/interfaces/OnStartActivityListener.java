// Stand-in: the TUIKit chat UI kit (OnStartActivityListener).
package com.tencent.qcloud.tim.uikit.modules.chat.interfaces;

import com.tencent.qcloud.tim.uikit.component.face.Emoji;
import com.tencent.qcloud.tim.uikit.modules.bean.FastMessageBean;
import com.tencent.qcloud.tim.uikit.modules.bean.FreeBean;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.IPermissionsCallBack;
import com.tencent.qcloud.tim.uikit.modules.family.Conf;

import java.util.List;

/** What the chat input bar asks its screen to do (its buttons, panels and emoji). */
public interface OnStartActivityListener {
    void goFinishing();
    void goMiniGame();
    void hideEmoji();
    void hideGifRcvView();
    boolean onFamilyTaskEntry(int index, Conf conf);
    void startAksGift();
    void startGift(int tag);
    void startRedPacketActivity();
    void onEmojiMove(Emoji remove);
    void onEmojiDeleteV2(Emoji emoji);
    void onInputSwitchButtonCheckedChange(boolean isCheck);
    void showEmoji();
    void showSearchEmojiDialog(List<Emoji> emojis);
    void sendAudioMessage(IPermissionsCallBack callBack, boolean isSquare);
    void sendChatterBoxesMessage();
    void sendGifMessage(Emoji emoji);
    void sendGuessTheBoxMessage();
    void sendTruthMessage();
    void sendSieveMessage();
    boolean handleStartGroupLiveActivity();
    void onStartGroupMemberSelectActivity();
    void searchGiftEmoji(String searchKey);
    void sendLocation();
    void openEmoticonActivity();
    void giveFriendVip();
    void sendFastMessage(FastMessageBean fastMessageBean);
    void addFastMessage();
    void sendFastMessage(List<FastMessageBean> fastMessages);
    void showFamilyNotice();
    void takePhotoToSend();
    void startSendPhoto();
    void startAudioCall();
    void startVideoCall();
    void shareFamily();
    void onFamilyInvite();
    void showAuthDialog();
    void quickGreet();
    void onAirDropList();
    void freeBag(FreeBean freebean);
}
