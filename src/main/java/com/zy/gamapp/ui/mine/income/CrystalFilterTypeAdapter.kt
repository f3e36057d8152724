/*
 * Shows a list of filter type names as selectable rows, drawing the row at selectedPosition with
 * the checked background and every other row with the unchecked one. setData replaces the list and
 * redraws everything. A throttled tap stores the tapped position, redraws all rows so only that
 * row is highlighted, and then reports the position to the optional listener.
 */
package com.zy.gamapp.ui.mine.income

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zy.gamapp.R
import com.zy.gamapp.base.ClickUtils2

class CrystalFilterTypeAdapter :
    RecyclerView.Adapter<CrystalFilterTypeAdapter.CrystalFilterTypeViewHolder>() {

    private var items: List<String> = ArrayList()

    fun setData(list: List<String>) {
        items = list
        notifyDataSetChanged()
    }

    /**
     * Starts at 0, so the first row shows as selected before any tap. setData does not reset it,
     * so a new, shorter list can leave no row highlighted.
     */
    private var selectedPosition = 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CrystalFilterTypeViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_crystal_type, parent, false)
        return CrystalFilterTypeViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: CrystalFilterTypeViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        val typeName = items[position]
        holder.textView.text = typeName

        if (position == selectedPosition) {
            holder.textView.setBackgroundResource(R.drawable.zentetec_bg_recharge_checked_item)
        } else {
            holder.textView.setBackgroundResource(R.drawable.zentetec_bg_recharge_unchecked_item)
        }

        // Throttled click: at most one click per 100 ms
        ClickUtils2.setOnThrottledClick(holder.itemView, 100L) {

            selectedPosition = position
            // A full redraw is needed so the previously selected row switches back to the
            // unchecked background.
            notifyDataSetChanged()

            listener?.onResult(selectedPosition)
        }

    }

    private var listener: OnFilterTypeSelectedListener? = null

    fun setOnFilterTypeSelectedListener(listener: OnFilterTypeSelectedListener?) {
        this.listener = listener
    }

    override fun getItemCount(): Int = items.size

    class CrystalFilterTypeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById<TextView>(R.id.tv_filter_type)!!
    }

    interface OnFilterTypeSelectedListener {
        fun onResult(selectedPosition: Int)
    }
}
