package com.zy.gamapp.model.responseBean

/**
 * 视频券数量
 */

data class FateMatch(val videoCouponNum:Int)
