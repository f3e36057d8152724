/*
 * Shows a single location passed in the launching intent: initView attaches a
 * LocationTencentMapFragment built with this activity, then fills the name and address views from
 * the intent's LocationInfo. setupMap moves the map to that location and wires the my-location
 * button, and it reads mapFragment, so it must run only after initView has assigned it. The locate
 * button animates back to the device position at DEFAULT_ZOOM.
 */
package com.zentetec.map.choose

import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import com.zentetec.map.databinding.ZentetecMapsActivityLocationViewBinding
import com.zy.gamapp.base.onSingleClick as singleClick
import com.zy.gamlib.base.mvvm.v.BaseFrameActivity
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class LocationActivity : BaseFrameActivity<ZentetecMapsActivityLocationViewBinding, BaseViewModel>() {

    companion object {
        const val TAG = "LocationActivity"
        const val LOCATION_INFO_EXTRA = "location_info"
        const val SELECT_MODE_EXTRA = "is_select_mode"
        const val DEFAULT_ZOOM = 16f
    }

    private lateinit var mapFragment: LocationTencentMapFragment

    val isSelectMode: Boolean = true

    /**
     * Uses the typed getParcelableExtra overload on API 33 and later and the older generic one
     * below that; the !! throws if the extra is missing, so callers must always supply
     * LOCATION_INFO_EXTRA.
     */
    private val locationInfo: LocationInfo by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(LOCATION_INFO_EXTRA, LocationInfo::class.java)!!
        } else {
            intent.getParcelableExtra<LocationInfo>(LOCATION_INFO_EXTRA)!!
        }
    }

    override val viewModel: BaseViewModel by viewModels()


    /**
     * Does nothing while the fragment has no position fix (null); otherwise animates the camera to
     * it at zoom 16.
     */
    private fun moveToMyLocation(view: View) {
        // 获取当前位置
        val myLocation = mapFragment.getMyLocation()
        if (myLocation != null) {
            mapFragment.animateCamera(myLocation.latitude, myLocation.longitude, DEFAULT_ZOOM)
        }
    }

    override fun initView() {
        // 初始化地图Fragment
        mapFragment = LocationTencentMapFragment.newInstance(this)
        // Fragment transactions run asynchronously, so the fragment's map is not ready when
        // initView returns; commitAllowingStateLoss avoids the exception plain commit throws after
        // state is saved.
        supportFragmentManager.beginTransaction()
            .replace(R.id.mapLayout, mapFragment)
            .commitAllowingStateLoss()

        // 设置位置信息
        val info = locationInfo
        // A null or empty name falls back to a string resource, while a missing address hides its
        // row.
        if (info.name.isNullOrEmpty()) {
            binding.nameTv.setText(R.string.fin_mop_plugins_location2)
        } else {
            binding.nameTv.text = info.name
        }

        if (info.address.isNullOrEmpty()) {
            binding.addressTv.visibility = View.GONE
        } else {
            binding.addressTv.text = info.address
        }

        binding.backBtn.singleClick { finish() }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before initView assigns mapFragment.
     */
    fun setupMap() {
        val info = locationInfo

        // 先清除地图上的所有标记
        mapFragment.clearMap()

        // 将地图中心设置到指定位置
        mapFragment.setCenter(info.latitude, info.longitude)
        mapFragment.setGesturesEnabled(true)

        // 设置缩放级别（如果有的话）
        val zoomLevel = info.zoom ?: DEFAULT_ZOOM
        mapFragment.animateCamera(locationInfo.latitude, locationInfo.longitude, zoomLevel)

        // The listener is set here rather than in initView, so the button does nothing until
        // setupMap has run.
        binding.locationIv.setOnClickListener(this::moveToMyLocation)

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
