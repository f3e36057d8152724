/*
 * RecyclerView adapter that inflates one item row per gift bag member and binds its name as text
 * and its image URL through Glide into the icon. The onSuccess flag is fixed at construction and
 * only switches the name colour between white and near-black; the list itself is read by position
 * and size and never changed here.
 */
package com.zy.gamapp.dialogs

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.RechargeResponse

/**
 * The grid of one gift bag's items (picture and name). onSuccess is the recharge-success popup's
 * light-on-dark style; otherwise the first-recharge page's dark-on-light one.
 */
class FirstRechargePageAdapter(
    private val members: List<RechargeResponse.GiftBagMember>,
    private val onSuccess: Boolean = false
) : RecyclerView.Adapter<FirstRechargePageAdapter.ItemVH>() {

    class ItemVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The !! makes a layout that lacks either id fail as soon as the holder is built rather
         * than later at bind time.
         */
        val icon: ImageView = itemView.findViewById(R.id.gift_member_iv)!!
        val name: TextView = itemView.findViewById(R.id.gift_member_name_tv)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemVH =
        ItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_first_recharge_gift, parent, false))

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        val member = members[position]
        holder.name.text = member.name
        holder.name.setTextColor(if (onSuccess) Color.WHITE else Color.parseColor("#141414"))
        // Loading into the same view replaces any earlier request still pending on it, so a
        // recycled row does not show the previous member's picture.
        Glide.with(holder.icon).load(member.imgUrl).into(holder.icon)
    }

    override fun getItemCount(): Int = members.size
}
