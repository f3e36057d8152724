package com.zy.gamapp.family

/** The user's family with the user's own position in it. */
data class FamilyWrap(
    val family: Family,
    val mine: FamilyPosition
)
