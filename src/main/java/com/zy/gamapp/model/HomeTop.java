/*
 * Describes one entry of the home top row: a key and extra text, a background image, a name, a
 * description (dsp), an icon, a jump url with an int jumpType, and optional fateData. It only has
 * getters and setters, and every field is null or 0 until set.
 */
package com.zy.gamapp.model;

import java.util.ArrayList;
import java.util.List;

public class HomeTop {
    private String key;
    private String extra;
    private String backImg;
    private String name;
    private String dsp;
    private String icon;
    private String jumpUrl;
    private int jumpType;
    /**
     * Written fully qualified because the file does not import this type; it is null until
     * setFateData is called.
     */
    private com.zy.gamapp.model.responseBean.FateMatchResponse fateData;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getBackImg() {
        return backImg;
    }

    public void setBackImg(String backImg) {
        this.backImg = backImg;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDsp() {
        return dsp;
    }

    public void setDsp(String dsp) {
        this.dsp = dsp;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getJumpType() {
        return jumpType;
    }

    public void setJumpType(int jumpType) {
        this.jumpType = jumpType;
    }

    public com.zy.gamapp.model.responseBean.FateMatchResponse getFateData() {
        return fateData;
    }

    public void setFateData(com.zy.gamapp.model.responseBean.FateMatchResponse fateData) {
        this.fateData = fateData;
    }
}
