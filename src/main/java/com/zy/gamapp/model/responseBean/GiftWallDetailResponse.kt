/*
 * Wraps a single gift wall entry, reusing the nested GiftPlayConfig, in a BaseResponse field with
 * a private setter.
 */
package com.zy.gamapp.model.responseBean

import com.zy.gamapp.network.model.responseBean.BaseResponse

class GiftWallDetailResponse : BaseResponse<GiftWallDetailResponse>() {

    var giftWallDetail: GiftWallDataResponse.GiftPlayConfig? = null
        private set
}
