/*
 * Gets one location fix from the platform LocationManager and hands it to two receivers: a
 * LocationCallback as latitude and longitude, and a TencentLocationListener as a TencentLocation.
 * A single instance, built on the application context, holds the manager and both receivers, so
 * set them before start or requestLocation. Each fix removes the update request, so a request ends
 * after one answer. The fix is also kept in a static field for getLastLocation.
 */
package app.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;

import callback.LocationCallback;

/** One-shot location requests through the platform's LocationManager. */
public class LocationClient implements LocationListener {
    private static LocationClient instance;
    /**
     * Holds the latest fix of any request, wrapped as Fix; it stays null until the first fix
     * arrives.
     */
    private static TencentLocation lastLocation;

    private final LocationManager manager;
    private LocationCallback callback;
    private TencentLocationListener listener;

    private LocationClient(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public static synchronized LocationClient getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context rather than the caller's, since the instance lives as
            // long as the process.
            instance = new LocationClient(context.getApplicationContext());
        }
        return instance;
    }

    public static TencentLocation getLastLocation() {
        return lastLocation;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    public void setListener(TencentLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        requestLocation();
    }

    /** Answers at once from a known fix, else waits for the next one from the first enabled provider. */
    @SuppressLint("MissingPermission")
    public void requestLocation() {
        if (manager == null) return;
        // GPS is tried before network, and only the first enabled provider is used. With GPS on
        // but no known fix, the method waits on GPS and never asks network. With neither provider
        // enabled, no callback ever runs.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (!manager.isProviderEnabled(provider)) continue;
            Location known = manager.getLastKnownLocation(provider);
            if (known != null) {
                onLocationChanged(known);
            } else {
                // A minimum time of 0 and a distance of 0 take the first update at once, and
                // updates arrive on the main thread.
                manager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
            return;
        }
    }

    public void stopLocation() {
        if (manager != null) manager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(Location location) {
        // Removing updates first makes the request one-shot, even when a last known fix was
        // delivered directly.
        stopLocation();
        lastLocation = new Fix(location);
        if (callback != null) {
            callback.onLocated(location.getLatitude(), location.getLongitude());
        }
        if (listener != null) {
            listener.onLocationChanged(lastLocation, TencentLocation.ERROR_OK, "");
        }
    }

    private static final class Fix implements TencentLocation {
        private final Location location;

        Fix(Location location) {
            this.location = location;
        }

        public double getLatitude() { return location.getLatitude(); }

        public double getLongitude() { return location.getLongitude(); }

        public float getAccuracy() { return location.getAccuracy(); }

        /**
         * The bearing serves as the direction.
         */
        public float getDirection() { return location.getBearing(); }

        public String getProvider() { return location.getProvider(); }
    }
}
