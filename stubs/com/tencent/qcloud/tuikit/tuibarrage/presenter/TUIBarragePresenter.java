// Stand-in: the TUIKit core / live components (TUIBarragePresenter).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;
import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView;

/** The room's message channel: it holds the screen's send callback. */
public class TUIBarragePresenter implements ITUIBarragePresenter {
    private static final TUIBarragePresenter INSTANCE = new TUIBarragePresenter();
    public TUIBarrageCallBack.BarrageSendCallBack sendListener;

    public static TUIBarragePresenter getInstance() { return INSTANCE; }

    public void setSendBarrageListener(TUIBarrageCallBack.BarrageSendCallBack l) { sendListener = l; }

    public void removeBarrageListener() { sendListener = null; }

    /** A tip shows only in this device's list, as a message from the given user. */
    @Override
    public void sendLiveTipMessage(ITUIBarrageDisplayView view, String userId, String text) {
        TUIBarrageModel model = new TUIBarrageModel();
        model.message = text;
        model.extInfo.put("userId", userId);
        view.receiveBarrage(model);
    }

    /** The room's latest level-up notice, as the group message carried it. */
    public String levelUp;

    public void receiveLevelUp(String json) { levelUp = json; }
}
