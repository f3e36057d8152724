package com.zy.gamlib.base.mvvm.vm

/** The view model of a screen that keeps no state of its own. */
class CommonViewModel : BaseViewModel()
