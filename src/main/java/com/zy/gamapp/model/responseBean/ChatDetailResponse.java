/*
 * Carries two values about a chat, blackMy as an int and myLike as a boolean flag, alongside two
 * nested classes, MenuConfigList and ToUserUBBean, that declare no members.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class ChatDetailResponse extends BaseResponse<ChatDetailResponse> {
    private int blackMy;
    private boolean myLike;

    public int getBlackMy() {
        return blackMy;
    }

    public void setBlackMy(int blackMy) {
        this.blackMy = blackMy;
    }

    public boolean isMyLike() {
        return myLike;
    }

    public void setMyLike(boolean myLike) {
        this.myLike = myLike;
    }

    public static class MenuConfigList {

    }

    public static class ToUserUBBean {

    }
}
