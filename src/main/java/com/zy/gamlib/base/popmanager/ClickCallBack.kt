package com.zy.gamlib.base.popmanager

/** What a pop dialog hands back when the user picks something in it. */
fun interface ClickCallBack<D> {
    fun onResult(data: D)
}
