// Stand-in: the TUIKit chat UI kit (CloseLevelUp).
package com.tencent.qcloud.tim.uikit.modules.message;

/** A closeness level-up notice: the animation to play, its button image and the page it leads to. */
public class CloseLevelUp {
    private String btnUrl;
    private String md5Key;
    private String mainUrl;
    private String redirectUrl;

    public String getBtnUrl() { return btnUrl; }

    public void setBtnUrl(String btnUrl) { this.btnUrl = btnUrl; }

    public String getMd5Key() { return md5Key; }

    public void setMd5Key(String md5Key) { this.md5Key = md5Key; }

    public String getMainUrl() { return mainUrl; }

    public void setMainUrl(String mainUrl) { this.mainUrl = mainUrl; }

    public String getRedirectUrl() { return redirectUrl; }

    public void setRedirectUrl(String redirectUrl) { this.redirectUrl = redirectUrl; }
}
