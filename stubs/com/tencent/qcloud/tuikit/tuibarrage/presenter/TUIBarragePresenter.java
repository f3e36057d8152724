// Stand-in: the TUIKit core / live components (TUIBarragePresenter).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

/** The room's message channel: it holds the screen's send callback. */
public class TUIBarragePresenter {
    private static final TUIBarragePresenter INSTANCE = new TUIBarragePresenter();
    public TUIBarrageCallBack.BarrageSendCallBack sendListener;

    public static TUIBarragePresenter getInstance() { return INSTANCE; }

    public void setSendBarrageListener(TUIBarrageCallBack.BarrageSendCallBack l) { sendListener = l; }

    public void removeBarrageListener() { sendListener = null; }

    /** The room's latest level-up notice, as the group message carried it. */
    public String levelUp;

    public void receiveLevelUp(String json) { levelUp = json; }
}
