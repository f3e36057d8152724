package com.zy.gamapp.family

/**
 * A family (guild) as the server sends it.
 */
data class Family(
    val id: Int,
    val groupId: String,
    val familyName: String,
    val coverImage: String?,
    val declaration: String?,
    val memberNum: Int,
    val level: Int = 0
)
