/*
 * Shows a Tencent map in a fragment, adapts it to the MapControl interface, and serves as the
 * map's own location source. Once the view exists, the map is told to take locations from this
 * fragment, so the SDK calls activate. That starts the shared LocationClient, whose fixes reach
 * onLocationChanged and are passed on to the map's listener. Markers are kept in three groups: POI
 * markers in markerList, a single selected marker, and centre markers reached through getMarkers;
 * selectMarker moves markers between the first two. newInstance sets the SDK privacy flags from
 * stored preferences before it returns a fresh fragment.
 */
package com.zentetec.map.choose

import android.content.Context
import android.content.res.Configuration
import android.graphics.BitmapFactory
import android.location.Location
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.tencent.map.geolocation.TencentLocation
import com.tencent.map.geolocation.TencentLocationListener
import com.tencent.map.geolocation.TencentLocationManager
import com.tencent.map.geolocation.TencentLocationRequest
import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory
import com.tencent.tencentmap.mapsdk.maps.LocationSource
import com.tencent.tencentmap.mapsdk.maps.SupportMapFragment
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.TencentMapInitializer
import com.tencent.tencentmap.mapsdk.maps.TencentMapOptions
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.CameraPosition
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions
import com.tencent.tencentmap.mapsdk.maps.model.MyLocationStyle
import com.tencent.tencentmap.mapsdk.maps.model.TencentMapGestureListener
import com.zentetec.map.R
import com.zy.gamlib.base.BaseApplication
import com.zy.gamlib.base.ktx.dpToPx
import java.util.LinkedList
import app.location.LocationClient

/**
 * 腾讯地图Fragment实现类
 * 封装腾讯地图SDK，提供统一的地图操作接口
 */
class LocationTencentMapFragment : SupportMapFragment(), LocationSource, TencentLocationListener, MapControl<Marker> {

    /**
     * Set in startLocate and cleared in deactivate; this fragment is its listener while it is set.
     */
    private var locationClient: LocationClient? = null
    /**
     * Listener the map hands over in activate; onLocationChanged forwards fixes to it only while
     * it is non-null.
     */
    private var locationChangedListener: LocationSource.OnLocationChangedListener? = null
    private var selectedMarker: Marker? = null // 用户选中的标记
    private val markerList = LinkedList<Marker>() // POI标记列表
    /**
     * Backing list for getMarkers; setCenter appends to it and destroyMap empties it, apart from
     * the POI and selected markers.
     */
    private val centerMarkers: MutableList<Marker> by lazy {
        mutableListOf()
    }
    /**
     * Opaque value kept for callers; setTag stores it and getMap2 returns it unchanged.
     */
    private var tag: Any? = null
    /**
     * True until the first valid fix arrives; onLocationChanged clears it after the first fix with
     * non-zero coordinates.
     */
    var firstLocate = true
    /**
     * Only ever reset to null here, in deactivate.
     */
    private var request: TencentLocationRequest? = null
    override fun getMap2(): Any? {
        return tag
    }

    fun setTag(tag: Any?) {
        this.tag = tag
    }

    override fun getMyLocation(): LatLng? {
        val loc = map?.myLocation
        // Treats a fix with latitude or longitude exactly 0.0 as no location, so callers get null
        // and not a point in the ocean.
        return if (loc != null && loc.latitude != 0.0 && loc.longitude != 0.0) {
            LatLng(loc.latitude, loc.longitude)
        } else null
    }

    override fun animateCamera(lat: Double?, lng: Double?, zoom: Float?) {
        if (map == null) {
            return
        }
        try {
            throw Exception("animateCamera")
        }catch (e:Exception){
            e.printStackTrace()
            // Any of lat, lng or zoom that is null falls back to the current camera value, and
            // tilt and bearing are always kept. For example, animateCamera(null, null, 16f) zooms
            // to 16 around the present centre. The update is posted to the view, so it runs on the
            // UI thread after the current frame.
            val current = map.cameraPosition
            view?.post {
                map.animateCamera(
                    CameraUpdateFactory.newCameraPosition(
                        CameraPosition(
                            TencentLatLng(
                                lat ?: current.target.latitude,
                                lng ?: current.target.longitude
                            ),
                            zoom ?: current.zoom,
                            current.tilt,
                            current.bearing
                        )
                    )
                )
            }

        }


    }

