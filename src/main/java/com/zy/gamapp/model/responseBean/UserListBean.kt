/*
 * Holds one user's profile as a data class; all thirteen properties are non-null and must be given
 * at construction.
 */
package com.zy.gamapp.model.responseBean

data class UserListBean(
    val age: Int,
    val gender: Int,
    val headImgUrl: String,
    val job: String,
    val lastCity: String,
    val nickName: String,
    val realityAuth: Int,
    val updateDate: Long,
    val createDate: Long,
    val userId: String,
    val viewNum: Int,
    val highly: String,
    val birthday: String
)
