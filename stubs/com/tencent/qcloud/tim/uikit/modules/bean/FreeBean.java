// Stand-in: the TUIKit chat UI kit (FreeBean: one free bag of the input bar).
package com.tencent.qcloud.tim.uikit.modules.bean;

import com.tencent.qcloud.tim.uikit.modules.message.LuckyBagEvent;

public class FreeBean {
    private int useMode;
    private LuckyBagEvent luckBean;

    /** 5: a lucky bag. */
    public int getUseMode() { return useMode; }
    public LuckyBagEvent getLuckBean() { return luckBean; }
    public void setLuckBean(LuckyBagEvent luckBean) { this.luckBean = luckBean; }
}
