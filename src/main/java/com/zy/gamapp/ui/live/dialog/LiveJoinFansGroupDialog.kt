/*
 * Shows a centred popup asking the viewer to join a fans group. The caller sets the public fields
 * and the click listener before the popup is created, and onCreate copies them into the bound
 * layout once. Text fields left null keep whatever the layout already shows. The two avatar URLs
 * are loaded as circles into the viewer's and the anchor's image views.
 */
package com.zy.gamapp.ui.live.dialog

import android.content.Context
import android.text.SpannableStringBuilder
import android.view.View
import com.lxj.xpopup.core.CenterPopupView
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogJoinFansGroupBinding
import com.zy.gamapp.utils.GlideImageLoader

/**
 * @desc :加入粉丝团提示
 */
class LiveJoinFansGroupDialog(context: Context) : CenterPopupView(context) {
    private lateinit var binding: DialogJoinFansGroupBinding
    var spanStr: SpannableStringBuilder? = null
    var title: String? = null
    var content: String? = null
    var btnText: String? = null
    var anchorHeadUrl: String? = null
    var myHeadUrl: String? = null
    /**
     * This is held until onCreate and attached only there, so setClickListener must be called
     * before the popup is created.
     */
    private var clickListener: View.OnClickListener? = null

    override fun onCreate() {
        super.onCreate()
        binding = DialogJoinFansGroupBinding.bind(popupImplView)
        title?.let {
            binding.tvTitle.text = it
        }
        content?.let {
            binding.tvRemark.text = it
        }
        btnText?.let {
            binding.tvJoinFansGroup.text = it
        }
        // With no remark, the remark view is removed and the title grows to 18sp to fill the
        // space.
        if (content.isNullOrEmpty()) {
            binding.tvRemark.visibility = GONE
            binding.tvTitle.textSize = 18f
        }
        // This runs after the content check, so a span always wins. The remark is hidden, the
        // level line shows the span, and the title is set to 15sp even when content was not empty.
        spanStr?.let {
            binding.tvLevel.visibility = VISIBLE
            binding.tvTitle.textSize = 15f
            binding.tvRemark.visibility = GONE
            binding.tvLevel.text = spanStr
        }
        binding.tvJoinFansGroup.setOnClickListener(clickListener)
        GlideImageLoader.loadCircleAvatar(context, binding.ivMyHead, myHeadUrl)
        GlideImageLoader.loadCircleAvatar(context, binding.ivAnchorHead, anchorHeadUrl)
    }

    fun setClickListener(onClickListener: View.OnClickListener) {
        clickListener = onClickListener
    }

    override fun getImplLayoutId() = R.layout.dialog_join_fans_group
}
