/*
 * A reply type whose data is itself, carrying a room id, an sdk app id, a private map key, sinVal,
 * an int source, and the openFace and stealth flags. Every value is only stored; nothing is
 * checked or converted.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class AnswerResponse extends BaseResponse<AnswerResponse> {
    /**
     * The room id and sdk app id are Strings here, so any numeric use needs parsing first.
     */
    private String roomId;
    private String privateMapKey;
    private String sdkAppId;
    private String sinVal;
    private boolean openFace;
    private int source;
    private boolean stealth;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }

    public String getSdkAppId() {
        return sdkAppId;
    }

    public void setSdkAppId(String sdkAppId) {
        this.sdkAppId = sdkAppId;
    }

    public String getSinVal() {
        return sinVal;
    }

    public void setSinVal(String sinVal) {
        this.sinVal = sinVal;
    }

    public boolean isOpenFace() {
        return openFace;
    }

    public void setOpenFace(boolean openFace) {
        this.openFace = openFace;
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Named getStealth rather than isStealth, unlike isOpenFace, so code that expects the
     * is-prefix for booleans will not find it.
     */
    public boolean getStealth() {
        return stealth;
    }

    public void setStealth(boolean stealth) {
        this.stealth = stealth;
    }
}
