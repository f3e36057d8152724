/*
 * Holds one PK setting from the reply; pkThankDuration is an int and reads 0 unless the reply sets
 * it.
 */
package com.zy.gamapp.ui.live.bean;

import com.zy.gamapp.network.model.responseBean.BaseResponse;

/** The anchor's PK settings (actions 43, 46, 47). */
public class LivePkSettingResponse extends BaseResponse<LivePkSettingResponse> {
    private int pkThankDuration;

    public int getPkThankDuration() { return pkThankDuration; }
}
