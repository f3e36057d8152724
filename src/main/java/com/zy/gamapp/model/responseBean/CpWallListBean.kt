/*
 * Response model carrying a nullable list of records, each pairing a from-user and a to-user with
 * their display data.
 */
package com.zy.gamapp.model.responseBean

import com.zy.gamapp.network.model.responseBean.BaseResponse

data class CpWallListBean(
    val onTvCpRecords: List<CpEventBean>? = null,
) : BaseResponse<CpWallListBean>() {


    /**
     * All fields are nullable with defaults, so a record can be built with no arguments; bgType
     * alone is var, so it can be reassigned after construction.
     */
    data class CpEventBean(
        val id: Long? = 0,
        val fromUserId: Long? = 0,
        val toUserId: Long? = 0,
        val eventType: Int? = 0,
        val eventIcon: String? = null,
        val loopDes: String? = null,
        val createTime: String? = null,
        val dateFormat: String? = null,
        val fromHeadImg: String? = null,
        val toHeadImg: String? = null,
        val fromNickName: String? = null,
        val toNickName: String? = null,
        var bgType: Int? = 0,
    )
}
