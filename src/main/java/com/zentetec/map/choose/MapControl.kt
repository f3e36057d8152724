package com.zentetec.map.choose

import androidx.annotation.DrawableRes
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.zentetec.map.R

/**
 * 地图控制器接口
 */
interface MapControl<out M> {
    /**
     * 获取当前Activity
     */
    fun getLocationActivity(): LocationActivity

    /**
     * 设置地图中心点
     * @param latitude 纬度
     * @param longitude 经度
     */
    fun setCenter(latitude: Double, longitude: Double)

    /**
     * 设置地图缩放级别
     * @param latitude 纬度
     * @param longitude 经度
     * @param scale 缩放级别
     */
    fun animateCamera(latitude: Double?, longitude: Double?, scale: Float? = null)

    /**
     * 获取所有标记
     * @return 标记列表
     */
    fun getMarkers(): List<M>

    /**
     * 请求输入提示
     * @param keyword 关键词
     * @param city 城市
     * @param location 中心位置
     * @param callback 回调函数
     */
    fun requestInputTips(
        keyword: String,
        city: String? = null,
        location: LatLng? = null,
        callback: (result: List<String>) -> Unit
    )

    /**
     * 获取我的位置
     * @return 我的位置
     */
    fun getMyLocation(): LatLng?

    /**
     * 初始化地图视图
     */
    fun initView() {}

    /**
     * 地图是否已就绪
     * @return 是否就绪
     */
    fun isMapReady():Boolean

    /**
     * 设置地图类型
     * @param type 地图类型
     */
    fun setMapType(type: Int)

    /**
     * 设置地图位置变更监听
     * @param listener 监听器
     */
    fun setOnLocationChangeListener(listener: (lat: Double, lng: Double) -> Unit)

    /**
     * 设置地图手势监听
     * @param listener 监听器
     */
    fun setOnGestureListener(listener: () -> Unit)

    /**
     * 获取底层地图实例
     * @return 底层地图实例
     */
    fun getMap2(): Any?

    /**
     * 选中标记
     * @param latitude 纬度
     * @param longitude 经度
     * @param iconRes 标记图标
     */
    fun selectMarker(latitude: Double, longitude: Double, @DrawableRes iconRes: Int = R.drawable.zentetec_maps_map_marker)

    /**
     * 设置地图手势开关
     * @param enabled 是否启用手势操作
     */
    fun setGesturesEnabled(enabled: Boolean)

    /**
     * 设置地图点击监听
     * @param listener 监听器
     */
    fun setOnMapClickListener(listener: (lat: Double, lng: Double) -> Unit)

    /**
     * 设置地图监听器
     * @param listener 监听器
     */
    fun setMapListener(listener: MapEventListener)

    /**
     * 设置标记点击监听
     * @param listener 监听器
     */
    fun setOnMarkerClickListener(listener: (latLng: LatLng, isAdminArea: Boolean) -> Unit)

    /**
     * 清除所有标记
     */
    fun clearMarker()

    /**
     * 设置地图我的位置显示
     * @param enabled 是否启用我的位置显示
     */
    fun setMyLocationEnabled(enabled: Boolean)

    /**
     * 获取我的位置是否启用
     * @return 是否启用我的位置显示
     */
    fun isMyLocationEnabled(): Boolean

    /**
     * 清除所有图层（包括标记和覆盖物）
     */
    fun clearMap()

    /**
     * 销毁地图资源
     */
    fun destroyMap()

    /**
     * 设置地图深色模式
     * @param enabled 是否启用深色模式
     */
    fun setDarkMode(enabled: Boolean) {}

    /**
     * 地图监听接口内部接口
     */
    interface MapEventListener {
        /**
         * All three callbacks are abstract, so a listener passed to setMapListener must implement
         * each one, even with an empty body.
         */
        fun onMapClick(latLng: LatLng)
        /**
         * These callbacks get the SDK LatLng type, while the lambda listeners in this interface
         * get plain latitude and longitude doubles.
         */
        fun onMapLongClick(latLng: LatLng)
        /**
         * This has no arguments, unlike the click callbacks.
         */
        fun onMapLoaded()
    }
}
