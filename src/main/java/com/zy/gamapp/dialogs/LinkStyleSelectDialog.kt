/*
 * A bottom pop-up for choosing a link style: tapping the first image marks it as selected, the
 * second image only shows a short toast, and the open button reports the marked style through
 * clickCallBack and then closes.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.view.View
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLinkStyleSelectBinding

class LinkStyleSelectDialog(context: Context) :
    BaseBottomPopWindow<DialogLinkStyleSelectBinding, Int?>(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_link_style_select

    override fun onCreate() {
        super.onCreate()
        dataBinding.ivLink1.setOnClickListener { this.selectStyleOne(it) }
        dataBinding.ivLink2.setOnClickListener { this.onComingSoonClick(it) }
        dataBinding.tvLinkOpen.setOnClickListener { this.onConfirmClick(it) }
    }

    fun selectStyleOne(view: View?) {
        dataBinding.rtSelect1.visibility = View.VISIBLE
        dataBinding.rtSelect2.visibility = View.INVISIBLE
    }

    /**
     * Reports 1 or 2 depending on which marker is visible. If neither marker is visible, no result
     * is sent, and the dialog is dismissed either way.
     */
    fun onConfirmClick(view: View?) {
        if (dataBinding.rtSelect1.visibility == View.VISIBLE) {
            clickCallBack?.onResult(1)
        }
        if (dataBinding.rtSelect2.visibility == View.VISIBLE) {
            clickCallBack?.onResult(2)
        }
        dismiss()
    }

    fun onComingSoonClick(view: View?) {
        ToastUtil.toastShortMessage("敬请期待")
    }
}
