package com.zy.gamapp.family

/**
 * 家族职位
 */
data class FamilyPosition(
    val familyId: String,
    val maxNum: Int,
    val permission: String,
    val permissionList: List<Permission>,
    val positionId: Int,
    val positionLevel: Int,
    val positionName: String
)
