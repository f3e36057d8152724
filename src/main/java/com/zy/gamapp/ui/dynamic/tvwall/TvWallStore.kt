package com.zy.gamapp.ui.dynamic.tvwall

import com.zy.gamapp.model.responseBean.CpWallListBean

// Shared static holder for TV wall data
object TvWallStore {
    var cpWallBean: CpWallListBean? = null

    /**
     * Null until assigned; as an object, values stay shared process-wide until reassigned.
     */
    var extra: Any? = null
}
