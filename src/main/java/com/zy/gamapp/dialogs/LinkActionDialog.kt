/*
 * Offers mic, camera, settings and close actions in a bottom popup. The mic and camera on/off
 * states are stored per signed-in user through SPUtils. onCreate reads them back and draws the
 * matching icons. Each toggle writes the new value back, notifies linkingClickCallBack and
 * dismisses the popup. Close instead reports an empty string through the inherited clickCallBack.
 */
package com.zy.gamapp.dialogs

import android.content.Context
import android.view.View

import com.blankj.utilcode.util.SPUtils
import com.tencent.qcloud.tim.uikit.utils.ToastUtil
import com.tencent.qcloud.tuicore.TUILogin
import com.zy.gamapp.R
import com.zy.gamapp.databinding.DialogLinkActionBinding

/**
 * 连麦操作弹窗
 */
class LinkActionDialog(context: Context) : BaseBottomPopWindow<DialogLinkActionBinding, String>(context) {
    /**
     * These starting values are overwritten in onCreate by the stored ones.
     */
    var openMic = true
    var openCamera = false
    var linkingClickCallBack: CameraLinkCallback? = null

    fun onCameraClick(view: View?) {
        openCamera = !openCamera
        updateCameraState(openCamera)
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_camera_status", openCamera)
        if (linkingClickCallBack != null) {
            linkingClickCallBack!!.linkCamera(openCamera)
        }
        dismiss()
    }

    fun onMicClick(view: View?) {
        // When the stored anchor mic flag is set, the user may not toggle their own mic: a toast
        // is shown, nothing changes and the popup stays open.
        val anchorMicStatus =
            SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_mic_anchor_status")
        if (anchorMicStatus) {
            ToastUtil.toastShortMessage("无权限取消静音，请联系主播")
            return
        }
        // The steps run in order (flip, redraw the icon, persist, then notify), so the callback
        // sees a value that is already stored.
        openMic = !openMic
        updateMicState(openMic)
        SPUtils.getInstance(TUILogin.getUserId()).put("sp_live_link_mic_status", openMic)
        if (linkingClickCallBack != null) {
            linkingClickCallBack!!.onMessageToggle(openMic)
        }
        dismiss()
    }

    fun onSettingClick(view: View?) {
        if (linkingClickCallBack != null) {
            linkingClickCallBack!!.onAction()
        }
        dismiss()
    }

    /**
     * Close uses the base class's clickCallBack with an empty string, not linkingClickCallBack.
     */
    fun onCloseClick(view: View?) {
        if (clickCallBack != null) {
            clickCallBack?.onResult("")
        }
        dismiss()
    }

    /**
     * Both update methods also set the field, so a state pushed in from outside becomes the base
     * that the next toggle flips from; neither one persists the value.
     */
    fun updateMicState(openMic: Boolean) {
        this.openMic = openMic
        dataBinding.tvMute.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (this.openMic) R.drawable.zentetec_link_mute_on else R.drawable.zentetec_link_mute_off,
            0,
            0
        )
    }

    fun updateCameraState(openCamera: Boolean) {
        this.openCamera = openCamera
        dataBinding.tvCamera.setCompoundDrawablesWithIntrinsicBounds(
            0,
            if (openCamera) R.drawable.zentetec_link_video_open else R.drawable.zentetec_link_video_close,
            0,
            0
        )
    }

    override fun onCreate() {
        super.onCreate()
        dataBinding.tvClose.setOnClickListener { view -> onCloseClick(view) }
        dataBinding.tvCamera.setOnClickListener { view -> onCameraClick(view) }
        dataBinding.tvMute.setOnClickListener { view -> onMicClick(view) }
        dataBinding.tvSetting.setOnClickListener { view -> onSettingClick(view) }
        // The stored states are read before any click can run, so the first toggle flips the
        // persisted value rather than the field's starting value.
        openMic = SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_mic_status")
        openCamera = SPUtils.getInstance(TUILogin.getUserId()).getBoolean("sp_live_link_camera_status")
        updateMicState(openMic)
        updateCameraState(openCamera)
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_link_action
    }
}
