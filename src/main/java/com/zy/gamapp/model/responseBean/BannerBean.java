/*
 * One banner: its image url, redirect url, title, an int type and id, a gif flag and optional
 * recharge activity settings. It can be built empty, from an image, a link and a title, or from
 * those plus a text id that is parsed to an int.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;

public class BannerBean {
    private String redirectUrl;
    private String title;
    private int type;
    private int id;

    public String getRedirectUrl() {
        return redirectUrl;
    }

    public void setRedirectUrl(String redirectUrl) {
        this.redirectUrl = redirectUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Declared after the methods above but part of the same object; gif and rechargeActConfig are
     * not set by any constructor.
     */
    private String imageUrl;
    private boolean gif;
    /**
     * Has only a getter, so it stays null unless the object is filled some other way.
     */
    private RechargeResponse rechargeActConfig;

    public BannerBean() {
    }

    public BannerBean(String imageUrl, String redirectUrl, String title) {
        this.imageUrl = imageUrl;
        this.redirectUrl = redirectUrl;
        this.title = title;
    }

    /** A banner for a gift bag: the bag's id (as the server sends it, in text) and a title. */
    public BannerBean(String imageUrl, String redirectUrl, String id, String title) {
        this(imageUrl, redirectUrl, title);
        // "12" gives 12, and null or "" give 0. Any other text that is not a number, such as "a1",
        // makes the constructor throw NumberFormatException.
        this.id = id == null || id.isEmpty() ? 0 : Integer.parseInt(id);
    }

    public String getImageUrl() { return imageUrl; }
    public boolean isGif() { return gif; }
    public void setGif(boolean gif) { this.gif = gif; }
    public RechargeResponse getRechargeActConfig() { return rechargeActConfig; }
}
