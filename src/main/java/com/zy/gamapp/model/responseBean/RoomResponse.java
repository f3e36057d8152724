/*
 * Carries four strings for joining a room: roomId, sdkAppId, sinVal and privateMapKey, each with a
 * getter and setter. All are strings, including sdkAppId, so a caller that needs a number must
 * parse it. Any of them may be null when absent.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class RoomResponse extends BaseResponse<RoomResponse> {
    private String roomId;
    private String sdkAppId;
    private String sinVal;
    private String privateMapKey;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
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

    public String getPrivateMapKey() {
        return privateMapKey;
    }

    public void setPrivateMapKey(String privateMapKey) {
        this.privateMapKey = privateMapKey;
    }
}
