package com.zentetec.trtc.talk.room.ktx

import com.blankj.utilcode.util.GsonUtils

/** This object as JSON (through the app's Gson). */
fun Any.toJson(): String = GsonUtils.toJson(this)
