/*
 * A LatLng whose constructors forward unchanged to the map SDK type and whose latitude setter
 * clamps the value.
 */
package com.zentetec.map.choose

import android.location.Location
import android.os.Parcel
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class TencentLatLng : LatLng {
    constructor() : super()

    /**
     * Clamps to the valid range, so 95.0 is stored as 90.0; longitude is not clamped.
     */
    override fun setLatitude(latitude: Double) {
        super.setLatitude(latitude.coerceIn(-90.0, 90.0))
    }

    constructor(latitude: Double, longitude: Double) : super(
        latitude,
        longitude
    )

    constructor(latitude: Double, longitude: Double, altitude: Double) : super(
        latitude,
        longitude,
        altitude
    )

    constructor(location: Location) : super(location)

    constructor(latLng: LatLng) : super(latLng)

    constructor(parcel: Parcel) : super(parcel)

}
