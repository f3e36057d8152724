// Stand-in: the TUIKit core / live components (ITUIBarrageListener).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

/** Told whether a message typed in the send view went out. */
public interface ITUIBarrageListener {
    void onSuccess(int requestId, String message, TUIBarrageModel messageModel);

    void onFailed(int requestId, String message, TUIBarrageModel messageModel);
}
