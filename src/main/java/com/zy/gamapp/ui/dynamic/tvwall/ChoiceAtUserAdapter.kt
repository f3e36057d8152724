/*
 * Shows users from three different response types in one list, reading the avatar and name from
 * whichever fields each type carries. setDatas replaces the list and addDatas appends to it. Both
 * refresh every row. Each row's choice button hands its own model out to the caller.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zy.gamapp.R
import com.zy.gamapp.base.clickWithDelay
import com.zy.gamapp.model.responseBean.CloseFriendsResponse
import com.zy.gamapp.model.responseBean.GetTargetUsersResponse
import com.zy.gamapp.model.responseBean.UserBasesBean
import com.zy.gamapp.utils.GlideImageLoader

/**
 * The callback takes no arguments. The chosen user reaches the caller through
 * TvWallStore.extra, which is set just before it.
 */
class ChoiceAtUserAdapter(private val clickCallback: () -> Unit) :
    RecyclerView.Adapter<ChoiceAtUserAdapter.ChoiceAtUserViewHolder>() {

    /**
     * Typed as Any, so callers may mix the three types. Items of any other type still get a row
     * and a click handler, but no avatar or name is bound.
     */
    val datas = mutableListOf<Any>()

    fun setDatas(datas: List<Any>) {
        this.datas.clear()
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    fun addDatas(datas: List<Any>) {
        this.datas.addAll(datas)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ChoiceAtUserViewHolder, position: Int) {
        val model = datas[position]
        // An unmatched type leaves headView and nameView showing whatever the recycled holder
        // displayed before.
        when (model) {
            is CloseFriendsResponse.UserNetizen -> {
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView.context,
                    holder.headView,
                    model.toUserImage
                )
                holder.nameView.text = model.toUserName
            }
            is GetTargetUsersResponse.UserListBean -> {
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView.context,
                    holder.headView,
                    model.headImgUrl
                )
                holder.nameView.text = model.nickName
            }
            is UserBasesBean -> {
                GlideImageLoader.loadCircleAvatar(
                    holder.itemView.context,
                    holder.headView,
                    model.headImgUrl
                )
                holder.nameView.text = model.nickName
            }
        }
        // The listener is reattached on every bind and captures this position's model, so a
        // recycled row always selects its current item.
        holder.choiceView.clickWithDelay {
            TvWallStore.extra = model
            clickCallback()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChoiceAtUserViewHolder {
        val inflate = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_choice_at_user, parent, false)
        return ChoiceAtUserViewHolder(inflate)
    }

    override fun getItemCount(): Int = datas.size

    class ChoiceAtUserViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every bind.
         */
        val headView = itemView.findViewById<ImageView>(R.id.ivHead)
        val nameView = itemView.findViewById<TextView>(R.id.tvName)
        val choiceView = itemView.findViewById<TextView>(R.id.tvChoice)
    }
}
