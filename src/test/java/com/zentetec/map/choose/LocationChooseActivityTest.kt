/*
 * Drives LocationChooseActivity, the picker that opens on the device's fix, lists places found
 * near the map centre and returns a choice. open() always passes a 0,0 LocationInfo, resumes the
 * screen and settles the main looper; MapTestSupport supplies the GPS fix and the map. The tests
 * cover the starting camera with an empty place list and a disabled send button, back-key handling
 * while searching, and how the map fragment treats a failed fix and a fix with zero latitude. Fix
 * is a minimal TencentLocation for feeding onLocationChanged directly.
 */
package com.zentetec.map.choose

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import com.zentetec.map.R
import com.zentetec.map.choose.model.LocationInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class LocationChooseActivityTest {
    private var controller: ActivityController<LocationChooseActivity>? = null

    @Before
    fun setUp() {
        MapTestSupport.resetLocationClient()
        // Initialises utilcode's Utils with the test application before any screen opens.
        com.blankj.utilcode.util.Utils.init(RuntimeEnvironment.getApplication())
    }

    @After
    fun tearDown() {
        controller?.destroy()
        MapTestSupport.resetLocationClient()
    }

    private fun open(): LocationChooseActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LocationChooseActivity::class.java)
            .putExtra(LocationChooseActivity.EXTRA_LOCATION_INFO, LocationInfo(0.0, 0.0))
        controller = Robolectric.buildActivity(LocationChooseActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        return controller!!.get()
    }

    @Test
    fun opensOnTheCurrentLocationAndFindsNoPlaceWithoutASearchService() {
        // The fix is planted before open so the screen can start on it.
        MapTestSupport.reportFix(31.23, 121.47)
        val activity = open()

        val camera = MapTestSupport.mapOf(activity).cameraPosition
        assertEquals(31.23, camera.target.latitude, 1e-9)
        assertEquals(121.47, camera.target.longitude, 1e-9)
        // The camera sits on the device fix at zoom 16, not on the 0,0 given in the extra.
        assertEquals(16f, camera.zoom)
        // The nearby search at the centre finds nothing here, so there is nothing to send.
        val send = activity.findViewById<android.view.View>(R.id.sendBtn)
        assertFalse(send.isEnabled)
        // With no place to send, the button is both disabled and dimmed to 0.6 alpha.
        assertEquals(0.6f, send.alpha)
        assertEquals(0, (activity.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.poiRecyclerView)).adapter!!.itemCount)
    }

    @Test
    fun backClosesAnOpenSearchBeforeItLeavesTheScreen() {
        val activity = open()
        val search = activity.findViewById<SearchEditText>(R.id.searchEdt)
        search.requestFocus()
        assertTrue(search.hasFocus())
        assertEquals(android.view.View.VISIBLE, activity.findViewById<android.view.View>(R.id.searchPanel).visibility)

        // true means the key was consumed. The first back only closes the search: focus leaves,
        // the panel hides and the screen stays open.
        assertTrue(activity.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK)))
        assertFalse(search.hasFocus())
        assertEquals(android.view.View.GONE, activity.findViewById<android.view.View>(R.id.searchPanel).visibility)
        assertFalse(activity.isFinishing)

        // With the search closed, the back button finishes the screen with RESULT_CANCELED, since
        // nothing was chosen.
        activity.findViewById<android.view.View>(R.id.backBtn).performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    @Test
    fun aFailedFixIsToldAndAZeroFixIsDropped() {
        val activity = open()
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.mapLayout) as LocationTencentMapFragment
        val before = MapTestSupport.mapOf(activity).cameraPosition
        // Counts are taken from here, so only toasts shown during this test matter.
        val toasts = ShadowToast.shownToastCount()

        // An error code of 404 with a null location shows exactly one toast.
        fragment.onLocationChanged(null, 404, "no provider")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())

        // A success code with latitude 0.0 is dropped silently: no toast, no stored location and
        // an unmoved camera.
        fragment.onLocationChanged(Fix(0.0, 121.47), 0, "")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        assertEquals(null, fragment.getMyLocation())
        assertEquals(before, MapTestSupport.mapOf(activity).cameraPosition)
    }

    private class Fix(private val lat: Double, private val lng: Double) : com.tencent.map.geolocation.TencentLocation {
        override fun getLatitude() = lat
        override fun getLongitude() = lng
        override fun getAccuracy() = 5f
        /**
         * The fix has an accuracy of 5, a gps provider and a NaN direction.
         */
        override fun getDirection() = Double.NaN.toFloat()
        override fun getProvider() = "gps"
    }
}
