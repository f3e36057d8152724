// Stand-in: the TUIKit core / live components (ITUIBarrageDisplayView).
package com.tencent.qcloud.tuikit.tuibarrage.view;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

/** A room message list that takes messages. */
public interface ITUIBarrageDisplayView {
    void receiveBarrage(TUIBarrageModel model);
}
