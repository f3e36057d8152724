package com.zy.gamapp.model.responseBean

/**
 * 团购活动信息
 */
data class GroupBuyData (var teamLevel:Int = 0,
                         var expireTime:Long = 0,
                         /** 是否弹出开团的框 */
                         var showDialog:Boolean = false,
                         /** 跳转地址 */
                         var jumpUrl:String ?= "",
                         /** 来源用户id */
                         var fromUserId:String ?= "")
