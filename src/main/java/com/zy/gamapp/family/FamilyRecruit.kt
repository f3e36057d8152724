/*
 * Groups a diamond count, a list of recruitment items, one single item, and records.
 */
package com.zy.gamapp.family

data class FamilyRecruit(
    val diamond: Int,
    val familyRecruitments: ArrayList<FamilyRecruitItem>,
    val familyRecruitment: FamilyRecruitItem,
    val familyRecruitmentRecords: ArrayList<FamilyRecruitDetailItem>
)
