/*
 * Gives the map tests three helpers. The first clears LocationClient's static fields by
 * reflection. The second plants a last-known GPS location in Robolectric's LocationManager. The
 * third reaches the TencentMap of the fragment in R.id.mapLayout.
 */
package com.zentetec.map.choose

import android.Manifest
import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.fragment.app.FragmentActivity
import app.location.LocationClient
import com.zentetec.map.R
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The GPS fix the device reports, and a fresh LocationClient (a process-wide singleton) around each test. */
object MapTestSupport {
    fun resetLocationClient() {
        for (name in listOf("instance", "lastLocation")) {
            // A null receiver works only because both fields are static; a renamed field makes
            // this throw NoSuchFieldException.
            LocationClient::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    fun reportFix(lat: Double, lng: Double) {
        val app = RuntimeEnvironment.getApplication()
        // Code that checks the permission or whether GPS is enabled sees both as granted before it
        // asks for the last known GPS location.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng })
    }

    fun mapOf(activity: FragmentActivity): TencentMap =
        (activity.supportFragmentManager.findFragmentById(R.id.mapLayout) as LocationTencentMapFragment).map
}
