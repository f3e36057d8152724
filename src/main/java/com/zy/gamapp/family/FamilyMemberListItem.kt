package com.zy.gamapp.family

import java.io.Serializable

/** One row of a member list (a family's or a chat square's); type "all" stands for @all. */
class FamilyMemberListItem(
    var type: String,
    var status: Int,
    var positionLevel: Int,
    var createDate: Long,
    var positionId: Int,
    var familyId: Int,
    var familyName: String,
    var contribution: Int,
    var online: Boolean,
    var muted: Boolean,
    var weekContribution: Int,
    var positionName: String,
    var level: Int,
    var wealthLevel: Int,
    var charmLevel: Int,
    var giftDiamond: Int,
    var lastActiveTime: Long,
    var userBase: UserBase,
    var userId: String,
    var isSelected: Boolean,
    var isMystery: Boolean
) : Serializable
