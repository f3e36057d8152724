/*
 * Lets the user pick a place on a Tencent map and returns it to the caller as a LocationInfo extra
 * with RESULT_OK. initView puts the map fragment in place, and initMap then wires up the marker,
 * the search box, both POI lists and the map listener. A long press on the map runs a nearby
 * search that fills poiAdapter with one entry preselected. Typing runs a debounced keyword search
 * into searchAdapter, centred on the last recorded map position. Picking an entry from either list
 * moves the camera and marks that POI selected, and the send button returns the selected POI.
 * currentLocation, searchState and cancelNextCameraFinish are the state these paths share.
 */
package com.zentetec.map.choose

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ScreenUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.gyf.immersionbar.ImmersionBar
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import com.zentetec.map.choose.model.Poi
import com.zentetec.map.choose.searcher.PoiAdapter
import com.zentetec.map.choose.searcher.PoiSearchListener
import com.zentetec.map.choose.searcher.PoiSearcher
import com.zentetec.map.choose.searcher.TencentPoiSearcher
import com.zentetec.map.databinding.ZentetecMapsActivityLocationChooseBinding
import com.zy.gamlib.base.ktx.animateWidth
import com.zy.gamlib.base.ktx.dpToPx
import com.zy.gamlib.base.ktx.hide
import com.zy.gamapp.base.setOnSingleClick
import com.zy.gamlib.base.mvvm.v.BaseFrameActivity
import com.zy.gamlib.base.mvvm.vm.BaseViewModel

