@file:JvmName("GlideExt")

package com.zy.gamlib.base.ktx

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

/** Glide's request manager bound to this screen, page or view's lifecycle. */
fun Activity.glideWith(): RequestManager = Glide.with(this)

fun Fragment.glideWith(): RequestManager = Glide.with(this)

@JvmName("requestManager")
fun View.glideWith(): RequestManager = Glide.with(this)
