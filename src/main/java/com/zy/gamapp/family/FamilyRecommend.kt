/*
 * Holds one recommended family along with the figures shown beside it: gender and region shares,
 * common-friend and speaker counts, plus optional cashbox, signed-family, tip, activity and reward
 * fields that may be null.
 */
package com.zy.gamapp.family

data class FamilyRecommend(val family: Family,//家族信息
                           val diffGenderPercent: Float,
                           val samePorvMemberPercent: Float,//地区占比
                           val province: String,//地区名
                           val sameMemberNum: Float,//共同好友数
                           val speakNum: Float,//家族发言人数
                           val familyCashbox: CrashBox?,
                           val kickFamilyName: String?,//签约家族名字
                           val tips: String?,
                           val todayActiveNum: Int?,//今日活跃人数
                           val availableDiamond: Int?//签约家族可提供奖励
)
