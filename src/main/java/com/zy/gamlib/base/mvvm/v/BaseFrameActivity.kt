package com.zy.gamlib.base.mvvm.v

import androidx.lifecycle.ViewModel
import com.zy.gamapp.base.BaseMvvmActivity

/** The binding + view model screen base under the name the map screens use. */
typealias BaseFrameActivity<B, VM> = BaseMvvmActivity<B, VM>
