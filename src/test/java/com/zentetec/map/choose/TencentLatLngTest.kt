/*
 * Checks that TencentLatLng clamps latitude to the range -90 to 90, both in the constructor and in
 * setLatitude, and leaves in-range values such as 30.5 as they are.
 */
package com.zentetec.map.choose

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TencentLatLngTest {

    @Test
    fun latitudeIsClampedToTheValidRange() {
        assertEquals(90.0, TencentLatLng(95.0, 10.0).latitude, 0.0)
        val point = TencentLatLng(30.5, 104.0)
        assertEquals(30.5, point.latitude, 0.0)
        point.setLatitude(-120.0)
        assertEquals(-90.0, point.latitude, 0.0)
    }
}
