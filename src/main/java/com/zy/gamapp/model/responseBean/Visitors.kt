/*
 * Response data holding two nullable lists, a total count and one mutable flag.
 */
package com.zy.gamapp.model.responseBean

data class Visitors(
    val viewList: List<VisitorItem>?,
    val userBases: List<UserBasesBean>?,
    val totalCount: Int,
    var showDataDegree: Boolean
)
