/*
 * Attach popup that lists gift counts in a RecyclerView through a quick adapter created with the
 * popup, so counts and the combo trigger can be set before its views exist. Each row shows its
 * count string and a combo mark, and a tap passes a non-null item to onPick; the popup does not
 * dismiss itself on a tap.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.core.AttachPopupView
import com.zy.gamapp.R
import com.zy.gamapp.model.responseBean.GiftListNumberBean

/**
 * The gift count list shown under the count button; a tap hands the count to onPick. Counts that
 * reach the gift's combo trigger count are marked, and the gift's tag line shows when asked.
 */
class GiftNumberDialog(
    context: Context,
    numbers: MutableList<GiftListNumberBean?>?,
    private val onPick: (GiftListNumberBean) -> Unit
) : AttachPopupView(context) {
    private var showRggTag = false
    private var comboCount = 0
    private val adapter = object : BaseQuickAdapter<GiftListNumberBean?, BaseViewHolder>(R.layout.item_gift_number) {
        override fun convert(holder: BaseViewHolder, item: GiftListNumberBean?) {
            val number = item?.number.orEmpty()
            holder.setText(R.id.tvNumber, number)
            // The mark is hidden when no trigger is set (0 or less) or the count is below it, and
            // a non-numeric count reads as 0. With a trigger of 66, "99" shows the mark and "10"
            // hides it.
            holder.setGone(R.id.tvCombo, comboCount <= 0 || (number.toIntOrNull() ?: 0) < comboCount)
        }
    }

    init {
        adapter.setList(numbers)
        // Taps on null entries do nothing.
        adapter.setOnItemClickListener { _, _, position -> adapter.getItem(position)?.let(onPick) }
    }

    override fun getImplLayoutId() = R.layout.dialog_gift_number

    override fun onCreate() {
        super.onCreate()
        val list = findViewById<RecyclerView>(R.id.rvGiftNumber)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        // Applies a flag set before creation; setShowRggTag handles calls made after it.
        findViewById<View>(R.id.tvRggTag).visibility = if (showRggTag) View.VISIBLE else View.GONE
    }

    fun setShowRggTag(show: Boolean) {
        showRggTag = show
        // Before onCreate the lookup can return null, and then only the flag is kept.
        findViewById<View>(R.id.tvRggTag)?.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun setGiftNumber(comboTriggerCount: Int) {
        comboCount = comboTriggerCount
        // Rebinds every row so the combo marks follow the new trigger.
        adapter.notifyDataSetChanged()
    }

    fun setNumberBeanList(numbers: MutableList<GiftListNumberBean?>?) {
        adapter.setList(numbers)
    }
}
