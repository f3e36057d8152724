package com.zy.gamapp.network.model

/** A reply of the coroutine/Net path: resultCode (0 is success), resultInfo and the payload data. */
open class GamResponse<T>() {
    var resultCode: Int = 0
    var resultInfo: String? = null
    @com.google.gson.annotations.SerializedName(value = "responseBean", alternate = ["data"]) // the server's envelope
    var data: T? = null

    /** Carries another reply's code and message over, without its data. */
    constructor(other: GamResponse<*>) : this() {
        resultCode = other.resultCode
        resultInfo = other.resultInfo
    }

    val isSuccessful: Boolean
        get() = resultCode == 0

    fun requireData(): T = data ?: throw IllegalStateException("no data: $resultCode $resultInfo")

    companion object {
        @JvmStatic
        fun <T> error(other: GamResponse<*>): GamResponse<T> = GamResponse(other)
    }
}
