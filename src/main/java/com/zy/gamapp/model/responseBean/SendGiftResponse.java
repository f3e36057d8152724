/*
 * Carries the outcome of sending a gift: an effect image, a static image, whether combo sending is
 * enabled, a diamond figure, and a PK play config type from the live-streaming module.
 */
package com.zy.gamapp.model.responseBean;

import com.tencent.liteav.showlive.ui.bean.PkGroupAttributeBean;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class SendGiftResponse extends BaseResponse<SendGiftResponse> {
    private String effectImgUrl;
    private String staticImgUrl;
    private boolean enableCombo;
    /**
     * An int here, while RechargeResponse keeps diamond as a string, so values from the two
     * replies need conversion before comparing.
     */
    private int diamond;
    /**
     * Null when not filled; check it before reading.
     */
    private PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig;

    public String getEffectImgUrl() {
        return effectImgUrl;
    }

    public void setEffectImgUrl(String effectImgUrl) {
        this.effectImgUrl = effectImgUrl;
    }

    public String getStaticImgUrl() {
        return staticImgUrl;
    }

    public void setStaticImgUrl(String staticImgUrl) {
        this.staticImgUrl = staticImgUrl;
    }

    public boolean isEnableCombo() {
        return enableCombo;
    }

    public void setEnableCombo(boolean enableCombo) {
        this.enableCombo = enableCombo;
    }

    public int getDiamond() {
        return diamond;
    }

    public void setDiamond(int diamond) {
        this.diamond = diamond;
    }

    public PkGroupAttributeBean.LivePKPlayConfig getPkPlayConfig() {
        return pkPlayConfig;
    }

    public void setPkPlayConfig(PkGroupAttributeBean.LivePKPlayConfig pkPlayConfig) {
        this.pkPlayConfig = pkPlayConfig;
    }
}
