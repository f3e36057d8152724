/*
 * Carries what an update check returns: a download address and update text, the isLimit int, two
 * host values and the liveOpenState flag. Each has a plain getter and setter.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CheckUpdateResponse extends BaseResponse<CheckUpdateResponse> {
    private String downloadUrl;
    /**
     * isLimit is an int, not a boolean, so callers compare it against numbers; it reads 0 when
     * never set.
     */
    private int isLimit;
    private String updateContent;
    private String cosFileHost;
    /**
     * The field is named getSourceHost, so its accessors become getGetSourceHost and
     * setGetSourceHost, and renaming the field changes the key that a name-based parser matches.
     */
    private String getSourceHost;
    private boolean liveOpenState;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getIsLimit() {
        return isLimit;
    }

    public void setIsLimit(int isLimit) {
        this.isLimit = isLimit;
    }

    public String getUpdateContent() {
        return updateContent;
    }

    public void setUpdateContent(String updateContent) {
        this.updateContent = updateContent;
    }

    public String getCosFileHost() {
        return cosFileHost;
    }

    public void setCosFileHost(String cosFileHost) {
        this.cosFileHost = cosFileHost;
    }

    public String getGetSourceHost() {
        return getSourceHost;
    }

    public void setGetSourceHost(String getSourceHost) {
        this.getSourceHost = getSourceHost;
    }

    public boolean isLiveOpenState() {
        return liveOpenState;
    }

    public void setLiveOpenState(boolean liveOpenState) {
        this.liveOpenState = liveOpenState;
    }
}
