// Stand-in: the TUIKit core / live components (OnFunctionListener).
package com.tencent.qcloud.tuikit.tuigift.listener;

/** What the audience overlay reports to its room screen. */
public interface OnFunctionListener {
    void onClose();
    void goWeb(String url);
    void goChat();
    void onShare(String roomId);
    void sendFreeGift();
    void showPopularityListPanel(int linkCount);
    void showGiftDialog();
    void showPlayBillDialog();
    void showRichSeatsGuide();
    void showPk();
    void showRankAudienceDialog();
    void followTheAnchor();
    void onLink();
    void showAnchor(String anchorUserId, boolean isClick);
    void unFollowTheAnchor();
    void showUserCard(String userId, String nickName, boolean isClick);
    void removeTimerKey(String streamId);
    void getOneFreeGift();
    void followPkUser(boolean isPk, String anchorId);
}
