package com.zy.gamlib.base.constant

import com.blankj.utilcode.util.Utils
import com.tencent.liteav.login.UserInfo
import com.zy.gamlib.base.core.UserExt
import com.zy.gamlib.base.settings.UserAppSettings

/** The signed-in user's own extra data, kept per user. */
fun getCurrentUserExt(): UserExt = UserExt(Utils.getApp(), UserInfo.getInstance().userId.orEmpty())

/** The signed-in user's app settings, kept per user. */
fun getUserAppSettings(): UserAppSettings = UserAppSettings(Utils.getApp(), UserInfo.getInstance().userId.orEmpty())
