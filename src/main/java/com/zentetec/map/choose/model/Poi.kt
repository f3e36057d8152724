package com.zentetec.map.choose.model

/** A place found near a point or by keyword; selected marks the one the user picks. */
class Poi(
    val name: String?,
    val address: String?,
    val latitude: Double,
    val longitude: Double,
    var selected: Boolean = false
)
