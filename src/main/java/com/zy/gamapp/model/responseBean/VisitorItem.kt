package com.zy.gamapp.model.responseBean

/**
 * 访客
 */
data class VisitorItem(
    val userId: String,
    val userName: String,
    val headImgUrl: String,
    val updateDate: Long,
    var firstSendMsg: Int,
    val viewNum: Int,
    val topTip: String,
    val bottomTip: String,
    val age: Int
)
