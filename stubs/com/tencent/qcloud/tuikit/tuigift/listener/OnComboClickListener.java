// Stand-in: the TUIKit core / live components (OnComboClickListener).
package com.tencent.qcloud.tuikit.tuigift.listener;

import com.tencent.qcloud.tuicore.model.TUIGiftModel;

public interface OnComboClickListener {
    void onComboUpdate(TUIGiftModel giftInfo);
    void onComboFinish(TUIGiftModel giftInfo);
    void onComboCount(TUIGiftModel giftInfo, int count);
    void onComboSend(TUIGiftModel model, int count);
}
