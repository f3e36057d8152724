/*
 * Drives LocationActivity, which shows one given place on a map held by the
 * LocationTencentMapFragment in R.id.mapLayout. open() starts the screen with a LocationInfo extra
 * and settles the main looper; the tests then read the map's camera and markers through
 * MapTestSupport. The cases cover the name and address texts with their fallback, the starting
 * zoom, the locate button waiting for a fix, and how selectMarker and clearMap change the marker
 * set. LocationClient is reset before and after each test and the activity destroyed, so no fix or
 * screen carries over.
 */
package com.zentetec.map.choose

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class LocationActivityTest {
    /**
     * Kept in a field so tearDown can destroy the activity even after a failing assert.
     */
    private var controller: ActivityController<LocationActivity>? = null

    @Before
    fun setUp() = MapTestSupport.resetLocationClient()

    @After
    fun tearDown() {
        controller?.destroy()
        MapTestSupport.resetLocationClient()
    }

    private fun open(info: LocationInfo): LocationActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationActivity::class.java)
            .putExtra(LocationActivity.LOCATION_INFO_EXTRA, info)
        // setup() takes the activity through create, start and resume before the test looks at it.
        controller = Robolectric.buildActivity(LocationActivity::class.java, intent).setup()
        // Lets map and fragment work posted to the main looper finish before any assert reads the
        // camera.
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    private fun fragment(activity: LocationActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.mapLayout) as LocationTencentMapFragment

    /**
     * Markers become (latitude, longitude) pairs, so expected points can be compared as plain
     * lists or sets.
     */
    private fun positions(activity: LocationActivity) =
        MapTestSupport.mapOf(activity).markers.map { it.position.latitude to it.position.longitude }

    @Test
    fun showsThePlaceItWasGivenOnTheMap() {
        // Zoom 12 is given explicitly, so the camera must use it rather than a default, and
        // exactly one marker marks the place.
        val activity = open(LocationInfo(39.9, 116.4, 12f, "Tiananmen", "Dongcheng, Beijing"))

        assertEquals("Tiananmen", activity.findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals("Dongcheng, Beijing", activity.findViewById<TextView>(R.id.addressTv).text.toString())
        val camera = MapTestSupport.mapOf(activity).cameraPosition
        assertEquals(39.9, camera.target.latitude, 1e-9)
        assertEquals(116.4, camera.target.longitude, 1e-9)
        assertEquals(12f, camera.zoom)
        assertEquals(listOf(39.9 to 116.4), positions(activity))
    }

    @Test
    fun aPlaceWithNoNameOrAddressShowsTheFallbackAndHidesTheAddress() {
        // Only coordinates are given, so the name falls back to a string resource, the address
        // line is hidden and the zoom starts at 16.
        val activity = open(LocationInfo(39.9, 116.4))

        assertEquals(activity.getString(R.string.fin_mop_plugins_location2), activity.findViewById<TextView>(R.id.nameTv).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.addressTv).visibility)
        assertEquals(16f, MapTestSupport.mapOf(activity).cameraPosition.zoom)
    }

    @Test
    fun theLocateButtonMovesToTheUserOnlyOnceAFixIsKnown() {
        val activity = open(LocationInfo(39.9, 116.4))
        // No fix is known yet, so the tap leaves the camera on the opened place.
        activity.findViewById<View>(R.id.locationIv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(39.9, MapTestSupport.mapOf(activity).cameraPosition.target.latitude, 1e-9)

        // The fix is planted before startLocate so the fragment has a position to move to on the
        // next tap.
        MapTestSupport.reportFix(31.23, 121.47)
        fragment(activity).startLocate()
        activity.findViewById<View>(R.id.locationIv).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val camera = MapTestSupport.mapOf(activity).cameraPosition
        assertEquals(31.23, camera.target.latitude, 1e-9)
        assertEquals(121.47, camera.target.longitude, 1e-9)
        assertEquals(LocationActivity.DEFAULT_ZOOM, camera.zoom)
    }

    @Test
    fun aNewSelectionTurnsTheOldOneIntoAPoiMarkerAndClearMapRemovesAll() {
        val activity = open(LocationInfo(39.9, 116.4))
        val map = fragment(activity)

        // Each new selection keeps the previous one as a POI marker, and repeating 31,121 adds
        // nothing. That leaves three points: the opened place plus the two distinct selections.
        map.selectMarker(30.0, 120.0)
        map.selectMarker(31.0, 121.0)
        map.selectMarker(31.0, 121.0)
        assertEquals(setOf(39.9 to 116.4, 30.0 to 120.0, 31.0 to 121.0), positions(activity).toSet())
        assertEquals(3, positions(activity).size)

        // Selecting the old POI again takes it off the POI list rather than marking it twice.
        map.selectMarker(30.0, 120.0)
        assertEquals(3, positions(activity).size)

        // clearMap removes the opened place's marker as well, not just the selections.
        map.clearMap()
        assertEquals(emptyList<Pair<Double, Double>>(), positions(activity))
    }
}
