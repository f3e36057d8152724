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
) {
    companion object {
        /** Position levels (FamilyPosition.positionLevel) of the clan's head and of its deputy. */
        const val CLAN_ELDER = 1
        const val DEPUTY = 2

        @JvmStatic
        fun isClanElder(positionLevel: Int) = positionLevel == CLAN_ELDER

        @JvmStatic
        fun isDeputy(positionLevel: Int) = positionLevel == DEPUTY
    }
}
