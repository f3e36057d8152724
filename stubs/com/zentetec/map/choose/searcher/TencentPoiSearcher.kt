// Stand-in: Tencent place search service (none here: every search finds nothing).
package com.zentetec.map.choose.searcher

import android.app.Activity
import com.tencent.tencentmap.mapsdk.maps.model.LatLng

class TencentPoiSearcher(private val activity: Activity) : PoiSearcher() {
    override fun searchNearby(location: LatLng, page: Int) {
        nearbyListener?.onSuccess(emptyList(), null)
    }

    override fun search(keyword: String, location: LatLng, page: Int) {
        keywordListener?.onSuccess(emptyList(), keyword)
    }

    override fun cancel() {}
}
