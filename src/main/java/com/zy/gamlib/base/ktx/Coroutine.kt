package com.zy.gamlib.base.ktx

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Runs the block on the main thread while the owner is alive (dropped once it is destroyed). */
fun runOnMain(owner: LifecycleOwner, block: () -> Unit) {
    owner.lifecycleScope.launch(Dispatchers.Main) { block() }
}
