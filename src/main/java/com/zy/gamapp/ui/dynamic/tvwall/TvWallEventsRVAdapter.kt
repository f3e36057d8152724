/*
 * Lists event beans. Each row gets an icon, one of four backgrounds cycled by position, and an
 * HTML description. Images in that description are resolved by createIconDrawable, which returns
 * an empty LevelListDrawable at once. It fills the drawable when Glide delivers a circle-cropped
 * bitmap and then re-sets the text so the image appears.
 */
package com.zy.gamapp.ui.dynamic.tvwall

import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LevelListDrawable
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.TvEventsListBean
import com.zy.gamapp.utils.GlideImageLoader
import me.jessyan.autosize.utils.AutoSizeUtils

class TvWallEventsRVAdapter :
    RecyclerView.Adapter<TvWallEventsRVAdapter.TvWallEventsViewHolder>() {

    class TvWallEventsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val ivIcon: ImageView = itemView.findViewById(R.id.ivIcon)
        val eventName: TextView = itemView.findViewById(R.id.tv_event_name)
        val eventBg: ImageView = itemView.findViewById(R.id.iv_event_bg)
    }

    val datas = mutableListOf<TvEventsListBean.TvEventBean>()

    /**
     * Keyed by position % 4, so position 5 gives key 1 and uses tv_wall_event_bg5.
     */
    val levelBackgrounds = mapOf(
        0 to R.drawable.tv_wall_event_bg1,
        1 to R.drawable.tv_wall_event_bg5,
        2 to R.drawable.tv_wall_event_bg3,
        3 to R.drawable.tv_wall_event_bg4,
    )

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TvWallEventsViewHolder {
        return TvWallEventsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_tv_wall_events, parent, false)
        )
    }

    /**
     * Replaces the whole list and rebinds every row, so each call must carry the complete set.
     */
    fun setData(newData: List<TvEventsListBean.TvEventBean>) {
        datas.clear()
        datas.addAll(newData)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: TvWallEventsViewHolder, position: Int) {
        val data = datas[position]
        GlideImageLoader.loadPlaceholderImage(holder.itemView.context, holder.ivIcon, data.eventIcon)
        GlideImageLoader.loadPlaceholderImage(
            holder.itemView.context,
            holder.eventBg,
            levelBackgrounds.get(position % 4)
        )

        // This single adapter field is reassigned on every bind to a getter bound to the current
        // holder, so it only reflects the most recently bound row.
        imageGetter = Html.ImageGetter { source ->
            holder.createIconDrawable(source)
        }
        // Cleared first so a recycled holder does not keep the previous row's text when loopDes is
        // null or empty.
        holder.eventName.text = ""
        data.loopDes?.takeIf { it.isNotEmpty() }
            ?.let {
                holder.eventName.text = Html.fromHtml(it, imageGetter, null)
            }
    }

    override fun getItemCount(): Int {
        return datas.size
    }

    var imageGetter: Html.ImageGetter? = null

    companion object {
        fun TvWallEventsViewHolder.createIconDrawable(
            urlToLoad: String?
        ): Drawable {
            // Returned before the bitmap arrives. Until then it has no level content or bounds, so
            // it draws nothing.
            val levelDrawable = LevelListDrawable()
            val refThis = this
            val textView = refThis.eventName
            Glide.with(textView.context)
                .asBitmap()
                .load(GlideImageLoader.resolveImageUrl(urlToLoad))
                .circleCrop()  // 加载圆形图
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val drawable: Drawable = BitmapDrawable(textView.resources, resource)
                        // Puts the bitmap at level 1 and sizes it to 16dp square. Switching to
                        // level 1 makes it the visible drawable.
                        levelDrawable.addLevel(1, 1, drawable)
                        levelDrawable.setBounds(
                            0,
                            0,
                            AutoSizeUtils.dp2px(textView.context, 16f),
                            AutoSizeUtils.dp2px(textView.context, 16f)
                        )
                        levelDrawable.level = 1
                        textView.invalidate()
                        // The span was measured while the drawable had no bounds. Re-setting the
                        // text lays it out again with the 16dp size.
                        textView.text = textView.text // 刷新一次来重置一下，否则图片还是不会立刻展示
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
            return levelDrawable
        }
    }
}
