// Stand-in: the TUIKit core / live components (ITUIBarragePresenter).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import com.tencent.qcloud.tuikit.tuibarrage.view.ITUIBarrageDisplayView;

/** Puts messages into a room's message list. */
public interface ITUIBarragePresenter {
    void sendLiveTipMessage(ITUIBarrageDisplayView view, String userId, String text);
}
