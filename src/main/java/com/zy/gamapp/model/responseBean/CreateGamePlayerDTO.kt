/*
 * Mutable model of game player creation data: account, user ids, game URL and tokens; every field
 * is nullable, and only endTime is read-only.
 */
package com.zy.gamapp.model.responseBean

data class CreateGamePlayerDTO(
    var account: String? = null,
    var userid: String? = null,
    var gameurl: String? = null,
    var continueToken: String? = null,
    var token: String? = null,
    var watchToken: String? = null,
    var add_money_result: String? = null,
    var toAccount:String? = null,
    var gameId:String? = null,
    var sameGender : String? = null,
    val endTime: Long? = null
)
