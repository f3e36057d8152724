package com.zy.gamapp.model.responseBean

/**
 * 补贴记录
 */
data class UserSubsidyRecord(
    val subsidyConfig: String,
    val subsidyRecord: SubsidyRecord,
    val rewardTips: List<String>,
    var subsidyConfig0: UserSusilyConfig? = null
)