class LocationChooseActivity :
    BaseFrameActivity<ZentetecMapsActivityLocationChooseBinding, BaseViewModel>() {

    companion object {
        const val TAG = "LocationActivity"

        const val EXTRA_LOCATION_INFO = "location_info"
        const val DEFAULT_ZOOM = 16f
    }

    override val viewModel: BaseViewModel by viewModels<BaseViewModel>()

    /**
     * Read lazily from the launching intent, using the typed overload on API 33 and above; the !!
     * throws if the caller did not supply EXTRA_LOCATION_INFO.
     */
    val locationInfo: LocationInfo by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(EXTRA_LOCATION_INFO, LocationInfo::class.java)!!
        } else {
            intent.getParcelableExtra(EXTRA_LOCATION_INFO)!!
        }
    }

    /**
     * Not read or written by any of the methods here.
     */
    private var pendingAction: (() -> Unit)? = null

    private lateinit var centerMarker: ImageView
    var mapReady = false
        private set
    private lateinit var mapFragment: LocationTencentMapFragment

    private var ignoreCameraFinish = false
    private var currentLocation: LatLng? = null
    /**
     * Set by moveCamera; while it is true, the next map long click only clears it and skips its
     * nearby search.
     */
    var cancelNextCameraFinish = false

    /**
     * Built in a field initializer, so createSearcher runs during construction, before onCreate.
     */
    private var poiSearcher: PoiSearcher = createSearcher()

    private val recentLocations = ArrayList<LocationInfo>()

    /**
     * Holds the centre and page of the nearby search; reset sets page to 1 rather than the initial
     * 0.
     */
    data class SearchState(
        var page: Int = 0,
        var keyword: String = "",
        var location: LatLng? = null
    ) {
        fun nextPage() {
            page++
        }

        fun reset() {
            page = 1
            keyword = ""
            location = null
        }
    }

    /**
     * Only searchNearbyPois and the long-click handler read or change this.
     */
    private val searchState = SearchState()

    /**
     * poiAdapter backs the main list whose selection the send button returns, and searchAdapter
     * shows keyword results while the search panel is open.
     */
    private val poiAdapter = PoiAdapter()
    private val searchAdapter = PoiAdapter()

    /**
     * One handler serves as the keyword debouncer, so clearing all of its messages cancels any
     * pending search.
     */
    val mainHandler = Handler(Looper.getMainLooper())

    override fun initView() {
        // The fragment gets this activity as its argument; initView does not call initMap.
        mapFragment = LocationTencentMapFragment.newInstance(this)

        supportFragmentManager.beginTransaction()
            .replace(R.id.mapLayout, mapFragment)
            .commitAllowingStateLoss()
    }

    /**
     * Sets up the map controls, the search box and both POI lists.
     */
    @SuppressLint("NotifyDataSetChanged", "NewApi")
    fun initMap() {
        mapFragment.setGesturesEnabled(true)

        mapFragment.clearMap()

        // Send starts disabled and is enabled only through poiAdapter's selection callback further
        // down.
        binding.sendBtn.alpha = 0.6f
        binding.sendBtn.isEnabled = false

        findViewById<View>(R.id.locationIv).setOnClickListener {
            onMyLocationClick(it)
        }

        // The marker is a plain view centred over the map rather than a map marker, so it stays in
        // the middle of the screen while the camera moves.
        centerMarker = ImageView(this)
        centerMarker.setImageResource(R.drawable.zentetec_maps_map_marker)
        binding.mapLayout.addView(
            centerMarker,
            FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
            ).apply {
                // The negative top margin lifts the marker 15.5dp above the exact centre of the
                // map layout.
                topMargin = -ConvertUtils.dp2px(15.5f)
            }
        )

        binding.cancelSearch.setOnSingleClick {
            closeSearch()
        }

        binding.searchEdt.setOnFocusChangeListener { v, hasFocus ->
            onSearchFocusChanged(v, hasFocus)
        }

        // The empty listener makes the panel clickable, so taps on it are consumed and do not
        // reach the map underneath.
        binding.searchPanel.setOnSingleClick {  }

        poiAdapter.setOnHasSelectionChange { hasSelection ->
            if (hasSelection) {
                binding.sendBtn.alpha = 1f
                binding.sendBtn.isEnabled = true
            } else {
                binding.sendBtn.alpha = 0.6f
                binding.sendBtn.isEnabled = false
            }
        }

        binding.searchEdt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Each edit cancels any pending search and schedules a new one after 300 ms; typing
            // "caf" quickly therefore runs only searchKeyword("caf"). Clearing the field drops
            // pending work and empties the results.
            override fun afterTextChanged(editable: Editable?) {
                val keyword = editable.toString().trim()
                if (keyword.isEmpty()) {
                    mainHandler.removeCallbacksAndMessages(null)
                    searchAdapter.setList(emptyList())
                } else {
                    mainHandler.removeCallbacksAndMessages(null)
                    mainHandler.postDelayed({
                        searchKeyword(keyword)
                    }, 300)
                }
            }
        })

        // Draws a 0.5px divider over the top edge of each visible row, inset 16dp on both sides;
        // at density 3 the inset is 48px.
        binding.poiRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val paint = Paint().apply {
                strokeWidth = 0.5f
                isAntiAlias = true
                color = binding.poiRecyclerView.resources.getColor(R.color.x_mop_plugins_color_divider)
            }

            private val padding = binding.poiRecyclerView.resources.displayMetrics.density * 16
            override fun onDrawOver(c: Canvas, parent: RecyclerView) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    c.drawLine(
                        child.left + padding,
                        child.top.toFloat(),
                        child.right - padding,
                        child.top.toFloat(),
                        paint
                    )
                }
            }
        })

        binding.poiRecyclerView.layoutManager = LinearLayoutManager(binding.poiRecyclerView.context)
        binding.poiRecyclerView.setHasFixedSize(true)
        binding.poiRecyclerView.adapter = poiAdapter

        poiAdapter.setOnItemClickListener { adapter, view, position ->
            onPoiItemClick(adapter, view, position)
        }

        searchAdapter.setOnItemClickListener { adapter, view, position ->
            onSearchItemClick(adapter, view, position)
        }

        // The intent gets the extra only when some POI is selected; otherwise RESULT_OK still
        // comes back, with an empty intent.
        binding.sendBtn.setOnSingleClick {
            val data = Intent()
            val poi = poiAdapter.data.firstOrNull { it.selected }
            if (poi != null) {
                data.putExtra(
                    EXTRA_LOCATION_INFO,
                    LocationInfo(
                        lat = poi.latitude,
                        lng = poi.longitude,
                        zoom = DEFAULT_ZOOM,
                        name = poi.name,
                        address = poi.address
                    )
                )
            }

            setResult(Activity.RESULT_OK, data)
            finish()
        }

        // Same divider as the main list, drawn on the search result rows.
        binding.searchRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            private val paint = Paint().apply {
                strokeWidth = 0.5f
                isAntiAlias = true
                color = binding.searchRecyclerView.resources.getColor(R.color.x_mop_plugins_color_divider)
            }

            private val padding = binding.searchRecyclerView.resources.displayMetrics.density * 16
            override fun onDrawOver(c: Canvas, parent: RecyclerView) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)
                    c.drawLine(
                        child.left + padding,
                        child.top.toFloat(),
                        child.right - padding,
                        child.top.toFloat(),
                        paint
                    )
                }
            }
        })

        binding.searchRecyclerView.layoutManager =
            LinearLayoutManager(binding.searchRecyclerView.context)
        binding.searchRecyclerView.setHasFixedSize(true)
        binding.searchRecyclerView.adapter = searchAdapter

        mapFragment.setOnMarkerClickListener { marker, _ ->
            // 不可点
        }
        
        mapFragment.setMapListener(object : MapControl.MapEventListener {

            override fun onMapLoaded() {

            }

            // A tap only records the position that later keyword searches use as their centre; it
            // starts no search.
            override fun onMapClick(position: LatLng) {
                currentLocation = position
                LogUtils.d(TAG, "onCameraChange position=$position")
                // Prints the current call stack for debugging
                try {
                    throw Exception("onCameraChange")
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // The search runs inside the catch block after the stack trace is printed. If
            // moveCamera left cancelNextCameraFinish set, this press only clears the flag;
            // otherwise the position becomes currentLocation and the nearby search starts again at
            // page 1.
            override fun onMapLongClick(position: LatLng) {
                try {
                    throw Exception("onCameraFinish")
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (cancelNextCameraFinish) {
                        cancelNextCameraFinish = false
                    } else {
                        currentLocation = position
                        searchState.reset()
                        searchNearbyPois(position)
                    }
                }
            }
        })
    }

    /**
     * Gaining focus opens the search panel and narrows the entrance panel to the screen width
     * minus 80dp; losing focus does nothing here, since closeSearch undoes both.
     */
    private fun onSearchFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
            binding.searchPanel.visibility = View.VISIBLE
            binding.searchEntrancePanel.animateWidth(
                ScreenUtils.getScreenWidth() - 80.dpToPx()
            )
        }
    }

    /**
     * Cancels any search still running, installs the nearby listener once, then searches around
     * lng at the page in searchState.
     */
    @SuppressLint("NewApi")
    private fun searchNearbyPois(lng: LatLng) {
        poiSearcher.cancel()
        if (poiSearcher.nearbyListener == null) {
            poiSearcher.nearbyListener = object : PoiSearchListener {
                // The listener reads the currentLocation field when results arrive, so it compares
                // against the latest recorded position rather than the one searched.
                override fun onSuccess(pois: List<Poi>?, keywords: String?) {
                    if (isFinishing || isDestroyed) {
                        return
                    }

                    // A POI whose coordinates exactly equal currentLocation is selected and moved
                    // to the front, so [A, B, X] becomes [X, A, B]. Without a match the first
                    // result is selected, and a null or empty result clears the list.
                    val currentLocation = currentLocation ?: return
                    val sameLocationPoi = pois?.find {
                        it.latitude == currentLocation.latitude && it.longitude == currentLocation.longitude
                    }
                    sameLocationPoi?.selected = true
                    if (sameLocationPoi != null) {
                        val poiList = pois.orEmpty()
                            .toMutableList()
                            .apply {
                                remove(sameLocationPoi)
                                add(0, sameLocationPoi)
                            }
                        poiAdapter.setList(poiList)
                    } else if (pois.isNullOrEmpty()) {
                        poiAdapter.setList(emptyList())
                    } else {
                        pois.first().selected = true
                        poiAdapter.setList(pois)
                    }
                }

                // On error the main list is emptied, which also drops any earlier selection.
                override fun onError(error: String?) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                    poiAdapter.setList(emptyList())
                }
            }
        }

        // The long-click path resets searchState first, so location is null there, this branch
        // runs and the page is set to 1.
        val sameLocation = searchState.location == lng
        if (!sameLocation) {
            searchState.location = lng
            searchState.page = 1
        }

        // location is not null here, because it either already equalled lng or was just set to it.
        poiSearcher.searchNearby(searchState.location!!, searchState.page)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ImmersionBar.with(this)
            .statusBarView(binding.navigationBar)
            .init()

        binding.backBtn.setOnSingleClick {
            onBackPressed()
        }
    }

    /**
     * Drops pending debounced searches and releases the searcher; the search callbacks also return
     * early once the activity is finishing or destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mainHandler.removeCallbacksAndMessages(null)
        poiSearcher.release()
    }

    /**
     * Back while the search field has focus closes the search and consumes the event; every other
     * key goes to the default handling.
     */
    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (binding.searchEdt.hasFocus()) {
                closeSearch()
                return true
            } else {
                return super.onKeyUp(keyCode, event)
            }
        } else {
            return super.onKeyUp(keyCode, event)
        }
    }

    /**
     * Returns without any change when the fragment has no location fix. It calls animateCamera
     * directly rather than moveCamera, so cancelNextCameraFinish keeps its value.
     */
    private fun onMyLocationClick(v: View) {
        val location = mapFragment.getMyLocation() ?: return

        binding.searchEdt.setText("")
        poiAdapter.setKeyword("")
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()

        mapFragment.animateCamera(location.latitude, location.longitude, DEFAULT_ZOOM)
    }

    /**
     * Called from the poiSearcher field initializer.
     */
    fun createSearcher(): PoiSearcher = TencentPoiSearcher(this)

    /**
     * Clears every selected flag, marks only the tapped POI and redraws the whole list, which
     * makes the selection single.
     */
    private fun onPoiItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        closeSearch()

        val poi = poiAdapter.getItem(position) as Poi

        poiAdapter.data.forEach {
            it.selected = false
        }
        poi.selected = true
        poiAdapter.notifyDataSetChanged()

        // Passing true sets cancelNextCameraFinish, so the next map long click skips its nearby
        // search and leaves this list in place.
        moveCamera(poi.latitude, poi.longitude, DEFAULT_ZOOM, true)

        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")
    }

    /**
     * Copies the search results, marks the tapped one selected and moves it to the front of the
     * main list; tapping position 2 of [A, B, C, D] gives [C, A, B, D].
     */
    private fun onSearchItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val poi = searchAdapter.getItem(position) as Poi

        // As in onPoiItemClick, this sets cancelNextCameraFinish so the next long click keeps the
        // list built below.
        moveCamera(poi.latitude, poi.longitude, DEFAULT_ZOOM, true)

        val poiList = searchAdapter.data.toMutableList()
        poiList[position].selected = true
        poiList.removeAt(position)
        poiList.add(0, poi)
        poiAdapter.setList(poiList)

        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")

        closeSearch()
    }

    /**
     * Hides the keyboard, clears focus and text, hides the panel and widens the entrance panel
     * back to the screen width minus 30dp. Clearing the text also cancels any pending debounced
     * search.
     */
    private fun closeSearch() {
        KeyboardUtils.hideSoftInput(binding.searchEdt)
        binding.searchEdt.clearFocus()
        binding.searchEdt.setText("")

        binding.searchPanel.hide()

        binding.searchEntrancePanel.animateWidth(
            ScreenUtils.getScreenWidth() - 30.dpToPx()
        )
    }

    /**
     * The keyword listener is installed once and later calls reuse it. A POI matching
     * currentLocation exactly is marked selected but is not moved to the front.
     */
    private fun searchKeyword(keyword: String) {
        if (poiSearcher.keywordListener == null) {
            poiSearcher.keywordListener = object : PoiSearchListener {
                override fun onSuccess(pois: List<Poi>?, keywords: String?) {
                    if (isFinishing || isDestroyed) {
                        return
                    }

                    val currentLocation = currentLocation
                    if (currentLocation != null) {
                        val sameLocationPoi = pois?.find {
                            it.latitude == currentLocation.latitude && it.longitude == currentLocation.longitude
                        }
                        sameLocationPoi?.selected = true
                    }

                    searchAdapter.setList(pois.orEmpty())
                }

                // On error the previous search results stay on screen.
                override fun onError(error: String?) {
                    if (isFinishing || isDestroyed) {
                        return
                    }
                }
            }
        }

        // The adapter gets the keyword even when no search is sent below.
        searchAdapter.setKeyword(keyword)

        // No search is sent until a map tap or long click has set currentLocation, and only the
        // first page is requested.
        val currentLocation = currentLocation
        if (currentLocation != null) {
            poiSearcher.search(keyword, currentLocation, 1)
        }
    }

    /**
     * Records whether the next map long click should skip its nearby search, then animates to the
     * point; a null scale is passed through to animateCamera unchanged.
     */
    private fun moveCamera(
        latitude: Double, longitude: Double,
        scale: Float? = null,
        cancelNextCameraFinish: Boolean = false
    ) {
        this.cancelNextCameraFinish = cancelNextCameraFinish
        mapFragment.animateCamera(latitude, longitude, scale)
    }

}
