package com.zy.gamapp.family

/** A family's members with today's @all uses (atAllCount of atAllTotal). */
class FamilyMembers(val atAllTotal: Int, val atAllCount: Int, val members: List<FamilyMemberListItem>)
