/*
 * Fills one row per place through BaseQuickAdapter. convert sets the name, address and tick,
 * setKeyword chooses which text gets coloured, and a data observer tells a listener whether any
 * place is selected.
 */
package com.zentetec.map.choose.searcher

import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zentetec.map.R
import com.zentetec.map.choose.model.Poi

/** A list of places: name (the keyword marked), address and a tick on the selected one. */
class PoiAdapter : BaseQuickAdapter<Poi, BaseViewHolder>(R.layout.zentetec_maps_item_poi) {
    private var keyword = ""
    private var onHasSelectionChange: ((Boolean) -> Unit)? = null

    init {
        // Only onChanged is overridden, so the listener hears of whole-list refreshes
        // (notifyDataSetChanged) but not of item-range notifications.
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() {
                onHasSelectionChange?.invoke(data.any { it.selected })
            }
        })
    }

    fun setOnHasSelectionChange(listener: (Boolean) -> Unit) {
        onHasSelectionChange = listener
    }

    fun setKeyword(keyword: String) {
        this.keyword = keyword
    }

    override fun convert(holder: BaseViewHolder, item: Poi) {
        val name = SpannableString(item.name.orEmpty())
        // An empty keyword is skipped because indexOf("") returns 0 and would give an empty span.
        // Matching is case-sensitive and only the first hit is coloured. For example, "Park" in
        // "Central Park" spans 8 to 12.
        val at = if (keyword.isEmpty()) -1 else name.indexOf(keyword)
        if (at >= 0) {
            name.setSpan(ForegroundColorSpan(Color.BLUE), at, at + keyword.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        holder.setText(R.id.poiNameTv, name)
        holder.setText(R.id.poiAddressTv, item.address)
        holder.setVisible(R.id.poiSelectedIv, item.selected)
    }
}
