/*
 * Keeps per-user boolean flags as delegated properties, each read through the same preference
 * source and defaulting to false until set.
 */
package com.zy.gamlib.base.settings

import android.content.Context
import app.prefs.BasePreferences
import app.prefs.booleanPref as preferenceSource
import app.prefs.delegate.toDelegateProvider

/**
 * The store name includes userId, so different user ids give different store names.
 */
class UserAppSettings(context: Context, userId: String) : BasePreferences(context, "sp-settings-$userId") {
  var effectDisabled by preferenceSource().toDelegateProvider<Boolean>(false)
  var isShowFamilyNewcomerGuide by preferenceSource().toDelegateProvider<Boolean>(false)
  var agreeTencentMap by preferenceSource().toDelegateProvider<Boolean>(false)
  var upgradeToUserInfoV2Confirmed by preferenceSource().toDelegateProvider<Boolean>(false)
}
