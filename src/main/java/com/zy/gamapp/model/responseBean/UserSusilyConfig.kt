package com.zy.gamapp.model.responseBean

/**
 * 补贴配置
 */
data class UserSusilyConfig(
    val countLimit: Int,
    val msgLimit: Int,
    val rewardTiers: List<RewardTier>
)
