package com.zentetec.map.choose.searcher

import com.tencent.tencentmap.mapsdk.maps.model.LatLng

/** Place search near a point (nearbyListener) or by keyword (keywordListener), page by page. */
abstract class PoiSearcher {
    var nearbyListener: PoiSearchListener? = null
    var keywordListener: PoiSearchListener? = null

    abstract fun searchNearby(location: LatLng, page: Int)

    abstract fun search(keyword: String, location: LatLng, page: Int)

    /** Drops the answer of a search still under way. */
    abstract fun cancel()

    open fun release() {
        cancel()
        nearbyListener = null
        keywordListener = null
    }
}
