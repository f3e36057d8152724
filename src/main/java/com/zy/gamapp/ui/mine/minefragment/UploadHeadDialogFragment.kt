/*
 * Dialog that asks the user to upload an avatar. It shows a placeholder image chosen by the user's
 * gender and logs show and click events with a source tag. When tapped, it either refuses while
 * isInLive is set or asks for storage permission before opening a 1:1 crop picker. initView fills
 * reportParams before any click can happen, so both events carry the same source. The close button
 * only dismisses the dialog.
 */
package com.zy.gamapp.ui.mine.minefragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.faceunity.nama.dialog.BaseDialogFragment
import com.tencent.liteav.login.UserInfo
import com.tencent.liteav.showlive.ui.common.LiveConstants
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogUploadHeadBinding
import com.zy.gamapp.helper.DialogHelper
import com.zy.gamapp.ui.home.HomeActivity
import com.zy.gamapp.utils.PermissionUtils2
import com.zy.gamapp.utils.PointReporter
import photo.PhotoPickerHelper
import me.jessyan.autosize.utils.AutoSizeUtils

class UploadHeadDialogFragment : BaseDialogFragment<DialogUploadHeadBinding>() {

    val reportParams = HashMap<String, String>()


    private fun onAvatarUploadClick(view: View) {
        // 跳转到图片选择界面
        if (LiveConstants.isInLive) {
            ToastUtil.toastShortMessage("正在观看直播中，暂无法使用")
        } else {
            requestPermission()
        }
        // The click event is recorded in both branches, including when the upload is refused
        // during a live session.
        PointReporter.recordEventDetail("avatarupload_popup_click", reportParams)
    }

    override fun createDialogView(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): View {
        val binding = DialogUploadHeadBinding.inflate(inflater,container,false)
        myBinding =binding
        return binding.root
    }

    override fun initView(view: View) {
        val mIVHead = view.findViewById<ImageView>(R.id.ivAvatar)!!
        if (UserInfo.getInstance().isMan) {
            mIVHead.setImageResource(R.drawable.upload_head_male)
        } else {
            mIVHead.setImageResource(R.drawable.upload_head_female)
        }
        //点击上传头像
        view.findViewById<TextView>(R.id.btnUploadAvatar)!!.setOnClickListener {
            onAvatarUploadClick(it)
        }
        //点击关闭窗口
        view.findViewById<ImageView>(R.id.iv_close)!!.setOnClickListener {
            onCloseClick(it)
        }
        //上报点位
        if (requireActivity() is HomeActivity) {
            reportParams["source"] = "mepage"
        }else{
            reportParams["source"] = "theirprofile"
        }
        PointReporter.recordEvent("avatarupload_popup_show", reportParams)

    }

    private fun openImagePicker() {
        // Passes a 1:1 ratio and two sizes of 200 dp each, converted to pixels with AutoSizeUtils
        // for the current screen.
        PhotoPickerHelper.getInstance().startCropWithRatio(
            requireActivity(), 1, 1,
            AutoSizeUtils.dp2px(context, 200f),
            AutoSizeUtils.dp2px(context, 200f)
        )
    }


    fun requestPermission(){
        val permissions = PermissionUtils2.storagePermissions
        // The explanation dialog call comes before the permission request, on every tap of the
        // upload button.
        DialogHelper.getInstance().showPermissionDesDialog(context,"存储权限说明", "需要手机存储权限，以保证您能正常的从手机选取和上传合适的照片。", permissions)
        PermissionUtils2.requestPermissions(requireActivity(), object : PermissionUtils2.PermissionCallback {
            override fun onRequestSuccess() {
                // Only success opens the picker. A plain failure or an explain result does
                // nothing, and a forward-to-settings result shows DialogHelper's permission dialog
                // for storage instead.
                openImagePicker()

            }

            override fun onForwardToSettings(deniedList: List<String>) {
                DialogHelper.getInstance().showPermissionDialog(context,"存储")

            }

            override fun onRequestFail() {

            }

            override fun onExplainResult(deniedList: List<String>) {

            }

        }, *permissions)
    }

    private fun onCloseClick(view: View?){
        dismiss()
    }

    companion object {
        /**
         * The arguments bundle is empty; the dialog reads its state from UserInfo and from the
         * host activity instead.
         */
        fun newInstance(): UploadHeadDialogFragment {
            val args = Bundle()
            val fragment = UploadHeadDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