    override fun setCenter(centerLat: Double, centerLng: Double) {
        if (map == null) {
            return
        }
        // Each call adds a new marker and never replaces earlier ones; they pile up in getMarkers
        // until destroyMap runs.
        val cIcon =
            BitmapFactory.decodeResource(resources, R.drawable.zentetec_maps_map_marker)

        val options = MarkerOptions(TencentLatLng(centerLat, centerLng))
            .icon(BitmapDescriptorFactory.fromBitmap(cIcon))
            .anchor(0.5f, 1f)
        // The high z-index draws the centre pin above POI and selected markers, which are added
        // without one.
        options.zIndex(200f)
        val marker = map.addMarker(options)
        getMarkers().add(marker)
    }

    override fun setMapListener(listener: MapControl.MapEventListener) {
        // Camera events become listener calls: the first onCameraChange of a gesture also fires
        // onMapLoaded once, every camera step reports the current centre through onMapClick, and
        // the finished position goes through onMapLongClick. isChanging is reset on finish, so the
        // next move fires onMapLoaded again.
        map?.setOnCameraChangeListener(object : TencentMap.OnCameraChangeListener {
            private var isChanging = false

            override fun onCameraChange(position: CameraPosition?) {
                if (position == null) {
                    return
                }
                if (!isChanging) {
                    listener.onMapLoaded()
                    isChanging = true
                }
                val center = position.target
                val latLng = LatLng(center.latitude, center.longitude)
                listener.onMapClick(latLng)
            }

            override fun onCameraChangeFinished(cameraPosition: CameraPosition?) {
                if (cameraPosition == null) {
                    return
                }
                isChanging = false
                val center = cameraPosition.target
                val latLng = LatLng(center.latitude, center.longitude)
                listener.onMapLongClick(latLng)
            }
        })
    }

    override fun destroyMap() {
        // Removes the centre markers from the map before dropping them from the list; clearing the
        // list alone would leave them drawn.
        getMarkers().forEach { it.remove() }
        getMarkers().clear()
    }

    /**
     * Throws ClassCastException if the host activity is not a LocationActivity.
     */
    override fun getLocationActivity(): LocationActivity = activity as LocationActivity

    override fun setMyLocationEnabled(enabled: Boolean) {
        map?.setMyLocationEnabled(enabled)
    }

