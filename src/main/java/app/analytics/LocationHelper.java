/*
 * Acts as a singleton front for LocationClient. Request, stop and callback registration are
 * forwarded to LocationClient using the stored application context, and the last fix is read from
 * LocationClient statically. reverseGeocodeCity stands apart: it asks Android's Geocoder, with a
 * Chinese locale, for one address and returns its locality.
 */
package app.analytics;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.tencent.map.geolocation.TencentLocation;
import com.zy.gamapp.App;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

import callback.LocationCallback;
import app.location.LocationClient;

/**
 * 位置管理
 */
public class LocationHelper {
    public String tag = LocationHelper.class.getSimpleName();
    /**
     * Volatile to support the double-checked locking in getInstance.
     */
    public volatile static LocationHelper instance;

    public static Location lastLocation;

    public Context context;

    // 定位回调
    public LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    /**
     * Returns null while no instance exists and the context is null. Once an instance is created,
     * later context arguments are ignored. Only the application context is kept.
     */
    public static LocationHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (LocationHelper.class) {
                if (instance == null && context != null) {
                    instance = new LocationHelper(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        // 单次请求定位信息
        LocationClient.getInstance(context).requestLocation();
    }

    @SuppressLint("MissingPermission")
    public final void stopLocation() {
        // 停止定位
        LocationClient.getInstance(context).stopLocation();
    }

    /**
     * Stops any running request before issuing a new single request.
     */
    public void refreshLocation() {
        stopLocation();
        requestLocation();
    }

    public static TencentLocation getLocation() {
        return LocationClient.getLastLocation();
    }

    /**
     * The callback is both kept here and handed to LocationClient, which delivers the single-shot
     * results.
     */
    public void setCallback(LocationCallback callback) {
        this.callback = callback;
        // 设置单次定位监听
        LocationClient.getInstance(context).setCallback(callback);
    }

    /**
     * 通过地理编码把经纬度换算成所在市名称
     */
    public static String reverseGeocodeCity(double latitude, double longitude) {
        // Uses App.getSdkContext() rather than the helper's stored context.
        Geocoder geocoder = new Geocoder(App.getSdkContext(), Locale.CHINESE);
        try {
            // 根据经纬度查询地址信息
            List<Address> addressList = geocoder.getFromLocation(latitude, longitude, 1);
            // Asks for at most one result. A null or empty list, or an IOException, ends in a null
            // return.
            if (addressList != null && !addressList.isEmpty()) {
                // 获取查询到的第一个地址对象
                Address address = addressList.get(0);
                address.getAdminArea();
                // 获取市名称
                return address.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


}
