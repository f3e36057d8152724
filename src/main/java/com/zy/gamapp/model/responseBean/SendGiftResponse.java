package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class SendGiftResponse extends BaseResponse<SendGiftResponse> {
    private String originalData;
    private String data;
    private String effectImgUrl;
    private String staticImgUrl;
    private boolean enableCombo;
    private String diamond;
    private String pkPlayConfig;

    public String getOriginalData() {
        return originalData;
    }

    public void setOriginalData(String originalData) {
        this.originalData = originalData;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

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

    public String getDiamond() {
        return diamond;
    }

    public void setDiamond(String diamond) {
        this.diamond = diamond;
    }

    public String getPkPlayConfig() {
        return pkPlayConfig;
    }

    public void setPkPlayConfig(String pkPlayConfig) {
        this.pkPlayConfig = pkPlayConfig;
    }
}
