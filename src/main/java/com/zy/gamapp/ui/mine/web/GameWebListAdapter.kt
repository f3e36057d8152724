/*
 * Shows mini-game configurations as cards with a name, a description, a rounded icon and a rounded
 * background, and passes the tapped item to the constructor callback. setList replaces the whole
 * backing list and redraws every row, and each bind reads the item at its position.
 */
package com.zy.gamapp.ui.mine.web

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zy.gamapp.R
import com.zy.gamapp.base.onSingleClick
import com.zy.gamapp.model.responseBean.FamilyMiniGameConf
import com.zy.gamapp.utils.GlideImageLoader

class GameWebListAdapter(
    private val clickListener: (FamilyMiniGameConf) -> Unit
) : RecyclerView.Adapter<GameWebListAdapter.GameWebListViewHolder>() {

    private val items = mutableListOf<FamilyMiniGameConf>()

    class GameWebListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The non-null assertions make a layout without any of these ids fail when the holder is
        // created, not at bind time.
        val ivGameBackground: ImageView = itemView.findViewById<ImageView>(R.id.ivGameBackground)!!
        val ivGameIcon: ImageView = itemView.findViewById<ImageView>(R.id.ivGameIcon)!!
        val tvGameName: TextView = itemView.findViewById<TextView>(R.id.tvGameName)!!
        val tvGameDescription: TextView = itemView.findViewById<TextView>(R.id.tvGameDescription)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GameWebListViewHolder {
        return GameWebListViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_web_game, parent, false)
        )
    }

    override fun onBindViewHolder(holder: GameWebListViewHolder, position: Int) {
        val item = items[position]
        holder.tvGameName.text = item.name
        holder.tvGameDescription.text = item.description
        GlideImageLoader.loadCenterCropRounded(
            holder.itemView.context,
            item.iconUrl,
            holder.ivGameIcon,
            12
        )
        GlideImageLoader.loadCenterCropRounded(
            holder.itemView.context,
            item.bgUrl,
            holder.ivGameBackground,
            12
        )
        // The listener is set again on every bind, so a recycled row reports the item it now
        // shows.
        holder.itemView.onSingleClick {
            clickListener(item)
        }
    }

    fun setList(list: List<FamilyMiniGameConf>) {
        // Copies the elements into the adapter's own list, so later changes to the caller's list
        // are not seen; an empty list clears all rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

}
