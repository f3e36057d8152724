package com.zy.gamapp.business

/**
 * Card definition. price is the original price; the discounts are listed in priceConfigs.
 */
data class Baron(
    val cardId: String,// 卡ID
    val tips: String, //简介
    val cardLevel: Int, //	卡价格等级
    val cardName: String, // 卡名称
    val cardType: String,// 卡类型
    val createTime: Long, // 创建时间
    val id: Int, // 主键
    val modifyTime: Long,
    val price: Float, // 卡原价
    val priceConfigs: List<PriceConfig>, // 优惠列表
    val trialCount: Int, // 体验次数
)
