package com.zy.gamapp.family

import java.io.Serializable

/** A family member's user basics as the member lists carry them. */
data class UserBase(
    var userId: Int,
    var banned: Boolean,
    var accountStatus: Int,
    var gender: Int,
    var age: Int,
    var level: Int,
    var nickName: String,
    var headImgUrl: String,
    var officialAccount: Int,
    var dressUp: Any?
) : Serializable
