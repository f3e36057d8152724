/*
 * Carries a user's gift wall as a BaseResponse: the owner, the total and lit gift counts, and the
 * per-gift entries, all with private setters so code outside the class can only read them.
 */
package com.zy.gamapp.model.responseBean

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase
import com.zy.gamapp.network.model.responseBean.BaseResponse

class GiftWallDataResponse : BaseResponse<GiftWallDataResponse>() {
    var userBase: UserBase? = null
        private set
    var giftWallAllNum: Int? = null
        private set
    var giftWallLightNum: Int? = null
        private set
    var giftWallList: MutableList<GiftPlayConfig>? = null
        private set


    /**
     * One gift on the wall; only effectUrl and md5Key are limited to being set inside this class.
     */
    class GiftPlayConfig {
        var giftId: Int? = null
        var source: String? = null
        var staticImgUrl: String? = null//静态礼物
        var effectUrl: String? = null
            private set
        var lightState: Int? = null
        var lightNum: Int? = null
        var title: String? = null
        var diamond: Int? = null
        var md5Key: String? = null
            private set
    }
}
