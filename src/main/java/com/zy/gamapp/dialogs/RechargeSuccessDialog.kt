/*
 * A centered popup lists the members of a recharge gift bag in a grid and closes when confirm is
 * tapped. `setData` must run before the popup is created, because `onCreate` reads `dataList`
 * once. From that read it picks the column count and side margins and attaches the adapter. Later
 * changes to the list are not laid out again.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.CenterPopupView
import com.zy.gamapp.R
import com.zy.gamapp.base.SizeUtils2
import com.zy.gamapp.databinding.DialogRechargeSuccessBinding
import com.zy.gamapp.model.responseBean.RechargeResponse

class RechargeSuccessDialog(
    context: Context
) : CenterPopupView(context) {

    /**
     * The layout inflated by the popup base is bound through view binding, and all views are read
     * from this binding.
     */
    private val binding by lazy { DialogRechargeSuccessBinding.bind(popupImplView) }
    override fun getImplLayoutId() = R.layout.dialog_recharge_success
    /**
     * Filled by `setData`; the adapter is given this same list instance.
     */
    val dataList = mutableListOf<RechargeResponse.GiftBagMember>()
    override fun onCreate() {
        super.onCreate()
        binding.tvConfirm.setOnClickListener { onDismissClick(it) }
        val rv = binding.rvGift
        // The column count follows the item count so the rows come out full. With 4 items there
        // are 2 columns and 48 dp sides, giving 2 rows. With 6 items there are 3 columns and 6 dp
        // sides, giving 2 rows. With 8 items there are 4 columns and no margins. Any other size,
        // including 0, falls back to 2 columns with 48 dp sides.
        val num: Int = when (dataList.size) {
            4 -> {
                // This cast assumes the grid's parent gives it margin-capable layout params.
                val layoutParams = rv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = SizeUtils2.dp2px(48)
                layoutParams.topMargin = 0
                layoutParams.rightMargin = SizeUtils2.dp2px(48)
                layoutParams.bottomMargin = 0
                rv.layoutParams = layoutParams
                2
            }
            6 -> {
                val layoutParams = rv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = SizeUtils2.dp2px(6)
                layoutParams.topMargin = 0
                layoutParams.rightMargin = SizeUtils2.dp2px(6)
                layoutParams.bottomMargin = 0
                rv.layoutParams = layoutParams
                3
            }
            8 -> {
                val layoutParams = rv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = 0
                layoutParams.topMargin = 0
                layoutParams.rightMargin = 0
                layoutParams.bottomMargin = 0
                rv.layoutParams = layoutParams
                4
            }
            else -> {
                val layoutParams = rv.layoutParams as ViewGroup.MarginLayoutParams
                layoutParams.leftMargin = SizeUtils2.dp2px(48)
                layoutParams.topMargin = 0
                layoutParams.rightMargin = SizeUtils2.dp2px(48)
                layoutParams.bottomMargin = 0
                rv.layoutParams = layoutParams
                2
            }
        }
        rv.layoutManager = GridLayoutManager(rv.context, num)
        rv.adapter = FirstRechargePageAdapter(dataList, true)
        // Stops the grid's own scrolling from joining the scrolling of any scrolling parent.
        rv.isNestedScrollingEnabled = false
    }

    /**
     * Replaces, not appends, so calling it twice leaves only the second bag's members.
     */
    fun setData(product: RechargeResponse.GiftBagListBean) {
        dataList.clear()
        dataList.addAll(product.giftBagMembers)
    }

    private fun onDismissClick(view: View) {
        dismiss()
    }


}
