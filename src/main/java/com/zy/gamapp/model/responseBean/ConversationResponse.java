/*
 * Carries a list of user ids as text with a getter and setter. The list is null until set, so
 * check it before iterating.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class ConversationResponse extends BaseResponse<ConversationResponse> {
    private List<String> userIdList;

    public List<String> getUserIdList() {
        return userIdList;
    }

    public void setUserIdList(List<String> userIdList) {
        this.userIdList = userIdList;
    }
}
