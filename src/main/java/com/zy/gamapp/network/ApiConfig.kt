/*
 * Holds the app's mutable network settings: the server base URL, which ServerEnvironment reads to
 * tell production from test, and a new-UI switch that can be loaded from manifest meta-data.
 */
package com.zy.gamapp.network

import android.content.pm.PackageManager
import com.blankj.utilcode.util.AppUtils
import com.zy.gamlib.base.BaseApplication

object ApiConfig {
  /**
   * 服务器 base url
   */
  var baseUrl = ""

  /**
   * NEW_UI 配置(新ui)
   */
  var newUiEnabled = false

  /**
   * 是否生产服
   */
  val isProductionServer: Boolean
    get() = ServerEnvironment.isProductionServer

  /**
   * 读取 meta-data 中的 NEW_UI 配置
   */
  fun readNewUiFlag(): Boolean {
    // The return inside apply leaves readNewUiFlag itself, and the result is not stored in
    // newUiEnabled, so callers must assign it.
    BaseApplication.application.apply {
      val appInfo =
        packageManager.getApplicationInfo(AppUtils.getAppPackageName(), PackageManager.GET_META_DATA)
      return appInfo.metaData?.getBoolean("NEW_UI", false) == true
    }
  }
}
