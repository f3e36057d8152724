/*
 * Pairs an orderInfo string with a userReport flag, holding data only.
 */
package com.zy.gamapp.business

data class AlipayOrderEntity(
    val orderInfo: String,
    val userReport: Boolean
)
