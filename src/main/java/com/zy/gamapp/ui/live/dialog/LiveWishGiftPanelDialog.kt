/*
 * Hosts LiveWishGiftFragment in a bottom sheet and relays its gift choice outward. onCreateDialog
 * clears the window background and dimming, and onViewCreated places the fragment into the frame
 * layout and registers a listener on it. When the fragment reports a gift, the item, its position
 * and this panel's pageCount go to giftSendListener, then the sheet closes. The panel never
 * changes pageCount itself, so the caller must set it before showing; giftSendListener may stay
 * null, in which case the choice is dropped.
 */
package com.zy.gamapp.ui.live.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLiveWishGiftPanelBinding
import com.zy.gamapp.model.responseBean.GiftListBean
import com.zy.gamapp.ui.live.fragment.LiveWishGiftFragment

class LiveWishGiftPanelDialog : BottomSheetDialogFragment() {

    private var fragment: LiveWishGiftFragment? = null
    lateinit var binding: DialogLiveWishGiftPanelBinding
    var pageCount = 0
    var giftSendListener: GiftSendListener? = null

    // 定义接口
    interface GiftSendListener {
        fun onGiftSent(item: GiftListBean?, position: Int, pageCount: Int)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.setDimAmount(0f)  // 把背景变暗效果去掉
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLiveWishGiftPanelBinding.inflate(
            inflater, container, false
        )

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The background is set again once the view exists.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        fragment = LiveWishGiftFragment.newInstance()
        // 将 LiveWishGiftFragment 添加到当前 Dialog 中
        fragment?.setWishGiftListener(object : LiveWishGiftFragment.WishGiftListener {
            override fun sendGift(item: GiftListBean?, position: Int) {
                giftSendListener?.onGiftSent(item, position, pageCount)
                dismissPanel()
            }

            // The fragment's own dismiss request is ignored; only a sent gift or the back button
            // closes the panel.
            override fun dismiss() {
            }
        })
        fragment?.let {
            val transaction = childFragmentManager.beginTransaction()
            transaction.replace(R.id.frameLayout, it)  // 替换布局中的 FrameLayout
            // Does not throw if state was already saved, but the fragment may then be lost.
            transaction.commitAllowingStateLoss()  // 提交事务
        }
        // 设置返回按钮点击事件，关闭面板
        binding.ivBack.setOnClickListener {
            dismissPanel()
        }

    }

    private fun dismissPanel() {
        dismiss()  // 关闭 BottomSheet 面板
    }


}
