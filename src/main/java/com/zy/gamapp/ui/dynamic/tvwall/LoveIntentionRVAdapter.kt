/*
 * Backs a RecyclerView of LoveIntentionView rows with a private list of CpWallListBean.CpEventBean
 * items. Each row is inflated from item_love_intention and filled by setEvent when bound.
 * replaceItems swaps the whole list and redraws every row.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.CpWallListBean

class LoveIntentionRVAdapter : RecyclerView.Adapter<LoveIntentionRVAdapter.LoveIntentionViewHolder>() {

    private val items: MutableList<CpWallListBean.CpEventBean> = arrayListOf()

    /**
     * Returns the backing list itself, not a copy, so edits made through it reach the RecyclerView
     * only after a notify call.
     */
    fun getDatas() = items

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoveIntentionViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_love_intention, parent, false)
        return LoveIntentionViewHolder(v)
    }

    override fun onBindViewHolder(holder: LoveIntentionViewHolder, position: Int) {
        val data = items[position]
        holder.loveIntentionView.setEvent(data)
    }

    override fun getItemCount() = items.size

    fun replaceItems(newItems: List<CpWallListBean.CpEventBean>) {
        // newItems is copied after clear(), so passing the list returned by getDatas() would leave
        // the adapter empty.
        items.clear()
        items.addAll(newItems)
        // No per-item diff is computed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    class LoveIntentionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val loveIntentionView: LoveIntentionView = itemView.findViewById(R.id.liv_view)
    }
}
