// Stand-in: the TUIKit core / live components (TUIBarrageCallBack).
package com.tencent.qcloud.tuikit.tuibarrage.presenter;

import com.tencent.qcloud.tuikit.tuibarrage.model.TUIBarrageModel;

public class TUIBarrageCallBack {
    public interface BarrageSendCallBack {
        void onSuccess(int code, String desc, TUIBarrageModel model);
        void onFailed(int code, String desc, TUIBarrageModel model);
    }

    public interface ActionCallback {
        void onCallback(int code, TUIBarrageModel model);
    }
}
