/*
 * Carries freeTextNum and freeCallNum, two counts kept as text rather than ints, so callers must
 * parse them before doing arithmetic and must cope with null or non-numeric text.
 */
package com.zy.gamapp.model.responseBean;

import java.util.ArrayList;
import java.util.List;
import com.zy.gamapp.network.model.responseBean.BaseResponse;

public class CheckTokenBean extends BaseResponse<CheckTokenBean> {
    private String freeTextNum;
    private String freeCallNum;

    public String getFreeTextNum() {
        return freeTextNum;
    }

    public void setFreeTextNum(String freeTextNum) {
        this.freeTextNum = freeTextNum;
    }

    public String getFreeCallNum() {
        return freeCallNum;
    }

    public void setFreeCallNum(String freeCallNum) {
        this.freeCallNum = freeCallNum;
    }
}
