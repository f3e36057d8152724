package com.zy.gamlib.base.view

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewTreeLifecycleOwner

/** The lifecycle the view lives in: its tree's owner, else the screen it was made in. */
fun View.getLifecycleOwner(): LifecycleOwner? =
    ViewTreeLifecycleOwner.get(this) ?: context as? LifecycleOwner
