package com.zy.gamapp.network

/**
 * 服务器环境
 */
object ServerEnvironment {

  /**
   * 非生产服时是否仍启用加密
   */
  var overrideFlag = false

  /**
   * 是否生产服务器
   */
  val isProductionServer: Boolean
    get() = !ApiConfig.baseUrl.contains("https://test.api.example", ignoreCase = true)
}
