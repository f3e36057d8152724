/*
 * Shows recharge gift bags as pages, one per bag, each with the bag's recharge price, its value
 * and a nested grid of the bag's members. The caller passes the list in through setList, and
 * getItemCount and onBindViewHolder both read that same list. For each page, onBindViewHolder
 * picks a column count and margins from the number of members. It then gives the inner grid its
 * own GridLayoutManager and a FirstRechargePageAdapter over those members.
 */
package com.zy.gamapp.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zy.gamapp.R
import com.zy.gamapp.base.ClickUtils2
import com.zy.gamapp.model.responseBean.RechargeResponse

class FirstRechargeVpAdapter : RecyclerView.Adapter<FirstRechargeVpAdapter.PageVH>() {

    /**
     * The list starts empty, so getItemCount is zero until setList is called.
     */
    private var giftBagList: List<RechargeResponse.GiftBagListBean> = emptyList()

    fun getList(): List<RechargeResponse.GiftBagListBean> = giftBagList

    /**
     * Only the reference is swapped; this is the list that getItemCount and onBindViewHolder read.
     */
    fun setList(data: List<RechargeResponse.GiftBagListBean>) {
        giftBagList = data
    }

    /**
     * Looks up the price, value and grid views once per inflated page, so binding does not search
     * the view tree again.
     */
    class PageVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val priceText: TextView = itemView.findViewById<TextView>(R.id.tvTitle2)!!
        val valueText: TextView = itemView.findViewById<TextView>(R.id.tvTitle4)!!
        val priceRecycler: RecyclerView = itemView.findViewById<RecyclerView>(R.id.price_rcv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.dialog_first_recharge_vp_item, parent, false)
        return PageVH(view)
    }

    override fun onBindViewHolder(holder: PageVH, position: Int) {
        val item = giftBagList[position]
        holder.priceText.text = "${item.rechargePrice}元"
        holder.valueText.text = "${item.value}元"
        // Column count and margins of the gift grid depend on how many members the bag holds
        val size = item.giftBagMembers.size
        var spanCount = 4
        // Each branch writes all four margins because holders are reused, and a page rebound from
        // an 8-member bag to a 6-member one would otherwise keep the old margins. For example, 6
        // members give 3 columns with 4dp sides, which makes two rows of three; 8 members give 4
        // columns with no side margin.
        when (size) {
            4 -> {
                val lp = holder.priceRecycler.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = ClickUtils2.dp(36)
                lp.topMargin = ClickUtils2.dp(5)
                lp.rightMargin = ClickUtils2.dp(36)
                lp.bottomMargin = 0
                holder.priceRecycler.layoutParams = lp
                spanCount = 2
            }
            6 -> {
                val lp = holder.priceRecycler.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = ClickUtils2.dp(4)
                lp.topMargin = ClickUtils2.dp(5)
                lp.rightMargin = ClickUtils2.dp(4)
                lp.bottomMargin = 0
                holder.priceRecycler.layoutParams = lp
                spanCount = 3
            }
            8 -> {
                val lp = holder.priceRecycler.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = 0
                lp.topMargin = ClickUtils2.dp(5)
                lp.rightMargin = 0
                lp.bottomMargin = 0
                holder.priceRecycler.layoutParams = lp
                spanCount = 4
            }
            else -> {
                val lp = holder.priceRecycler.layoutParams as ViewGroup.MarginLayoutParams
                lp.leftMargin = ClickUtils2.dp(36)
                lp.topMargin = ClickUtils2.dp(5)
                lp.rightMargin = ClickUtils2.dp(36)
                lp.bottomMargin = 0
                holder.priceRecycler.layoutParams = lp
                spanCount = 2
            }
        }
        // A new layout manager and adapter are set on every bind so the inner grid matches this
        // page's span count and members, not those of the page the holder showed before.
        holder.priceRecycler.layoutManager = GridLayoutManager(holder.priceRecycler.context, spanCount)
        holder.priceRecycler.adapter = FirstRechargePageAdapter(item.giftBagMembers)
        // With nested scrolling off, the inner grid does not pass nested scroll events to its
        // parent.
        holder.priceRecycler.isNestedScrollingEnabled = false
    }

    override fun getItemCount(): Int = giftBagList.size
}
