/*
 * Binds room manager OptUser entries into list rows with a circular avatar, the name, an age badge
 * styled by gender and a room status marker. The adapter starts with no data, and unBindTv is
 * registered for child clicks when the adapter is created.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.qcloud.tuicore.view.RadiusTextView
import com.zy.gamapp.ui.voiceroom.bean.OptUser
import com.zy.gamapp.utils.GlideImageLoader
import com.zy.gamapp.R

class RoomManagerAdapter :
    BaseQuickAdapter<OptUser, BaseViewHolder>(
        R.layout.showlive_item_live_room_manager,
        null
    ) {

    init {
        addChildClickViewIds(R.id.unBindTv)
    }

    override fun convert(baseViewHolder: BaseViewHolder, liveRoomManager: OptUser) {
        val ivItemAvatar = baseViewHolder.getView<ImageView>(R.id.iv_item_avatar)
        GlideImageLoader.loadCircleAvatar(baseViewHolder.itemView,ivItemAvatar, liveRoomManager.headImgUrl)
        baseViewHolder.setText(R.id.tv_item_name, liveRoomManager.nickName)
        val tvage = baseViewHolder.getView<RadiusTextView>(R.id.tv_age)
        // An age of 0 shows the unknown placeholder; for example, 25 shows "25".
        tvage.text = if (liveRoomManager.age==0) "未知" else liveRoomManager.age.toString()
        // Rows are recycled, so each branch sets the badge's visibility itself: genders 1 and 2
        // get their own icon and color, and any other value hides the badge, age text included.
        when (liveRoomManager.gender) {
            1 -> {//男
                tvage.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.zentetec_ic_man_small),null,null,null)
                tvage.setBackgroundColor(Color.parseColor("#86B1FF"))
                tvage.visibility = View.VISIBLE
            }
            2 -> {//女
                tvage.setCompoundDrawablesWithIntrinsicBounds(context.getDrawable(R.mipmap.zentetec_ic_women_small),null,null,null)
                tvage.setBackgroundColor(Color.parseColor("#FF86B1"))
                tvage.visibility = View.VISIBLE
            }
            else ->             tvage.visibility = View.GONE

        }
        // The status marker is visible only when roomState is exactly 1.
        baseViewHolder.setVisible(R.id.tvRoomStatus,liveRoomManager.roomState == 1)
    }


}
