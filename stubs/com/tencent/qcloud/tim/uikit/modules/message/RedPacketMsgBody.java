// Stand-in: the TUIKit chat UI kit (RedPacketMsgBody: the payload of a red packet message).
package com.tencent.qcloud.tim.uikit.modules.message;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RedPacketMsgBody {
    /** 1 can be opened, 2 all taken, 3 expired. */
    @IntDef({1, 2, 3})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RedPacketStatus {
    }

    /** The cover a styled red packet is drawn with. */
    public static class RedPacketCover {
        public String url;
        public String baseCoverUrl;
    }

    public int id;
    public int familyId;
    @RedPacketStatus
    public int status = 1;
    public boolean isGet;
    public String message;
    public String redPacketCreatorId;
    public String redPacketCreatorName;
    public String redPacketCreatorAvatar;
    public int amount;
    public int totalCount;
    public int remainingCount;
    public int snatchedAmount;
    private boolean mystery;
    private RedPacketCover redPacketCover;

    public boolean isMystery() { return mystery; }

    public void setMystery(boolean mystery) { this.mystery = mystery; }

    public RedPacketCover getRedPacketCover() { return redPacketCover; }

    /** The spotlight image under the cover ("" without a cover). */
    public String getBaseCoverUrl() {
        return redPacketCover == null || redPacketCover.baseCoverUrl == null ? "" : redPacketCover.baseCoverUrl;
    }
}
