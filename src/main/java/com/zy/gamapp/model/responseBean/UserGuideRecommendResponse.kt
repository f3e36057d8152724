/*
 * Response subclass typed on itself, carrying a userGuide that defaults to null.
 */
package com.zy.gamapp.model.responseBean

import com.zy.gamapp.network.model.responseBean.BaseResponse

class UserGuideRecommendResponse : BaseResponse<UserGuideRecommendResponse>() {
    val userGuide: UserGuideBean? = null
}
