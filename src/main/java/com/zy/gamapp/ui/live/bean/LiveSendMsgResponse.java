/*
 * Holds the server's view of a just-sent room message and its sender. No setters or constructor
 * are declared here, so each getter returns whatever the reply filled in, or null.
 */
package com.zy.gamapp.ui.live.bean;

import com.tencent.qcloud.tuicore.model.DecorateResourceSimple;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

import java.util.List;

/** The reply to a sent room message: the sender's levels and fan-club fields as the server has them, and the text to show. */
public class LiveSendMsgResponse extends BaseResponse<LiveSendMsgResponse> {
    /**
     * The levels and fan fields are all strings, kept as the server sent them, so any numeric use
     * needs parsing first.
     */
    private String anchorLevel;
    private String richLevel;
    private String role;
    private String wishRuler;
    private String fansLevel;
    private String fansName;
    private String fansStatus;
    private String fansStyle;
    private String htmlContent;
    private List<DecorateResourceSimple> decorateResources;

    public String getAnchorLevel() {
        return anchorLevel;
    }

    public String getRichLevel() {
        return richLevel;
    }

    public String getRole() {
        return role;
    }

    public String getWishRuler() {
        return wishRuler;
    }

    public String getFansLevel() {
        return fansLevel;
    }

    public String getFansName() {
        return fansName;
    }

    public String getFansStatus() {
        return fansStatus;
    }

    public String getFansStyle() {
        return fansStyle;
    }

    public String getHtmlContent() {
        return htmlContent;
    }

    /**
     * Returns the stored list itself, not a copy; nothing here defaults it, so it may be null.
     */
    public List<DecorateResourceSimple> getDecorateResources() {
        return decorateResources;
    }
}
