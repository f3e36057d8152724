/*
 * Feeds a simulated GPS location through Robolectric's LocationManager shadow. It then checks that
 * LocationHelper hands the latitude to its callback and keeps the location as the static last
 * location.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {

    @Test
    public void aFixReachesTheCallbackAndIsKeptAsTheLastLocation() {
        Application app = RuntimeEnvironment.getApplication();
        // Both location permissions are granted and the GPS provider is enabled, so the shadowed
        // device can serve a location request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        double[] got = new double[2];
        LocationHelper helper = LocationHelper.getInstance(app);
        helper.setCallback((lat, lng) -> {
            got[0] = lat;
            got[1] = lng;
        });
        // The callback is set before requesting, so the first location delivered has a receiver.
        helper.requestLocation();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        shadowOf(manager).simulateLocation(fix);
        // The location reaches the helper through the main looper, which must be idled before the
        // assertions.
        ShadowLooper.idleMainLooper();
        assertEquals(31.23, got[0], 1e-9);
        assertEquals(121.47, LocationHelper.getLocation().getLongitude(), 1e-9);
    }
}
