/*
 * Carries a place between screens as a Parcelable. writeToParcel writes latitude, longitude, zoom,
 * name and address in that order, and CREATOR reads them back in the same order, so the two lists
 * must change together.
 */
package com.zentetec.map.choose.model

import android.os.Parcel
import android.os.Parcelable

/** A place handed between the map screens and their callers. */
class LocationInfo(
    lat: Double,
    lng: Double,
    val zoom: Float? = null,
    val name: String? = null,
    val address: String? = null
) : Parcelable {
    val latitude = lat
    val longitude = lng

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeDouble(latitude)
        dest.writeDouble(longitude)
        // writeValue tags the value's type, so a null zoom survives the trip; that is why the
        // reader uses readValue with a nullable cast.
        dest.writeValue(zoom)
        dest.writeString(name)
        dest.writeString(address)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocationInfo> {
            override fun createFromParcel(p: Parcel) = LocationInfo(
                p.readDouble(), p.readDouble(), p.readValue(Float::class.java.classLoader) as Float?,
                p.readString(), p.readString()
            )

            override fun newArray(size: Int) = arrayOfNulls<LocationInfo>(size)
        }
    }
}