    override fun setGesturesEnabled(enabled: Boolean) {
        map?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    override fun setMapType(type: Int) {
        map?.mapType = type
    }

    /** Every marker this fragment put on the map: POI, selected and centre markers. */
    override fun clearMap() {
        // clearMarker takes care of the POI and selected markers and destroyMap takes care of the
        // centre markers, so together they cover all three groups.
        clearMarker()
        destroyMap()
    }

    /**
     * 设置我的位置图层样式
     */
    fun setupMyLocationStyle() {
        val tencentMap = map ?: return
        val style = MyLocationStyle()
        style.icon(
            BitmapDescriptorFactory.fromBitmap(
                BitmapFactory.decodeResource(resources, R.mipmap.zentetec_map_map_base2)
            )
        )
        style.myLocationType(1)
        style.strokeWidth(0)
        style.strokeColor(0)
        // The stroke width and colour are set to zero, so only this fill colour shows the accuracy
        // circle.
        style.fillColor(ContextCompat.getColor(requireActivity(), R.color.x_mop_plugins_color_location_radius_fill))
        tencentMap.setMyLocationStyle(style)
    }

    /**
     * 设置地图Logo位置
     *
     * @param offsetX 水平偏移
     */
    fun setLogoOffset(offsetX: Int) {
        // The horizontal offset gets an extra 3dp margin, and the vertical offset is fixed at 6dp.
        map?.uiSettings?.setLogoPosition(1, intArrayOf(offsetX + dpToPx(3f), dpToPx(6f)))
    }

    /**
     * 激活定位
     *
     * @param listener 定位监听器
     */
    override fun activate(listener: LocationSource.OnLocationChangedListener) {
        LogUtils.d(TAG, "activate")
        locationChangedListener = listener
        // The map calls this after setLocationSource(this) while the my-location layer is on, so
        // location starts only once the view is set up.
        startLocate()
    }

    /**
     * 停用定位
     */
    override fun deactivate() {
        locationChangedListener = null
        // The client is detached before the reference is dropped, so no later fixes reach this
        // fragment after deactivation.
        locationClient?.setListener(null)
        locationClient = null
        request = null
    }

    /**
     * 开始定位
     */
     fun startLocate(){
        LogUtils.d(TAG, "startLocate")
        locationClient =
            LocationClient.getInstance(BaseApplication.context)
        locationClient?.setListener(this)
        locationClient?.start()
        // Replays a cached fix at once as a successful result, so the map can show a position
        // before the client's first callback. This also means firstLocate can be consumed by the
        // cached value.
        LocationClient.getLastLocation()?.let {
            onLocationChanged(it, TencentLocation.ERROR_OK, "")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化视图
        initView()
        
        // The map can be null here; in that case nothing below runs, including the host activity's
        // setup.
        if (map == null) {
            return
        }
        
        // 禁用地图旋转手势
        map.uiSettings.isRotateGesturesEnabled = false
        
        // 设置定位源
        map.setLocationSource(this)
        // Turning on the my-location layer once the source is registered is what makes the map
        // call activate.
        setMyLocationEnabled(true)

        // Only the two known host types get their setup call; any other activity gets the map
        // without a callback.
        if (requireActivity() is LocationChooseActivity) {
            (requireActivity() as LocationChooseActivity).initMap()
        } else if (requireActivity() is LocationActivity) {
            (requireActivity() as LocationActivity).setupMap()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun isMapReady(): Boolean {
        // Returns true whether or not the map is non-null.
        return true
    }

    override fun setOnMapClickListener(listener: (Double, Double) -> Unit) {
        if (map != null) {
            map.setOnMapClickListener { latLng ->
                listener.invoke(latLng.latitude, latLng.longitude)
            }
        }
    }

    override fun setOnMarkerClickListener(listener: (LatLng, Boolean) -> Unit) {
        if (map != null) {
            // isPoi is true when the tapped marker has exactly the coordinates of the selected
            // marker or of any marker in markerList; since && binds tighter than ||, either match
            // is enough. Returning true consumes the tap, so the SDK does not run its default
            // marker behaviour.
            map.setOnMarkerClickListener { marker ->
                val isPoi = selectedMarker!=null && selectedMarker!!.position.latitude == marker.position.latitude && selectedMarker!!.position.longitude == marker.position.longitude
                        || markerList.any {
                    it.position.latitude == marker.position.latitude && it.position.longitude == marker.position.longitude
                }
                listener.invoke(LatLng(marker.position.latitude, marker.position.longitude),isPoi)

                true
            }
        }
    }

    override fun setOnLocationChangeListener(listener: (Double, Double) -> Unit) {
        map?.setOnMyLocationChangeListener { location ->
            listener.invoke(location.latitude, location.longitude)
        }
    }


    override fun isMyLocationEnabled(): Boolean {
        // 1013 为暗色地图类型
        return map != null && map.mapType == 1013
    }

    override fun setOnGestureListener(listener: () -> Unit) {
                if (map != null) {
            // Only onDown notifies the caller, once per touch-down. Every callback returns false,
            // so the map still pans, zooms and taps as usual.
            map.setTencentMapGestureListener(object : TencentMapGestureListener {
                override fun onMapStable() {}
                override fun onDown(x: Float, y: Float): Boolean {
                    listener.invoke()
                    return false
                }
                override fun onUp(x: Float, y: Float): Boolean { return false }
                override fun onSingleTap(x: Float, y: Float): Boolean { return false }
                override fun onDoubleTap(x: Float, y: Float): Boolean { return false }
                override fun onScroll(x: Float, y: Float): Boolean { return false }
                override fun onFling(x: Float, y: Float): Boolean { return false }
                override fun onLongPress(x: Float, y: Float): Boolean { return false }
            })
        }
    }

    /**
     * 设置选中标记，原选中标记转为POI标记
     */
    override fun selectMarker(latitude: Double, longitude: Double, iconResId: Int) {
        // Example: A is selected and B is chosen. A is removed and put back as a POI marker in
        // markerList, any POI marker sitting exactly on B is removed, and a new selected marker is
        // placed at B. If B equals A, only the selected marker is redrawn with the new icon.
        if (map == null) {
            return
        }
        
        // 如果之前有选中的标记，将其恢复为POI标记
        if (selectedMarker != null) {
            val oldMarker = selectedMarker!!
            val oldLng = oldMarker.position
            // 如果新的点与旧的点相同，则只移除旧标记并设置新标记为选中状态
            if (oldLng.latitude == latitude && oldLng.longitude == longitude) {
                selectedMarker?.remove()
                val options = createMarkerOptions(
                    TencentLatLng(latitude, longitude),
                    iconResId
                )
                selectedMarker = map.addMarker(options)
                return
            }
            // 如果新的点与旧的点不同，则将旧标记转换为POI标记
            selectedMarker!!.remove()
            // The old selection becomes a POI marker at the same spot, so it still counts as a POI
            // in setOnMarkerClickListener.
            val poiMarker = map.addMarker(createPoiMarkerOptions(oldLng))
            markerList.add(poiMarker)
        }
        
        // 移除指定位置的标记（如果存在）
        removeMarker(latitude, longitude)
        
        // 添加新的选中标记
        val options = createMarkerOptions(
             TencentLatLng(latitude, longitude),
            iconResId
        )
        selectedMarker = map.addMarker(options)
    }

    override fun clearMarker() {
        // Only the POI list and the selected marker are cleared here; the centre markers in
        // getMarkers stay on the map.
        for (marker in markerList) {
            marker?.remove()
        }
        markerList.clear()
        
        if (selectedMarker != null) {
            selectedMarker!!.remove()
        }
        selectedMarker = null
    }

    /**
     * 接收到定位结果时调用
     */
    override fun onLocationChanged(location: TencentLocation?, error: Int, reason: String?) {
        // A fix is used only when it is reported OK and neither coordinate is exactly 0.0; any
        // other fix is ignored apart from logging.
        if (error == TencentLocation.ERROR_OK && location != null &&
            location.latitude != 0.0 && location.longitude != 0.0) {
            // 将TencentLocation转换为Android Location
            val androidLocation = Location(location.provider)
            androidLocation.setLatitude(location.latitude)
            androidLocation.setLongitude(location.longitude)
            androidLocation.setAccuracy(location.accuracy)
            
            val direction = location.direction
            // direction can be NaN when no heading is known; bearing is set only when a real value
            // exists.
            if (!direction.isNaN()) {
                androidLocation.setBearing(direction.toFloat())
            }
            
            if (locationChangedListener != null) {
                locationChangedListener?.onLocationChanged(androidLocation)
            }
            
            // Only the first valid fix moves the camera, to zoom 16, and only in
            // LocationChooseActivity; later fixes leave the camera where the user put it.
            if (firstLocate) {
                if (requireActivity() is LocationChooseActivity) {
                    animateCamera(location.latitude, location.longitude, 16F)
                }
                firstLocate = false
            }
        }
        // Every non-OK callback shows the toast, so repeated failures show it each time.
        if (error != TencentLocation.ERROR_OK) {
            // 定位失败
            ToastUtils.showShort("定位失败，请检查系统定位服务或应用定位权限是否已开启")
        }
        LogUtils.e(
            TAG, "onLocationChanged: error=$error, reason=$reason ,locationChangedListener:$locationChangedListener"
        )
    }

    override fun onStatusUpdate(name: String?, status: Int, desc: String?) {
        LogUtils.e(
            TAG, "onStatusUpdate: name=$name, status=$status, desc=$desc"
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Turns off the my-location layer after the view is gone, so the map no longer needs this
        // fragment as its location source.
        setMyLocationEnabled(false)
    }

    companion object {
        const val TAG = "LocationTencentMapFragment"

        /**
         * 创建新的Fragment实例
         */
        fun newInstance(context: Context): LocationTencentMapFragment {
            // 检查腾讯地图与腾讯定位的隐私协议：优先使用各自设置，其次使用通用 "agree"
            var agreeTencentMap: Boolean
            var agreeLocationPrivacy: Boolean
            // Reads the map-specific and location-specific privacy flags first.
            agreeTencentMap =
                MapSdkPreferences.getTencentMapAgreePrivacy(BaseApplication.context)
            agreeLocationPrivacy =
                MapSdkPreferences.getTencentLocationAgreePrivacy(BaseApplication.context)
            // If either flag is false, both are replaced by the shared "agree" value. For example,
            // map=true, location=false and agree=true makes both true, while agree=false makes
            // both false even though map was true.
            if (!(agreeTencentMap && agreeLocationPrivacy)) {
                val legacy = SPUtils.getInstance().getBoolean("agree")
                agreeTencentMap = legacy
                agreeLocationPrivacy = legacy
            }
            // 根据各自开关设置
            try {
                // Errors from the SDK privacy setters are swallowed, so newInstance always goes on
                // to return a fragment.
                TencentMapInitializer.setAgreePrivacy(agreeTencentMap)
            } catch (_: Throwable) {
                // ignore
            }
            try {
                TencentLocationManager.setUserAgreePrivacy(agreeLocationPrivacy)
            } catch (_: Throwable) {
                // ignore
            }
            // The fragment is still created without consent; the toast only tells the user.
            if (!(agreeTencentMap && agreeLocationPrivacy)) {
                LogUtils.e(TAG, "newInstance: please agree tencent map and location privacy first!")
                ToastUtils.showShort("请先同意腾讯地图和定位隐私协议")
            }
         TencentMapOptions().setMapKey("YOUR_TENCENT_MAP_KEY")
            LogUtils.d(TAG, "newInstance: mapAgree=$agreeTencentMap, locationAgree=$agreeLocationPrivacy")
            return LocationTencentMapFragment()
        }
    }
    
    // 移除指定位置的标记（如果存在）
    private fun removeMarker(latitude: Double, longitude: Double) {
        // Compares exact double coordinates and removes only the first match, from both the map
        // and markerList.
        if (markerList.isEmpty()) return
        
        var foundIndex = -1
        for (i in markerList.indices) {
            val marker = markerList[i]
            if (marker?.position?.latitude == latitude && 
                marker.position?.longitude == longitude) {
                foundIndex = i
                break
            }
        }
        
        if (foundIndex != -1) {
            markerList[foundIndex].remove()
            markerList.removeAt(foundIndex)
        }
    }

    override fun getMarkers(): MutableList<Marker> {
        return centerMarkers
    }

    private fun createMarkerOptions(lng: LatLng, iconResId: Int): MarkerOptions {
        val srcBitmap = BitmapFactory.decodeResource(
            resources,
            iconResId
        )
        // The POI-history icon is anchored at its centre; any other icon is anchored at its bottom
        // centre, so the tip of the pin sits on the coordinate.
        val anchorY = if (iconResId == R.drawable.zentetec_maps_map_poi_history_item) {
            0.5f
        } else {
            1.0f
        }

        val options = MarkerOptions(lng)
            .icon(BitmapDescriptorFactory.fromBitmap(srcBitmap))
            .anchor(0.5f, anchorY)
        return options
    }

    /**
     * Uses the same icon and centre anchor as createMarkerOptions gives the POI-history resource,
     * so converted POI markers look like other POI markers.
     */
    private fun createPoiMarkerOptions(location: LatLng): MarkerOptions {
        val srcBitmap = BitmapFactory.decodeResource(
            resources,
            R.drawable.zentetec_maps_map_poi_history_item
        )
        val options = MarkerOptions(location)
            .icon(BitmapDescriptorFactory.fromBitmap(srcBitmap))
            .anchor(0.5f, 0.5f)
        return options
    }

    /**
     * Never calls callback, so callers waiting on tips get no response.
     */
    override fun requestInputTips(
        keyword: String,
        city: String?,
        location: LatLng?,
        callback: (List<String>) -> Unit
    ) {
        // 腾讯地图实现中为空操作
    }

    override fun setDarkMode(dark: Boolean) {
        // The flag picks one of two fixed map type values; 1013 is the value isMyLocationEnabled
        // also checks.
        if (dark) {
            map?.mapType = 1013
        } else {
            map?.mapType = 1000
        }
    }
}
