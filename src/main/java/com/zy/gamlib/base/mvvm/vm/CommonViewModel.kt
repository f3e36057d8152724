package com.zy.gamlib.base.mvvm.vm

import androidx.lifecycle.ViewModel

/** The view model of a screen that keeps no state of its own. */
class CommonViewModel : ViewModel()
