package com.zy.gamapp.model.responseBean

import com.tencent.qcloud.tim.uikit.modules.bean.UserBase

/**
 * 缘分匹配
 */

data class FateMatchData(val freeDuration:Int,
                         val userBaseList:List<UserBase>,
                         val videoCost:Int)
