/*
 * Shows a hall-of-fame dialog whose main image depends on whether UserInfo reports the user as
 * male. The close button only dismisses the dialog. Tapping the image dismisses the dialog and
 * then opens the URL from HallOfFameStore in WebActivity, but only when that URL is non-empty.
 */
package com.zy.gamapp.ui.chat.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.faceunity.nama.dialog.BaseDialogFragment
import com.tencent.liteav.login.UserInfo
import com.zy.gamapp.R
import com.zy.gamapp.base.click
import com.zy.gamapp.databinding.DialogFragmentHallOfFameBinding
import com.zy.gamapp.ui.mine.web.WebActivity

class HallOfFameDialogFragment : BaseDialogFragment<DialogFragmentHallOfFameBinding>() {
    companion object {
        fun newInstance(): HallOfFameDialogFragment {
            val args = Bundle()

            val fragment = HallOfFameDialogFragment()
            fragment.setArguments(args)
            return fragment
        }
    }

    override fun createDialogView(
        inflater: LayoutInflater?,
        container: ViewGroup?
    ): View? {
        myBinding = DialogFragmentHallOfFameBinding.inflate(inflater!!, container, false)
        return myBinding.getRoot()
    }

    override fun initView(view: View?) {
        myBinding.ivClose.click { this.dismiss() }

        // Male users get the male artwork, and everyone else gets the female artwork.
        if (UserInfo.getInstance().isMan) {
            myBinding.ivMain.setImageResource(R.drawable.halloffame_male)
        } else {
            myBinding.ivMain.setImageResource(R.drawable.halloffame_female)
        }

        // Dismissing first means the dialog closes even when no URL is stored. WebActivity is
        // passed an empty string as its third argument.
        myBinding.ivClick.click {
            this.dismiss()

            val url = HallOfFameStore.getHallOfFame()?.url
            if (!url.isNullOrEmpty()) {
                WebActivity.start(context, HallOfFameStore.getHallOfFame()?.url, "")
            }
        }
    }
}
