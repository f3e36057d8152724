/*
 * Binds blacklisted OptUser entries into list rows, showing a circular avatar, the nickname and a
 * labelled blacklist time formatted from createDate. Only the no-argument constructor registers
 * the remove button for child clicks. The date pattern is read on each bind, so setDateFormat
 * affects rows bound after the call.
 */
package unnamed

import adaptermodule.AdapterChildClickProvider
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.zy.gamapp.ui.voiceroom.bean.OptUser
import com.zy.gamapp.utils.DateUtils2
import com.zy.gamapp.utils.GlideImageLoader
import com.zy.gamapp.R

class RoomBlackListAdapter :
    BaseQuickAdapter<OptUser, BaseViewHolder>,
    AdapterChildClickProvider {

    /**
     * This constructor takes a caller-supplied layout and registers no child-click views, so
     * remove_btn clicks are not reported.
     */
    constructor(layout: Int) : super(layout)

    constructor() : super(R.layout.item_blacklist_layout) {
        addChildClickViewIds(R.id.remove_btn)
    }

    private var dateFormat = "yyyy-MM-dd"

    override fun convert(
        baseViewHolder: BaseViewHolder,
        userListBean: OptUser
    ) {
        GlideImageLoader.loadCircleAvatar(baseViewHolder.itemView, baseViewHolder.getView<ImageView>(R.id.head_img), userListBean.headImgUrl)
        baseViewHolder.setText(R.id.nickname_tv, userListBean.nickName)
            .setText(R.id.create_time_tv, "拉黑时间："+DateUtils2.formatMillisCustom(userListBean.createDate,dateFormat))
    }

    fun setDateFormat(timeFormat:String) {
        // Only stores the pattern; rows that are already bound keep their old text until they are
        // rebound.
        dateFormat = timeFormat
    }

}
