/*
 * Callback for one place search: the places with their keywords, or an error text.
 */
package com.zentetec.map.choose.searcher

import com.zentetec.map.choose.model.Poi

interface PoiSearchListener {
    fun onSuccess(pois: List<Poi>?, keywords: String?)

    fun onError(error: String?)
}
